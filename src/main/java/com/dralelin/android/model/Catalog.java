/*
 * Mutable catalog record whose fields use the JSON key names directly, so Gson maps them without
 * SerializedName. It combines coca_* fields, erca_* fields and a list of Tag.
 */
package com.dralelin.android.model;

import java.util.List;

public class Catalog {
    /**
     * coca_id : 2
     * coca_big_catalog : 1
     * coca_name : 少儿美术
     * coca_crt_time : null
     * coca_deploy_time
     * "coca_status":0,
     * "erca_id":2,
     * "erca_name":"大学",
     * "erca_crt_time"
     */
    private int coca_id;
    /**
     * A String though the sample shows 1; Gson reads a JSON number into a String field as its
     * text, giving "1".
     */
    private String coca_big_catalog;
    private String coca_name;
    private String coca_crt_time;

    private String coca_deploy_time;
    private int coca_status;

    private int erca_id;
    private String erca_name;
    private String erca_crt_time;
    /**
     * Null until setTags runs or the JSON has a tags key, so callers iterating it must check for
     * null.
     */
    private List<Tag> tags;

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    /**
     * Sets only id and name; every other field keeps its default, null or 0.
     */
    public Catalog(int coca_id, String coca_name) {
        this.coca_id = coca_id;
        this.coca_name = coca_name;
    }

    public int getCoca_id() {
        return coca_id;
    }

    public void setCoca_id(int coca_id) {
        this.coca_id = coca_id;
    }

    public String getCoca_big_catalog() {
        return coca_big_catalog;
    }

    public void setCoca_big_catalog(String coca_big_catalog) {
        this.coca_big_catalog = coca_big_catalog;
    }

    public String getCoca_name() {
        return coca_name;
    }

    public void setCoca_name(String coca_name) {
        this.coca_name = coca_name;
    }

    /**
     * Returns the String field typed as Object, so callers need a cast to use it as text.
     */
    public Object getCoca_crt_time() {
        return coca_crt_time;
    }

    public void setCoca_crt_time(String coca_crt_time) {
        this.coca_crt_time = coca_crt_time;
    }

    public int getErca_id() {
        return erca_id;
    }

    public void setErca_id(int erca_id) {
        this.erca_id = erca_id;
    }

    public String getErca_name() {
        return erca_name;
    }

    public void setErca_name(String erca_name) {
        this.erca_name = erca_name;
    }

    public Object getErca_crt_time() {
        return erca_crt_time;
    }

    public void setErca_crt_time(String erca_crt_time) {
        this.erca_crt_time = erca_crt_time;
    }
}
