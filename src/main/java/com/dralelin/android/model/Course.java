/*
 * Holds one course record together with its teacher's profile and lesson list; no field has a
 * setter, so values arrive through reflection-based parsing. When Gson fills it, as it does for
 * the Course lists inside HomePageData, each JSON key must equal the field name exactly, since no
 * @SerializedName renames them. Course fields carry a cour_ prefix and teacher fields a teac_
 * prefix, so one flat object holds both.
 */
package com.dralelin.android.model;

import java.util.List;

public class Course {
    // 公开课数据
    private Integer cour_id;
    private Integer cour_catalog_id;
    private String cour_name;
    private String cour_sub_name;
    private String cour_cover_horizontal;
    private String cour_cover_vertical;
    private String cour_cover_square;
    private String cour_desc;
    private Integer cour_teacher_id;
    /**
     * Prices are kept as strings as received, so any arithmetic or comparison needs parsing first,
     * and either may be null when its key is absent.
     */
    private String cour_price;
    private String cour_preferential_price;
    private Integer cour_sale_type; // 课程销售类型
    /**
     * Play counts are strings while cour_like_count is an Integer, so display can use them
     * directly but sorting by them needs parsing.
     */
    private String cour_play_count;
    private String cour_play_person_count;
    private Integer cour_like_count;
    private String cour_tags;
    /**
     * Status, flag and sort fields are boxed Integers, so a missing key leaves null, and unboxing
     * one (for example getCour_status() == 1) throws NullPointerException.
     */
    private Integer cour_status;
    private Integer cour_copy_ban;//是否限制复制内容
    private String cour_share_title;
    private String cour_share_sub_title;
    private String cour_crt_time;
    private Integer cour_sort;
    private Integer cour_if_buyed;
    private String cour_h5;
    private Integer cour_if_favorite;
    // 老师数据
    private Integer teac_id;
    private String teac_name;
    private String teac_avatar;
    private String teac_banner;
    private String teac_title;
    private String teac_organ;
    private String teac_profession;
    private String teac_direction;
    private String teac_intro;
    private Integer teac_copy_ban;   //老师简介是否限制复制内容
    // 课程列表数据
    private int has_living; // 是否有直播课程
    /**
     * Child lessons of this course; null when absent, and getLessons hands back this same list, so
     * changes made by a caller show up here.
     */
    private List<Lesson> lessons;
    private Lesson lives_predict;

    public Integer getCour_id() {
        return cour_id;
    }

    public Integer getCour_catalog_id() {
        return cour_catalog_id;
    }

    public String getCour_name() {
        return cour_name;
    }

    public String getCour_sub_name() {
        return cour_sub_name;
    }

    public String getCour_cover_horizontal() {
        return cour_cover_horizontal;
    }

    public String getCour_cover_vertical() {
        return cour_cover_vertical;
    }

    public String getCour_cover_square() {
        return cour_cover_square;
    }

    public String getCour_desc() {
        return cour_desc;
    }

    public Integer getCour_teacher_id() {
        return cour_teacher_id;
    }

    public String getCour_price() {
        return cour_price;
    }

    public String getCour_preferential_price() {
        return cour_preferential_price;
    }

    public Integer getCour_sale_type() {
        return cour_sale_type;
    }

    public String getCour_play_count() {
        return cour_play_count;
    }

    public String getCour_play_person_count() {
        return cour_play_person_count;
    }

    public Integer getCour_like_count() {
        return cour_like_count;
    }

    public String getCour_tags() {
        return cour_tags;
    }

    public Integer getCour_status() {
        return cour_status;
    }

    public Integer getCour_copy_ban() {
        return cour_copy_ban;
    }

    public String getCour_share_title() {
        return cour_share_title;
    }

    public String getCour_share_sub_title() {
        return cour_share_sub_title;
    }

    public String getCour_crt_time() {
        return cour_crt_time;
    }

    public Integer getCour_sort() {
        return cour_sort;
    }

    public Integer getTeac_id() {
        return teac_id;
    }

    public String getTeac_name() {
        return teac_name;
    }

    public String getTeac_avatar() {
        return teac_avatar;
    }

    public String getTeac_banner() {
        return teac_banner;
    }

    public String getTeac_title() {
        return teac_title;
    }

    public String getTeac_organ() {
        return teac_organ;
    }

    public String getTeac_profession() {
        return teac_profession;
    }

    public String getTeac_direction() {
        return teac_direction;
    }

    public String getTeac_intro() {
        return teac_intro;
    }

    public Integer getTeac_copy_ban() {
        return teac_copy_ban;
    }

    public Integer getCour_if_buyed() {
        return cour_if_buyed;
    }

    public String getCour_h5() {
        return cour_h5;
    }

    public Integer getCour_if_favorite() {
        return cour_if_favorite;
    }

    public int getHas_living() {
        return has_living;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

}
