/*
 * Carries one reward record as four strings and passes it between Android components through a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. The two must change together.
 */
package com.meltatec.sdk.open.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 奖励信息类
 */
public class MRewardRequestBean implements Parcelable {

    /**
     * 奖励ID
     */
    public String rewardId;
    /**
     * 获得的奖励数量
     */
    public String rewardValue;
    /**
     * 奖励名称
     */
    public String rewardName;
    /**
     * 额外字段
     */
    public String rewardExtend;

    /**
     * Android finds this static creator by its name when rebuilding instances from a Parcel.
     * createFromParcel hands each Parcel to the Parcel constructor, and newArray only allocates an
     * empty array.
     */
    public static final Creator<MRewardRequestBean> CREATOR = new Creator<MRewardRequestBean>() {
        @Override
        public MRewardRequestBean createFromParcel(Parcel in) {
            return new MRewardRequestBean(in);
        }

        @Override
        public MRewardRequestBean[] newArray(int size) {
            return new MRewardRequestBean[size];
        }
    };

    /**
     * Reads id, name, value, extend, which is the write order of writeToParcel and not the field
     * declaration order. Swapping two reads would silently exchange values such as name and value
     * instead of failing.
     */
    public MRewardRequestBean(Parcel parcel) {
        this.rewardId = parcel.readString();
        this.rewardName = parcel.readString();
        this.rewardValue = parcel.readString();
        this.rewardExtend = parcel.readString();
    }

    public MRewardRequestBean() {
    }

    /**
     * The arguments put name before value, unlike the field declarations, so positional callers
     * must follow this signature.
     */
    public MRewardRequestBean(String rewardId, String rewardName, String rewardValue,String rewardExtend) {
        this.rewardId = rewardId;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
        this.rewardExtend = rewardExtend;
    }

    public String getRewardExtend() {
        return rewardExtend;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardExtend(String rewardExtend) {
        this.rewardExtend = rewardExtend;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rewardId);
        dest.writeString(this.rewardName);
        dest.writeString(this.rewardValue);
        dest.writeString(this.rewardExtend);
    }

}
