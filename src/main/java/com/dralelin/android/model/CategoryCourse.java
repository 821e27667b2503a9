/*
 * Holds the course-list query state and the loaded courses: selected tag, sort type, fee type,
 * page and whether more pages exist. Changing tag, sort or fee through their setters restarts
 * paging at page 1 and asks the registered DataUpdateCallback to reload. The page and
 * shouldLoadMore setters only store their value and trigger nothing.
 */
package com.dralelin.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类主要用来处理课程列表的数据，考虑到标签状态的获取对于课程的加载也很重要所以把状态也归纳到这里。
 *
 * @Param courseList 课程列表数据
 * @Param selectedTagId 选中的Tag的Id,用于加载课程列表
 * @Param sortType       : 能力排序主要分为两种，正序与逆序
 * @Param feeType        ：付费方式主要分为免费与付费
 * @Param shouldLoadMore 是否加载下一页
 **/
public class CategoryCourse {
    List<Course> courseList = new ArrayList<>();

    int selectedTagId = 0;
    int sortType = -1;
    int feeType = -1;
    boolean shouldLoadMore = true;
    int page = 1;
    Catalog catalog;


    public Catalog getCatalog() {
        return catalog;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
    }

    public int getSelectedTagId() {
        return selectedTagId;
    }

    public void setSelectedTagId(int selectedTagId) {
        this.selectedTagId = selectedTagId;
        // The field is stored before the callback so updateDataList reads the new value; with no
        // callback set only the field changes and page stays where it was. Example: page 3, then
        // setFeeType(1) with a callback gives page 1, shouldLoadMore true and one updateDataList
        // call.
        if (callback != null) {
            page = 1;
            shouldLoadMore = true;
            callback.updateDataList();
        }
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        if (callback != null) {
            page = 1;
            shouldLoadMore = true;
            callback.updateDataList();
        }
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
        if (callback != null) {
            page = 1;
            shouldLoadMore = true;
            callback.updateDataList();
        }
    }

    public boolean isShouldLoadMore() {
        return shouldLoadMore;
    }

    public void setShouldLoadMore(boolean shouldLoadMore) {
        this.shouldLoadMore = shouldLoadMore;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Must be set before the filter setters for them to reset paging and reload; null turns both
     * off.
     */
    DataUpdateCallback callback = null;

    public void setCallback(DataUpdateCallback callback) {
        this.callback = callback;
    }

    public interface DataUpdateCallback {
        void updateDataList();
    }
}
