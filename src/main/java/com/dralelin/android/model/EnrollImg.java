/*
 * Immutable image record read from JSON keys with the erpo_ prefix, holding its own id, the
 * regulation id it belongs to and its URL.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

public class EnrollImg {

    @SerializedName("erpo_id")
    private final int erpoId;

    @SerializedName("erpo_enroll_regulation_id")
    private final int erpoEnrollRegulationId;

    @SerializedName("erpo_url")
    private final String erpoUrl;

    /**
     * Typed Object, so Gson keeps the raw JSON type: a string arrives as String and a number as
     * Double, and callers must check before casting.
     */
    @SerializedName("erpo_crt_time")
    private final Object erpoCrtTime;

    public EnrollImg(int erpoId, int erpoEnrollRegulationId, String erpoUrl, Object erpoCrtTime) {
        this.erpoId = erpoId;
        this.erpoEnrollRegulationId = erpoEnrollRegulationId;
        this.erpoUrl = erpoUrl;
        this.erpoCrtTime = erpoCrtTime;
    }

    public int getErpoId() {
        return erpoId;
    }

    public int getErpoEnrollRegulationId() {
        return erpoEnrollRegulationId;
    }

    public String getErpoUrl() {
        return erpoUrl;
    }

    public Object getErpoCrtTime() {
        return erpoCrtTime;
    }
}
