package com.dralelin.android.model;

/**
 * One notice as the user sees it: the nous_ fields are the user's copy with its read flag, the
 * noti_ fields the notice itself and the course, news or enrolment it points to (0 when none).
 */
public class Notice {
    private int nous_id;
    private int nous_readed;
    private String noti_title;
    private String noti_content;
    private String noti_datetime;
    private int noti_course_id;
    private int noti_news_id;
    private int noti_enroll_regulation_id;

    public int getNous_id() {
        return nous_id;
    }

    public int getNous_readed() {
        return nous_readed;
    }

    public String getNoti_title() {
        return noti_title;
    }

    public String getNoti_content() {
        return noti_content;
    }

    public String getNoti_datetime() {
        return noti_datetime;
    }

    public int getNoti_course_id() {
        return noti_course_id;
    }

    public int getNoti_news_id() {
        return noti_news_id;
    }

    public int getNoti_enroll_regulation_id() {
        return noti_enroll_regulation_id;
    }
}
