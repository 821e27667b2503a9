/*
 * Groups the lists for a home page (banners, big and small catalogs, news, free, live, best and
 * recommended courses, and famous teachers), read by Gson from nine JSON keys. Fields are final,
 * so each reference stays fixed after creation, but every getter returns the stored list itself
 * rather than a copy, so callers can still change its contents.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageData {
    @SerializedName("banners")
    private final List<BannerModel> banners;
    @SerializedName("big_catalogs")
    private final List<BigCatalog> bigCatalogs;
    @SerializedName("catalogs")
    private final List<Catalog> catalogs;
    @SerializedName("news")
    private final List<News> news;
    /**
     * Four keys all map to List<Course>; which section a course belongs to comes only from the key
     * it was read under, not from any field on Course.
     */
    @SerializedName("free_courses")
    private final List<Course> freeCourses;
    @SerializedName("live_courses")
    private final List<Course> liveCourses;
    @SerializedName("best_courses")
    private final List<Course> bestCourses;
    @SerializedName("famous_teachers")
    private final List<Teacher> famousTeachers;
    @SerializedName("recommended_courses")
    private final List<Course> recommendedCourses;

    /**
     * Stores the given lists as passed, with no copying or null checks; a null argument makes the
     * matching getter return null.
     */
    public HomePageData(List<BannerModel> banners,
                        List<BigCatalog> bigCatalogs,
                        List<Catalog> catalogs,
                        List<News> news,
                        List<Course> freeCourses,
                        List<Course> liveCourses,
                        List<Course> bestCourses,
                        List<Teacher> famousTeachers,
                        List<Course> recommendedCourses) {
        this.banners = banners;
        this.bigCatalogs = bigCatalogs;
        this.catalogs = catalogs;
        this.news = news;
        this.freeCourses = freeCourses;
        this.liveCourses = liveCourses;
        this.bestCourses = bestCourses;
        this.famousTeachers = famousTeachers;
        this.recommendedCourses = recommendedCourses;
    }

    public List<BannerModel> getBanners() {
        return banners;
    }

    public List<BigCatalog> getBigCatalogs() {
        return bigCatalogs;
    }

    public List<Catalog> getCatalogs() {
        return catalogs;
    }

    public List<News> getNews() {
        return news;
    }

    public List<Course> getFreeCourses() {
        return freeCourses;
    }

    public List<Course> getLiveCourses() {
        return liveCourses;
    }

    public List<Course> getBestCourses() {
        return bestCourses;
    }

    public List<Teacher> getFamousTeachers() {
        return famousTeachers;
    }

    public List<Course> getRecommendedCourses() {
        return recommendedCourses;
    }
}
