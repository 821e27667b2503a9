/*
 * Holds the parameters of a WeChat Pay app payment request as read by Gson from the listed keys.
 * Each getter returns its field unchanged, and nothing here builds, checks or signs the values.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

public class WechatData {

    @SerializedName("appid")
    private final String appid;
    @SerializedName("noncestr")
    private final String noncestr;
    @SerializedName("package")
    private final String packageValue;
    @SerializedName("partnerid")
    private final String partnerid;
    @SerializedName("prepayid")
    private final String prepayid;
    /**
     * Unlike the other parameters, timestamp is read as an int.
     */
    @SerializedName("timestamp")
    private final int timestamp;
    @SerializedName("sign")
    private final String sign;

    public WechatData(String appid, String noncestr, String packageValue, String partnerid, String prepayid, int timestamp, String sign) {
        this.appid = appid;
        this.noncestr = noncestr;
        this.packageValue = packageValue;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackage() {
        return packageValue;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
