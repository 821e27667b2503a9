/*
 * Retrofit turns each method into an HTTP call. The annotation's path is resolved against the base
 * URL the client was built with, @Query values are appended to the URL, and @Field values go into
 * a form-encoded body, which is why each @POST here also carries @FormUrlEncoded. Each request is
 * sent when its Single is subscribed, and the Single emits one parsed reply or fails with the
 * network or parse error.
 */
package com.dralelin.android.net;

import com.dralelin.android.base.BaseReply;
import com.dralelin.android.model.SearchResultData;
import com.dralelin.android.reply.AlipayReply;
import com.dralelin.android.reply.ArtEaxmCategoryReply;
import com.dralelin.android.reply.ArtExamNewsReply;
import com.dralelin.android.reply.BalanceRecordReply;
import com.dralelin.android.reply.BalanceReply;
import com.dralelin.android.reply.BigCategoryReply;
import com.dralelin.android.reply.BindReply;
import com.dralelin.android.reply.CatalogReply;
import com.dralelin.android.reply.CheckUpdateReply;
import com.dralelin.android.reply.CollegeDetailReply;
import com.dralelin.android.reply.CollegeListReply;
import com.dralelin.android.reply.CourseDetailReply;
import com.dralelin.android.reply.CourseReply;
import com.dralelin.android.reply.HomePageReply;
import com.dralelin.android.reply.HotKeyWordReply;
import com.dralelin.android.reply.IfNavLiveReply;
import com.dralelin.android.reply.InviteRecordReply;
import com.dralelin.android.reply.LiveUrlReply;
import com.dralelin.android.reply.LoginReply;
import com.dralelin.android.reply.MyEnrollReply;
import com.dralelin.android.reply.NewsDetailReply;
import com.dralelin.android.reply.NoticeListReply;
import com.dralelin.android.reply.OrderReply;
import com.dralelin.android.reply.PostReply;
import com.dralelin.android.reply.PostersReply;
import com.dralelin.android.reply.ProgressReply;
import com.dralelin.android.reply.SmsCodeReply;
import com.dralelin.android.reply.TeacherDetailReply;
import com.dralelin.android.reply.UnReadReply;
import com.dralelin.android.reply.UserReply;
import com.dralelin.android.reply.WechatReply;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's endpoints, called only through NetRepository. Reads are GET with query values,
 * writes are form posts; lists are paged 10 a page from page 1. A null value leaves its
 * parameter out of the request.
 */
public interface ApiService {

    /**
     * Only the user id is sent; the whole home page comes back in one HomePageReply.
     */
    @GET("home")
    Single<HomePageReply> getHomeData(@Query("user_id") int userId);

    /**
     * type is "course", "news" or "college".
     */
    @GET("search")
    Single<SearchResultData> getSearchResultByType(@Query("keyword") String keyword, @Query("type") String type);

    /**
     * Same request as getSearchResultByType with type null, since a null query value is dropped
     * from the URL.
     */
    @GET("search")
    Single<SearchResultData> getSearchResultAll(@Query("keyword") String keyword);

    @GET("search/hot_keywords")
    Single<HotKeyWordReply> getHotKeyWords();

    @GET("course/catalogs")
    Single<CatalogReply> getCatalog(@Query("page") int page);

    /**
     * The catalogs of a big catalog with their tags; catalogId 0 gives all of them.
     */
    @GET("course/tags")
    Single<CatalogReply> getTags(@Query("big_catalog_id") int bigCatalogId, @Query("catalog_id") int catalogId);

    /**
     * sort "new", "old" or "hot"; price -1 all, 0 free, 1 paid; tag null for every tag.
     */
    @GET("course/list")
    Single<CourseReply> getCourse(@Query("big_catalog_id") int bigCatalogId,
                                  @Query("catalog_id") int catalogId,
                                  @Query("sort") String sort,
                                  @Query("price") int price,
                                  @Query("tag") String tag,
                                  @Query("page") int page);

    /**
     * special is "recommended", "hot_good" or "temp_free".
     */
    @GET("course/special")
    Single<CourseReply> getSpecialCourse(@Query("special") String special, @Query("page") int page);

    /**
     * catalogId 0 lists the news of every category.
     */
    @GET("news/list")
    Single<ArtExamNewsReply> getArtNewsList(@Query("catalog_id") int catalogId, @Query("page") int page);

    /**
     * Takes no parameters; the category ids it returns match the catalog_id that getArtNewsList
     * sends.
     */
    @GET("news/catalogs")
    Single<ArtEaxmCategoryReply> getArtNewsCategory();

    /**
     * action 1 adds the favourite, 2 removes it.
     */
    @FormUrlEncoded
    @POST("news/fav")
    Single<PostReply> setNewsFav(@Field("user_id") int userId, @Field("news_id") int newsId, @Field("action") int action);

    @GET("course/big_catalogs")
    Single<BigCategoryReply> getBigCategory();

    @GET("course/sub_catalogs")
    Single<CatalogReply> getSubCategory(@Query("big_catalog_id") int bigCatalogId);

