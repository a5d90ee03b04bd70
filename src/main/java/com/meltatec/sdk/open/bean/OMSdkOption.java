/*
 * Holds SDK startup settings, built through the nested Builder: debug mode, verifying the user
 * before login, whether to request permissions and which ones, and the login screen type. The
 * private constructor copies each Builder field when build() runs, so later Builder changes do not
 * reach an option that is already built. The permission array is shared by reference, though, so
 * edits to its elements show up in both.
 */
package com.meltatec.sdk.open.bean;

public class OMSdkOption {

    public boolean isDebug;
    public boolean isVerifyUserBeforeLogin;
    public boolean needRequestPermission;
    public String[] needPermissions;
    public MLoginUIType loginUIType;

    // 私有化构造方法，并通过Builder类进行初始化
    private OMSdkOption(Builder builder) {
        this.loginUIType = builder.loginUIType;
        this.isDebug = builder.isDebug;
        this.isVerifyUserBeforeLogin = builder.isVerifyUserBeforeLogin;
        this.needRequestPermission = builder.needRequestPermission;
        this.needPermissions=builder.needPermissions;
    }

    public MLoginUIType getLoginUIType() {
        return loginUIType;
    }

    public String[] getNeedPermissions() {
        return needPermissions;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isNeedRequestPermission() {
        return needRequestPermission;
    }

    public boolean isVerifyUserBeforeLogin() {
        return isVerifyUserBeforeLogin;
    }

    // 创建Builder类来逐步构建OMSdkOption对象
    public static class Builder {
        /**
         * Defaults are all flags false, no permission array (null) and the DEFAULT login type, so
         * calling build() without any setter gives that configuration.
         */
        public boolean isDebug = false;
        public boolean isVerifyUserBeforeLogin = false;
        public String[] needPermissions;
        public boolean needRequestPermission = false;
        public MLoginUIType loginUIType = MLoginUIType.DEFAULT;

        /**
         * Can be called more than once. Each call returns a new option that captures the current
         * Builder values.
         */
        public OMSdkOption build() {
            return new OMSdkOption(this);
        }

        public Builder isDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder isVerifyUserBeforeLogin(boolean verifyUserBeforeLogin) {
            isVerifyUserBeforeLogin = verifyUserBeforeLogin;
            return this;
        }

        /**
         * Stores the value as given, so passing null overrides the DEFAULT starting value.
         */
        public Builder loginUIType(MLoginUIType loginUIType) {
            this.loginUIType = loginUIType;
            return this;
        }

        /**
         * Keeps the caller's array reference rather than a copy.
         */
        public Builder needPermissions(String[] needPermissions) {
            this.needPermissions = needPermissions;
            return this;
        }

        public Builder needRequestPermission(boolean needRequestPermission) {
            this.needRequestPermission = needRequestPermission;
            return this;
        }
    }

}
