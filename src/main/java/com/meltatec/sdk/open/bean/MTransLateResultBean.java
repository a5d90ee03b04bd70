/*
 * Holds a source text, its result text and a target language code, and carries them through a
 * Parcel. writeToParcel and the Parcel constructor both use the order source, result,
 * targetLanguageCode, and that order must stay the same on both sides.
 */
package com.meltatec.sdk.open.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MTransLateResultBean implements Parcelable {

    public String source;
    public String result;
    public String targetLanguageCode;

    /**
     * Creator that Android looks up to rebuild instances; each Parcel goes to the Parcel
     * constructor.
     */
    public static final Creator<MTransLateResultBean> CREATOR = new Creator<MTransLateResultBean>() {
        @Override
        public MTransLateResultBean createFromParcel(Parcel in) {
            return new MTransLateResultBean(in);
        }

        @Override
        public MTransLateResultBean[] newArray(int size) {
            return new MTransLateResultBean[size];
        }
    };

    public MTransLateResultBean() {
    }

    /**
     * The read order mirrors writeToParcel. A null string written there is read back as null.
     */
    public MTransLateResultBean(Parcel parcel) {
        this.source = parcel.readString();
        this.result = parcel.readString();
        this.targetLanguageCode = parcel.readString();
    }

    public String getResult() {
        return result;
    }

    public String getSource() {
        return source;
    }

    public String getTargetLanguageCode() {
        return targetLanguageCode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetLanguageCode(String targetLanguageCode) {
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(source);
        parcel.writeString(result);
        parcel.writeString(targetLanguageCode);
    }
}
