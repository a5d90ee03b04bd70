/*
 * Holds a user's token, id, name and email strings and writes them to, and rebuilds them from, an
 * Android Parcel, so an account can travel inside an Intent or Bundle.
 */
package com.meltatec.omgbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OMAccountBean implements Parcelable {

    public String getUserToken() {
        return userToken;
    }

    public String userToken;
    public String userId;
    public String userName;
    public String userEmail;


    @Override
    public String toString() {
        // Null fields print as the text null, and each field sits on its own line.
        return "UserId:"+userId+"\nUserToken:"+userToken+"\nUserName:"+userName+"\nUserEmail:"+userEmail;
    }

    public OMAccountBean(String userToken, String userId, String userName, String userEmail) {
        this.userToken = userToken;
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them (token, id, name, email);
     * reordering either side silently swaps fields.
     */
    public OMAccountBean(Parcel in) {
        this.userToken = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userEmail = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userToken);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userEmail);
    }

    /**
     * The platform uses this to rebuild instances through the Parcel constructor and to size typed
     * arrays.
     */
    public static final Creator<OMAccountBean> CREATOR = new Creator<OMAccountBean>() {
        @Override
        public OMAccountBean createFromParcel(Parcel in) {
            return new OMAccountBean(in);
        }

        @Override
        public OMAccountBean[] newArray(int size) {
            return new OMAccountBean[size];
        }
    };


}