    /**
     * Unlike getCourse, the two catalog ids are boxed, so passing null omits big_catalog_id or
     * catalog_id from the URL. price, page and userId are primitives and are sent on every call.
     * getCourse always sends both ids and leaves out only a null sort or tag.
     */
    @GET("course/all")
    Single<CourseReply> getAllCourse(@Query("big_catalog_id") Integer bigCatalogId,
                                     @Query("catalog_id") Integer catalogId,
                                     @Query("sort") String sort,
                                     @Query("price") int price,
                                     @Query("page") int page,
                                     @Query("user_id") int userId);

    /**
     * No page parameter is sent, unlike the other course lists.
     */
    @GET("teacher/courses")
    Single<CourseReply> getCourseByTeacId(@Query("teacher_id") int teacherId, @Query("price") int price);

    /**
     * Teacher detail and teacher courses are separate requests keyed by the same teacher_id.
     */
    @GET("teacher/detail")
    Single<TeacherDetailReply> getTeacherDetail(@Query("teacher_id") int teacherId);

    @GET("course/detail")
    Single<CourseDetailReply> getCourseDetail(@Query("user_id") int userId, @Query("course_id") int courseId);

    /**
     * Shares CatalogReply with the course catalog calls, so both parse the same catalogs list.
     */
    @GET("college/catalogs")
    Single<CatalogReply> getCollegeCatalog();

    @GET("college/list")
    Single<CollegeListReply> getCollegeList(@Query("catalog_id") int catalogId, @Query("page") int page);

    /**
     * regulation_id is also the key that postSignUp posts.
     */
    @GET("college/detail")
    Single<CollegeDetailReply> getCollegeDetail(@Query("user_id") int userId, @Query("regulation_id") int regulationId);

    /**
     * All twelve fields travel in one url-encoded body. The strings such as gender and the address
     * parts are sent exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST("college/sign_up")
    Single<PostReply> postSignUp(@Field("user_id") int userId,
                                 @Field("regulation_id") int regulationId,
                                 @Field("name") String name,
                                 @Field("gender") String gender,
                                 @Field("desire") String desire,
                                 @Field("province") String province,
                                 @Field("city") String city,
                                 @Field("area") String area,
                                 @Field("phone") String phone,
                                 @Field("wechat") String wechat,
                                 @Field("qq") String qq,
                                 @Field("identity") String identity);

    /**
     * The code sent for mobile is what login and bindPhone take as vercode.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Single<SmsCodeReply> getVerifyCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/login")
    Single<LoginReply> login(@Field("mobile") String mobile, @Field("vercode") String vercode);

    /**
     * Replies with BindReply rather than the LoginReply of the phone login.
     */
    @FormUrlEncoded
    @POST("user/login_wx")
    Single<BindReply> loginByWX(@Field("openid") String openid,
                                @Field("unionid") String unionid,
                                @Field("name") String name,
                                @Field("avatar") String avatar);

    /**
     * The mine/ reads below are unpaged, except getMyBalanceRecords, which takes a page.
     */
    @GET("mine/courses")
    Single<CourseReply> getMyCourse(@Query("user_id") int userId);

    @GET("mine/enrolls")
    Single<MyEnrollReply> getMyEnrolls(@Query("user_id") int userId);

    @GET("mine/fav_courses")
    Single<CourseReply> getMyFavoriteCourse(@Query("user_id") int userId);

    @GET("mine/fav_news")
    Single<ArtExamNewsReply> getMyFavoriteNews(@Query("user_id") int userId);

    /**
     * action 1 adds the favourite, 2 removes it.
     */
    @FormUrlEncoded
    @POST("course/fav")
    Single<PostReply> setCourseFav(@Field("user_id") int userId, @Field("course_id") int courseId, @Field("action") int action);

    /**
     * Each Poster in the reply carries only an image url.
     */
    @GET("mine/posters")
    Single<PostersReply> getPosterList(@Query("user_id") int userId);

    /**
     * Follows the same user-plus-id pattern as the course and college detail calls.
     */
    @GET("news/detail")
    Single<NewsDetailReply> getNewsDetail(@Query("user_id") int userId, @Query("news_id") int newsId);

    @GET("mine/balance")
    Single<BalanceReply> getMyBalance(@Query("user_id") int userId);

    /**
     * getMyInfo, saveUserInfo and bindPhone all reply with UserReply.
     */
    @GET("user/info")
    Single<UserReply> getMyInfo(@Query("user_id") int userId);

    @GET("mine/invites")
    Single<InviteRecordReply> getInvitesList(@Query("user_id") int userId);

    /**
     * type "buy_course" (courseId of the course) or "charge" (courseId 0); amount in yuan.
     */
    @FormUrlEncoded
    @POST("pay/alipay/prepay")
    Single<AlipayReply> aliPrePay(@Field("user_id") int userId,
                                  @Field("type") String type,
                                  @Field("course_id") int courseId,
                                  @Field("amount") String amount);

