/*
 * Holds one signed-in user: name, id, token, avatar and several flag fields. Two int flags are
 * read through boolean helpers that compare with 1. The is_register key maps to isRegister through
 * its annotation. OMGameConfig stores this bean as Gson JSON in preferences and reads it back.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class OMUserBean {
    public String nick_name;
    public String user_id;
    public String user_token;
    public String head_img;
    /**
     * Without this annotation Gson would look for the key isRegister, not is_register.
     */
    @SerializedName(value = "is_register")
    public boolean isRegister;
    public int is_account;
    public int authentication_status;
    public boolean age_status;
    public int is_yk;

    public int getAuthentication_status() {
        return authentication_status;
    }

    public void setAuthentication_status(int authentication_status) {
        this.authentication_status = authentication_status;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getIs_account() {
        return is_account;
    }

    public void setIs_account(int is_account) {
        this.is_account = is_account;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public boolean isAge_status() {
        return age_status;
    }

    public void setAge_status(boolean age_status) {
        this.age_status = age_status;
    }

    /**
     * True only for exactly 1; 0, 2 or -1 all give false, while getIs_account still returns the
     * raw int.
     */
    public boolean isAccount() {
        return is_account == 1;
    }

    /**
     * Same rule as isAccount: only an is_yk of 1 counts as true.
     */
    public boolean isYk() {
        return is_yk == 1;
    }

    public int getIs_yk() {
        return is_yk;
    }

    public void setIs_yk(int is_yk) {
        this.is_yk = is_yk;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }
}
