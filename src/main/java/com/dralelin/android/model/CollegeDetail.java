/*
 * Mutable detail record for one enre entry, mapped from JSON whose keys equal the field names. It
 * carries college fields, share titles, an H5 address, an enrollment flag and a poster list of
 * EnrollImg. Unlike College, its ids and status are boxed Integer and its coll_* fields are
 * Object, so absent values stay null.
 */
package com.dralelin.android.model;

import java.util.List;

public class CollegeDetail {

    /**
     * enre_id : 1
     * enre_catalog_id : 1
     * enre_college_id : 4
     * enre_name : 艺考集训哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈
     * enre_cover
     * cour_cover_square
     * enre_intention : Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚Y1可媚
     * enre_share_title : dddddddddddd
     * enre_share_sub_title : wwwwwwwwwwwwww
     * enre_status : 0
     * enre_crt_time
     * coll_id : 1
     * coll_name
     * coll_crt_time
     */

    private Integer enre_id;
    /**
     * Boxed Integer: a missing or null key stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer enre_catalog_id;
    private Integer enre_college_id;

    private String enre_name;
    private String enre_cover;
    /**
     * A cour_* key among the enre_* fields; its name must still match the JSON key exactly.
     */
    private String cour_cover_square;
    private String enre_intention;

    private String enre_share_title;
    private String enre_share_sub_title;

    private Integer enre_status;
    private Object enre_crt_time;

    /**
     * Object fields take whatever JSON type arrives: Gson gives a String for text, a Double for a
     * number and a map for an object, so coll_id 1 arrives as Double 1.0, not Integer.
     */
    private Object coll_id;
    private Object coll_name;
    private Object coll_crt_time;

    private String enre_h5;//报名课程详情H5地址

    /**
     * Boxed, so null means the key was absent rather than any flag value.
     */
    private Integer enre_if_enrolled;//报名状态标记

    /**
     * Null when the key is absent and empty for an empty array, so callers should check both
     * before showing posters.
     */
    private List<EnrollImg> enre_posters;

    public Integer getEnre_id() {
        return enre_id;
    }

    public void setEnre_id(Integer enre_id) {
        this.enre_id = enre_id;
    }

    public Integer getEnre_catalog_id() {
        return enre_catalog_id;
    }

    public void setEnre_catalog_id(Integer enre_catalog_id) {
        this.enre_catalog_id = enre_catalog_id;
    }

    public Integer getEnre_college_id() {
        return enre_college_id;
    }

    public void setEnre_college_id(Integer enre_college_id) {
        this.enre_college_id = enre_college_id;
    }

    public String getEnre_name() {
        return enre_name;
    }

    public void setEnre_name(String enre_name) {
        this.enre_name = enre_name;
    }

    public String getEnre_cover() {
        return enre_cover;
    }

    public void setEnre_cover(String enre_cover) {
        this.enre_cover = enre_cover;
    }

    public String getCour_cover_square() {
        return cour_cover_square;
    }

    public void setCour_cover_square(String cour_cover_square) {
        this.cour_cover_square = cour_cover_square;
    }

    public String getEnre_intention() {
        return enre_intention;
    }

    public void setEnre_intention(String enre_intention) {
        this.enre_intention = enre_intention;
    }

    public String getEnre_share_title() {
        return enre_share_title;
    }

    public void setEnre_share_title(String enre_share_title) {
        this.enre_share_title = enre_share_title;
    }

    public String getEnre_share_sub_title() {
        return enre_share_sub_title;
    }

    public void setEnre_share_sub_title(String enre_share_sub_title) {
        this.enre_share_sub_title = enre_share_sub_title;
    }

    public Integer getEnre_status() {
        return enre_status;
    }

    public void setEnre_status(Integer enre_status) {
        this.enre_status = enre_status;
    }

    public Object getEnre_crt_time() {
        return enre_crt_time;
    }

    public void setEnre_crt_time(Object enre_crt_time) {
        this.enre_crt_time = enre_crt_time;
    }

    /**
     * Returns the raw Object; check instanceof Number before reading it as an id.
     */
    public Object getColl_id() {
        return coll_id;
    }

    public void setColl_id(Object coll_id) {
        this.coll_id = coll_id;
    }

    public Object getColl_name() {
        return coll_name;
    }

    public void setColl_name(Object coll_name) {
        this.coll_name = coll_name;
    }

    public Object getColl_crt_time() {
        return coll_crt_time;
    }

    public void setColl_crt_time(Object coll_crt_time) {
        this.coll_crt_time = coll_crt_time;
    }

    public String getEnre_h5() {
        return enre_h5;
    }

    public void setEnre_h5(String enre_h5) {
        this.enre_h5 = enre_h5;
    }

    /**
     * Returns the boxed flag; comparing it with == against another Integer compares references
     * outside the small cached range, so use equals or unbox after a null check.
     */
    public Integer getEnre_if_enrolled() {
        return enre_if_enrolled;
    }

    public void setEnre_if_enrolled(Integer enre_if_enrolled) {
        this.enre_if_enrolled = enre_if_enrolled;
    }

    public List<EnrollImg> getEnre_posters() {
        return enre_posters;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show here.
     */
    public void setEnre_posters(List<EnrollImg> enre_posters) {
        this.enre_posters = enre_posters;
    }
}
