/*
 * Plain mutable holder for one chat entry: an integer user type, a message string, a picture
 * string and an image Uri, with no checks in its setters.
 */
package com.meltatec.sdk.bean;

import android.net.Uri;

public class OMChatBean {
    /**
     * userType starts at 0 and the reference fields start null until they are set.
     */
    public int userType;
    public String message;
    public String pic;
    public Uri imageUri;

    public Uri getImageUri() {
        return imageUri;
    }

    public String getMessage() {
        return message;
    }

    public String getPic() {
        return pic;
    }

    public int getUserType() {
        return userType;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
