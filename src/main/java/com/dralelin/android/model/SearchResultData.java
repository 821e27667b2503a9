/*
 * Carries one search reply: course, news and college lists read by Gson from keys equal to the
 * field names. It also holds public *_count fields that the constructor leaves at 0. Nothing ties
 * a count to its list's size.
 */
package com.dralelin.android.model;

import com.dralelin.android.base.BaseReply;

import java.util.List;

public class SearchResultData extends BaseReply {

    private final List<Course> courses;
    private final List<News> newss;
    private final List<College> colleges;
    public int courses_count;
    public int newss_count;
    public int colleges_count;

    /**
     * Sets only the three lists; the counts stay at 0 unless deserialization or callers assign
     * them.
     */
    public SearchResultData(List<Course> courses, List<News> newss,
                            List<College> colleges) {
        this.courses = courses;
        this.newss = newss;
        this.colleges = colleges;
    }

    public List<Course> getSearchCourses() {
        return courses;
    }

    public List<News> getSearchNews() {
        return newss;
    }

    public List<College> getSearchColleges() {
        return colleges;
    }
}
