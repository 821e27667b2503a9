/*
 * One invitation entry read from JSON, joining the invitation row (invi_ keys) with the invitee's
 * user profile (user_ keys) in a single flat object. Fields are not final but have no setters, so
 * after construction they change only through reflection.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

public class InviteRecord {
    @SerializedName("invi_id")
    private int inviId;
    @SerializedName("invi_user_id")
    private int inviUserId;     // 邀请人ID
    @SerializedName("invi_invitee_id")
    private int inviInviteeId;  // 被邀请人ID
    /**
     * Point amount as an int; a missing key gives 0, which looks the same as a record worth no
     * points.
     */
    @SerializedName("invi_point")
    private int inviPoint;
    @SerializedName("invi_crt_time")
    private String inviCrtTime;

    /**
     * Read from a different key than inviInviteeId; nothing here ties the two together, so code
     * that relies on them being equal must check.
     */
    @SerializedName("user_id")
    private int userId;         // 被邀请人
    @SerializedName("user_mobile")
    private String userMobile;
    @SerializedName("user_nickname")
    private String userNickname;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("user_gender")
    private String userGender;

    /**
     * Sets all ten fields in declaration order; several int and String parameters sit side by
     * side, so a swapped argument still compiles.
     */
    public InviteRecord(int inviId, int inviUserId, int inviInviteeId, int inviPoint, String inviCrtTime, int userId, String userMobile, String userNickname, String userAvatar, String userGender) {
        this.inviId = inviId;
        this.inviUserId = inviUserId;
        this.inviInviteeId = inviInviteeId;
        this.inviPoint = inviPoint;
        this.inviCrtTime = inviCrtTime;
        this.userId = userId;
        this.userMobile = userMobile;
        this.userNickname = userNickname;
        this.userAvatar = userAvatar;
        this.userGender = userGender;
    }

    public int getInviId() {
        return inviId;
    }

    public int getInviUserId() {
        return inviUserId;
    }

    public int getInviInviteeId() {
        return inviInviteeId;
    }

    public int getInviPoint() {
        return inviPoint;
    }

    public String getInviCrtTime() {
        return inviCrtTime;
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
}
