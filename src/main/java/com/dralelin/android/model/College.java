/*
 * Mutable record of enre_* and coll_* fields, mapped from JSON whose keys equal the field names,
 * so renaming a field breaks the mapping unless SerializedName is added.
 */
package com.dralelin.android.model;

public class College {


    /**
     * enre_id : 1
     * enre_catalog_id : 1
     * enre_college_id : 4
     * enre_name : 艺考集训哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈
     * enre_cover
     * enre_poster
     * enre_crt_time : null
     * coll_id : 1
     * coll_name
     * coll_crt_time
     */
    private int enre_id;
    /**
     * Ids are primitive int, so an absent key leaves 0.
     */
    private int enre_catalog_id;
    private int enre_college_id;

    private String enre_name;
    private String enre_cover;
    private String enre_poster;

    /**
     * Creation times are Object because the sample shows null; Gson fills an Object field with
     * whatever JSON type arrives, such as a String for text or a Double for a number.
     */
    private Object enre_crt_time;
    private int coll_id;
    private String coll_name;

    private Object coll_crt_time;

    public int getEnre_id() {
        return enre_id;
    }

    public void setEnre_id(int enre_id) {
        this.enre_id = enre_id;
    }

    public int getEnre_catalog_id() {
        return enre_catalog_id;
    }

    public void setEnre_catalog_id(int enre_catalog_id) {
        this.enre_catalog_id = enre_catalog_id;
    }

    public int getEnre_college_id() {
        return enre_college_id;
    }

    public void setEnre_college_id(int enre_college_id) {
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

    public String getEnre_poster() {
        return enre_poster;
    }

    public void setEnre_poster(String enre_poster) {
        this.enre_poster = enre_poster;
    }

    /**
     * Getter and setter pass the Object through untouched, so callers must check its runtime type
     * before casting.
     */
    public Object getEnre_crt_time() {
        return enre_crt_time;
    }

    public void setEnre_crt_time(Object enre_crt_time) {
        this.enre_crt_time = enre_crt_time;
    }

    public int getColl_id() {
        return coll_id;
    }

    public void setColl_id(int coll_id) {
        this.coll_id = coll_id;
    }

    public String getColl_name() {
        return coll_name;
    }

    public void setColl_name(String coll_name) {
        this.coll_name = coll_name;
    }

    public Object getColl_crt_time() {
        return coll_crt_time;
    }

    public void setColl_crt_time(Object coll_crt_time) {
        this.coll_crt_time = coll_crt_time;
    }
}
