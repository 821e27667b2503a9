/*
 * Holds one user account as an immutable value populated by Gson from the user_ keys or by the
 * constructor. Most fields are plain Strings passed through as received. Birthday and creation
 * time are Object and take whatever JSON type the reply carries. Each getter returns its field
 * unchanged, and the class performs no validation, formatting or conversion of any value.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * There is no no-argument constructor, so Gson creates the object without it. Absent keys leave
 * userId at 0 and the other fields at null, with no error.
 */
public class User {
    @SerializedName("user_id")
    private final int userId;
    @SerializedName("user_mobile")
    private final String userMobile;
    /**
     * openid and unionid are kept as received Strings. Each may be null when the JSON lacks the
     * key.
     */
    @SerializedName("user_openid")
    private final String userOpenId;
    @SerializedName("user_unionid")
    private final String userUnionId;
    @SerializedName("user_nickname")
    private final String userNickname;
    @SerializedName("user_avatar")
    private final String userAvatar;
    @SerializedName("user_gender")
    private final String userGender;
    /**
     * Typed Object, so a JSON string stays a String, a number becomes a Double, and null stays
     * null. Callers must check the type before formatting a birthday.
     */
    @SerializedName("user_birthday")
    private final Object userBirthday;
    @SerializedName("user_edu")
    private final String userEdu;
    @SerializedName("user_art_direction")
    private final String userArtDirection;
    @SerializedName("user_province")
    private final String userProvince;
    @SerializedName("user_city")
    private final String userCity;
    @SerializedName("user_district")
    private final String userDistrict;
    @SerializedName("user_signature")
    private final String userSignature;
    /**
     * The balance is a String, not a number. Gson copies a numeric JSON value as its literal text,
     * for example 12.50 becomes "12.50", and arithmetic needs parsing first.
     */
    @SerializedName("user_balance")
    private final String userBalance;
    @SerializedName("user_invite_code")
    private final String userInviteCode;
    /**
     * Same Object typing as userBirthday, so the creation time's runtime type depends on the
     * reply.
     */
    @SerializedName("user_crt_time")
    private final Object userCrtTime;

    /**
     * Positional constructor with long runs of String parameters, so swapping two adjacent
     * arguments compiles and silently mislabels fields.
     */
    public User(int userId, String userMobile, String userOpenId, String userUnionId, String userNickname,
                String userAvatar, String userGender, Object userBirthday,
                String userEdu, String userArtDirection, String userProvince, String userCity,
                String userDistrict, String userSignature, String userBalance, String userInviteCode, Object userCrtTime) {
        this.userId = userId;
        this.userMobile = userMobile;
        this.userOpenId = userOpenId;
        this.userUnionId = userUnionId;
        this.userNickname = userNickname;
        this.userAvatar = userAvatar;
        this.userGender = userGender;
        this.userBirthday = userBirthday;
        this.userEdu = userEdu;
        this.userArtDirection = userArtDirection;
        this.userProvince = userProvince;
        this.userCity = userCity;
        this.userDistrict = userDistrict;
        this.userSignature = userSignature;
        this.userBalance = userBalance;
        this.userInviteCode = userInviteCode;
        this.userCrtTime = userCrtTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserGender() {
        return userGender;
    }

    public Object getUserBirthday() {
        return userBirthday;
    }

    public String getUserEdu() {
        return userEdu;
    }

    public String getUserArtDirection() {
        return userArtDirection;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserDistrict() {
        return userDistrict;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public Object getUserCrtTime() {
        return userCrtTime;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public String getUserUnionId() {
        return userUnionId;
    }

    public String getUserInviteCode() {
        return userInviteCode;
    }
}
