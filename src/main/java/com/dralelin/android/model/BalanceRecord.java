/*
 * One balance-change entry mapped from bach_* JSON keys and fixed after construction, since only
 * getters touch the fields.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Ids are boxed Integer, so a JSON null, such as bach_course_id in the sample, stays null rather
 * than 0; unboxing such a value into int throws NullPointerException.
 */
public class BalanceRecord {
//        "bach_id":2,

    @SerializedName("bach_id")
    private Integer bachId;
//        "bach_user_id":35,

    @SerializedName("bach_user_id")
    private Integer bachUserId;
//        "bach_type":"onCrash",

    @SerializedName("bach_type")
    private String bachType;
//        "bach_course_id":null,

    @SerializedName("bach_course_id")
    private Integer bachCourseId;
//        "bach_amount":"1.000000",

    @SerializedName("bach_amount")
    private String bachAmount;
//        "bach_order_id":164,

    @SerializedName("bach_order_id")
    private Integer bachOrderId;

    /**
     * Amount and time stay raw strings, so the amount keeps its six-decimal text, e.g. "1.000000",
     * and any arithmetic needs parsing first.
     */
    @SerializedName("bach_crt_time")
    private String bachCrtTime;

    /**
     * Constructor for manual creation; Gson can set the fields reflectively without it.
     */
    public BalanceRecord(Integer bachId, Integer bachUserId, String bachType, Integer bachCourseId, String bachAmount, Integer bachOrderId, String bachCrtTime) {
        this.bachId = bachId;
        this.bachUserId = bachUserId;
        this.bachType = bachType;
        this.bachCourseId = bachCourseId;
        this.bachAmount = bachAmount;
        this.bachOrderId = bachOrderId;
        this.bachCrtTime = bachCrtTime;
    }

    public Integer getBachId() {
        return bachId;
    }

    public Integer getBachUserId() {
        return bachUserId;
    }

    public String getBachType() {
        return bachType;
    }

    public Integer getBachCourseId() {
        return bachCourseId;
    }

    public String getBachAmount() {
        return bachAmount;
    }

    public Integer getBachOrderId() {
        return bachOrderId;
    }

    public String getBachCrtTime() {
        return bachCrtTime;
    }
}
