/*
 * Holds one teacher profile as an immutable value that Gson fills through the teac_ keys or the
 * constructor sets. Every field is plain text apart from the int id, and each getter returns its
 * field unchanged with no checking or formatting.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson bypasses the constructor because there is no no-argument constructor, so absent keys leave
 * teacId at 0 and the Strings at null.
 */
public class Teacher {

    @SerializedName("teac_id")
    private final int teacId;
    @SerializedName("teac_name")
    private final String teacName;
    @SerializedName("teac_avatar")
    private final String teacAvatar;
    @SerializedName("teac_title")
    private final String teacTitle;
    @SerializedName("teac_banner")
    private final String teacBanner;
    @SerializedName("teac_organ")
    private final String teacOrgan;
    @SerializedName("teac_profession")
    private final String teacProfession;
    @SerializedName("teac_direction")
    private final String teacDirection;
    @SerializedName("teac_intro")
    private final String teacIntro;

    /**
     * Every parameter after teacId is a String, so any order mistake at a call site compiles
     * without warning.
     */
    public Teacher(int teacId, String teacName, String teacAvatar,
                   String teacTitle, String teacBanner, String teacOrgan,
                   String teacProfession, String teacDirection, String teacIntro) {
        this.teacId = teacId;
        this.teacName = teacName;
        this.teacAvatar = teacAvatar;
        this.teacTitle = teacTitle;
        this.teacBanner = teacBanner;
        this.teacOrgan = teacOrgan;
        this.teacProfession = teacProfession;
        this.teacDirection = teacDirection;
        this.teacIntro = teacIntro;
    }

    public int getTeacId() {
        return teacId;
    }

    public String getTeacName() {
        return teacName;
    }

    public String getTeacAvatar() {
        return teacAvatar;
    }

    public String getTeacTitle() {
        return teacTitle;
    }

    public String getTeacBanner() {
        return teacBanner;
    }

    public String getTeacOrgan() {
        return teacOrgan;
    }

    public String getTeacProfession() {
        return teacProfession;
    }

    public String getTeacDirection() {
        return teacDirection;
    }

    public String getTeacIntro() {
        return teacIntro;
    }
}
