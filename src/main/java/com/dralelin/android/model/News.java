/*
 * News article record read by Gson from news_ keys, holding title, cover, body, dates, view count,
 * share text, status and a favorite flag. The fields set by the constructor are final. The share,
 * status, copy-ban and deploy-time fields are not constructor parameters and change only through
 * their setters or Gson, so a hand-built instance leaves them at 0 or null until set.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

public class News {

    @SerializedName("news_id")
    private final int newsId;

    @SerializedName("news_catalog_id")
    private final int newsCatalogId;

    @SerializedName("news_title")
    private final String newsTitle;

    @SerializedName("news_sub_title")
    private final String newsSubTitle;

    @SerializedName("news_cover")
    private final String newsCoverUrl;

    @SerializedName("news_content")
    private final String newsContent;

    @SerializedName("news_date")
    private final String newsDate;

    /**
     * The view count arrives as a String, so numeric sorting or comparison needs parsing first,
     * since string order puts "9" after "10".
     */
    @SerializedName("news_view_count")
    private final String newsCount;

    @SerializedName("news_copy_ban")
    private int newsCopyBan;

    @SerializedName("news_share_title")
    private String newsShareTitle;

    @SerializedName("news_share_sub_title")
    private String newsShareSubTitle;

    @SerializedName("news_share_cover")
    private String newsShareCover;

    @SerializedName("news_status")
    private int newsStatus;

    /**
     * As an int this holds values only up to 2147483647; a larger number in the JSON makes Gson's
     * parse fail.
     */
    @SerializedName("news_deploy_time")
    private int newsDeployTime;

    /**
     * Returns the raw news_if_favorite value; callers decide which values count as favorited,
     * since no boolean view exists here, unlike HotKeyWord.isbHot.
     */
    public int getIfFav() {
        return ifFav;
    }

    @SerializedName("news_h5")
    private final String newsUrl;

    @SerializedName("news_crt_time")
    private final String newsCrtTime;

    /**
     * Declared after its getter; Java lets methods use a field declared later, so this order has
     * no effect.
     */
    @SerializedName("news_if_favorite")
    private final int ifFav;

    /**
     * Argument order differs from field order: newsUrl, newsCrtTime and ifFav come last, after
     * newsCount.
     */
    public News(int newsId, int newsCatalogId, String newsTitle, String newsSubTitle, String newsCoverUrl, String newsContent, String newsDate, String newsCount, String newsUrl, String newsCrtTime, int ifFav) {
        this.newsId = newsId;
        this.newsCatalogId = newsCatalogId;
        this.newsTitle = newsTitle;
        this.newsSubTitle = newsSubTitle;
        this.newsCoverUrl = newsCoverUrl;
        this.newsContent = newsContent;
        this.newsDate = newsDate;
        this.newsCount = newsCount;
        this.newsUrl = newsUrl;
        this.newsCrtTime = newsCrtTime;
        this.ifFav = ifFav;
    }

    public int getNewsId() {
        return newsId;
    }

    public int getNewsCatalogId() {
        return newsCatalogId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsSubTitle() {
        return newsSubTitle;
    }

    public String getNewsCoverUrl() {
        return newsCoverUrl;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getNewsCount() {
        return newsCount;
    }

    public int getNewsCopyBan() {
        return newsCopyBan;
    }

    /**
     * Setters exist only for fields outside the constructor, so these can be filled in after a
     * hand-built instance is created.
     */
    public void setNewsCopyBan(int newsCopyBan) {
        this.newsCopyBan = newsCopyBan;
    }

    public String getNewsShareTitle() {
        return newsShareTitle;
    }

    public void setNewsShareTitle(String newsShareTitle) {
        this.newsShareTitle = newsShareTitle;
    }

    public String getNewsShareSubTitle() {
        return newsShareSubTitle;
    }

    public void setNewsShareSubTitle(String newsShareSubTitle) {
        this.newsShareSubTitle = newsShareSubTitle;
    }

    public String getNewsShareCover() {
        return newsShareCover;
    }

    public void setNewsShareCover(String newsShareCover) {
        this.newsShareCover = newsShareCover;
    }

    public int getNewsStatus() {
        return newsStatus;
    }

    public void setNewsStatus(int newsStatus) {
        this.newsStatus = newsStatus;
    }

    public int getNewsDeployTime() {
        return newsDeployTime;
    }

    public void setNewsDeployTime(int newsDeployTime) {
        this.newsDeployTime = newsDeployTime;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getNewsCrtTime() {
        return newsCrtTime;
    }
}