    /**
     * avatar is the new picture as base64, or null to keep the old one.
     */
    @FormUrlEncoded
    @POST("user/save")
    Single<UserReply> saveUserInfo(@Field("user_id") int userId,
                                   @Field("avatar") String avatar,
                                   @Field("nickname") String nickname,
                                   @Field("gender") String gender,
                                   @Field("birthday") String birthday,
                                   @Field("edu") String edu,
                                   @Field("art_direction") String artDirection,
                                   @Field("province") String province,
                                   @Field("city") String city,
                                   @Field("district") String district,
                                   @Field("signature") String signature);

    /**
     * orderId and result are posted as form fields; the result string is url-encoded, so any
     * characters it holds survive the body.
     */
    @FormUrlEncoded
    @POST("pay/alipay/callback")
    Single<PostReply> aliPayCallback(@Field("user_id") int userId, @Field("order_id") int orderId, @Field("result") String result);

    /**
     * Sends the same four fields as aliPrePay but replies with WechatReply.
     */
    @FormUrlEncoded
    @POST("pay/wechat/prepay")
    Single<WechatReply> wechatPrePay(@Field("user_id") int userId,
                                     @Field("type") String type,
                                     @Field("course_id") int courseId,
                                     @Field("amount") String amount);

    /**
     * resp is the WeChat pay response as json.
     */
    @FormUrlEncoded
    @POST("pay/wechat/callback")
    Single<PostReply> wechatCallback(@Field("user_id") int userId, @Field("order_id") int orderId, @Field("resp") String resp);

    /**
     * payWay "yd" pays from the balance.
     */
    @FormUrlEncoded
    @POST("pay/buy_course")
    Single<PostReply> buyCourse(@Field("user_id") int userId, @Field("pay_way") String payWay, @Field("course_id") int courseId);

    @GET("mine/orders")
    Single<OrderReply> getOrder(@Query("user_id") int userId, @Query("type") String type);

    /**
     * type "mobile" binds the phone (checked by vercode) to a WeChat account, "wechat" binds the
     * WeChat account to the user of mobile.
     */
    @FormUrlEncoded
    @POST("user/bind")
    Single<UserReply> bindPhone(@Field("type") String type,
                                @Field("mobile") String mobile,
                                @Field("vercode") String vercode,
                                @Field("openid") String openid,
                                @Field("unionid") String unionid,
                                @Field("name") String name,
                                @Field("avatar") String avatar);

    /**
     * Sends the caller's version code and platform string, and no user id.
     */
    @GET("app/update")
    Single<CheckUpdateReply> getAppUpdate(@Query("version_code") int versionCode, @Query("platform") String platform);

    @GET("mine/balance_records")
    Single<BalanceRecordReply> getMyBalanceRecords(@Query("user_id") int userId, @Query("page") int page);

    /**
     * Retrofit repeats the pics[] field once per array element, for example pics[]=a&pics[]=b. A
     * null array sends no pics at all. The reply is the raw BaseReply, with no typed data.
     */
    @FormUrlEncoded
    @POST("feedback")
    Single<BaseReply> feedBack(@Field("user_id") int userId, @Field("content") String content, @Field("pics[]") String[] pics);

    @GET("live/url")
    Single<LiveUrlReply> getLiveUrl(@Query("user_id") int userId, @Query("lesson_id") int lessonId);

    /**
     * progress is the playing position in seconds.
     */
    @FormUrlEncoded
    @POST("play/save")
    Single<PostReply> savePlayRecord(@Field("user_id") int userId,
                                     @Field("course_id") int courseId,
                                     @Field("lesson_id") int lessonId,
                                     @Field("duration") int duration,
                                     @Field("progress") int progress);

    /**
     * Asks by lesson; getCoursePlayRecord asks by course, and both reply with ProgressReply.
     */
    @GET("play/lesson")
    Single<ProgressReply> getLessonPlayRecord(@Query("user_id") int userId, @Query("lesson_id") int lessonId);

    @GET("play/course")
    Single<ProgressReply> getCoursePlayRecord(@Query("user_id") int userId, @Query("course_id") int courseId);

    /**
     * Its answer decides between the live page and the course detail, as IfNavLive describes.
     */
    @GET("live/if_nav")
    Single<IfNavLiveReply> ifNavToLive(@Query("user_id") int userId, @Query("course_id") int courseId);

    /**
     * Returns only the count; getNoticeList fetches the notices and setRead marks one as read.
     */
    @GET("notice/unread_count")
    Single<UnReadReply> getUnreadCount(@Query("user_id") int userId);

    /**
     * type 1 or 2.
     */
    @GET("notice/list")
    Single<NoticeListReply> getNoticeList(@Query("user_id") int userId, @Query("type") int type, @Query("page") int page);

    /**
     * nousId is the user's copy of the notice (Notice.getNous_id), not the notice's own id.
     */
    @FormUrlEncoded
    @POST("notice/read")
    Single<PostReply> setRead(@Field("user_id") int userId, @Field("nous_id") int nousId);
}
