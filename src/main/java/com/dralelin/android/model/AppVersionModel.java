/*
 * Immutable app-version record that Gson maps from JSON by its SerializedName keys; Serializable,
 * so it can travel in an Intent or Bundle.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 应用版本信息
 */
public class AppVersionModel implements Serializable {
    /**
     * The key must match the server JSON exactly, so it stays lastest.
     */
    @SerializedName("lastest")
    private final String lastest;

    @SerializedName("version_desc")
    private final String versionDesc;

    //    "if_force":0,
    @SerializedName("if_force")
    private final int ifForce;

    @SerializedName("download_url")
    private final String downloadUrl;

    //    "alert_title":"有新版本“,"
    @SerializedName("alert_title")
    private final String alertTitle;

    @SerializedName("alert_content")
    private final String alertContent;

    /**
     * All fields are final; Gson can still fill them reflectively, and this constructor serves
     * manual creation.
     */
    public AppVersionModel(String lastest, String versionDesc, int ifForce, String downloadUrl, String alertTitle, String alertContent) {
        this.lastest = lastest;
        this.versionDesc = versionDesc;
        this.ifForce = ifForce;
        this.downloadUrl = downloadUrl;
        this.alertTitle = alertTitle;
        this.alertContent = alertContent;
    }

    public String getLastest() {
        return lastest;
    }

    public String getVersionDesc() {
       return versionDesc;
    }

    public int getIfForce() {
      return ifForce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getAlertContent() {
        return alertContent;
    }
}
