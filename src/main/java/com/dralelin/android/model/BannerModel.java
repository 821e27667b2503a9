/*
 * Immutable banner record mapped from bann_* JSON keys: a name, an image URL, several related ids,
 * a custom URL, a status and a creation time.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * The id fields are primitive int, so an absent or null key leaves 0 and callers cannot tell that
 * from a real id of 0.
 */
public class BannerModel {
//        "bann_id":3,

    @SerializedName("bann_id")
    private final int bannId;
//        "bann_name":"测试图片",

    @SerializedName("bann_name")
    private final String bannName;

   /**
    * Both URL fields are stored as given, with no validation or resolution here.
    */
   @SerializedName("bann_img_url")
    private final String bannImgUrl;
//        "bann_course_id":1,

    @SerializedName("bann_course_id")
    private final int bannCourseId;
//        "bann_school_id":2,

    @SerializedName("bann_school_id")
    private final int bannSchoolId;

    @SerializedName("bann_enroll_regulation_id")
    private final int bannEnrollRegulationId;

    @SerializedName("bann_teacher_id")
    private final int bannTeacherId;

    @SerializedName("bann_custom_url")
    private final String bannCustomUrl;
//        "bann_status":0,

    @SerializedName("bann_status")
    private final int bannStatus;

    /**
     * Creation time is kept as the raw string.
     */
    @SerializedName("bann_crt_time")
    private final String bannCrtTime;

    public int getBannEnrollRegulationId() {
        return bannEnrollRegulationId;
    }

    /**
     * Arguments follow field order, and the int ids sit side by side, so swapping two of them
     * still compiles.
     */
    public BannerModel(int bannId, String bannName, String bannImgUrl, int bannCourseId, int bannSchoolId, int bannEnrollRegulationId, int bannTeacherId, String bannCustomUrl, int bannStatus, String bannCrtTime) {
        this.bannId = bannId;
        this.bannName = bannName;
        this.bannImgUrl = bannImgUrl;
        this.bannCourseId = bannCourseId;
        this.bannSchoolId = bannSchoolId;
        this.bannEnrollRegulationId = bannEnrollRegulationId;
        this.bannTeacherId = bannTeacherId;
        this.bannCustomUrl = bannCustomUrl;
        this.bannStatus = bannStatus;
        this.bannCrtTime = bannCrtTime;
    }

    public int getBannId() {
        return bannId;
    }

    public String getBannName() {
        return bannName;
    }

    public String getBannImgUrl() {
        return bannImgUrl;
    }

    public int getBannCourseId() {
        return bannCourseId;
    }

    public int getBannSchoolId() {
        return bannSchoolId;
    }

    public int getBannTeacherId() {
        return bannTeacherId;
    }

    public String getBannCustomUrl() {
        return bannCustomUrl;
    }

    public int getBannStatus() {
        return bannStatus;
    }

    public String getBannCrtTime() {
        return bannCrtTime;
    }
}
