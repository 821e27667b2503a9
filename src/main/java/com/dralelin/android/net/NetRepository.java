/*
 * Wraps a Retrofit-generated ApiService behind one shared instance and exposes each backend call
 * as an RxJava Single. getInstance builds that instance lazily, and its constructor sets up the
 * HTTP client, JSON conversion and call adapter once. Every public method forwards its arguments
 * to an ApiService method and passes the returned Single through setScheduler. The request then
 * runs on the IO scheduler and its result is delivered on the Android main thread. Nothing is sent
 * until a caller subscribes, and each subscription issues its own request.
 */
package com.dralelin.android.net;

import android.util.Log;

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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetRepository {

    /**
     * Assigned once in the constructor and only read afterwards; every public method calls through
     * it, so all requests share one Retrofit and OkHttp configuration.
     */
    private ApiService apiService;
    /**
     * Null until the first getInstance call, which creates the instance and stores it here; later
     * calls return the stored object.
     */
    private static NetRepository netRepository;

    /**
     * Private, so the only way to get an instance is getInstance, which keeps ApiService creation
     * to one shared object.
     */
    private NetRepository() {
        // A client built with the OkHttp builder's defaults; nothing is added, so no interceptors
        // or extra headers apply to any request.
        final OkHttpClient client = new OkHttpClient.Builder().build();
        // The base URL is read from the JVM system property api.base.url and falls back to the
        // literal default when the property is unset. Retrofit rejects a base URL whose path does
        // not end in a slash, so build throws IllegalArgumentException for such a property value.
        // The Gson converter turns JSON bodies into the reply classes, and the RxJava3 adapter
        // lets ApiService methods return Single.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build();

        // retrofit.create returns a proxy that implements ApiService from its method annotations;
        // each method returns a cold Single that performs its HTTP call only on subscription.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists. The
     * inner test, under the class lock, stops a second thread that also saw null from building
     * another instance.
     */
    public static NetRepository getInstance() {
        if (netRepository == null) {
            synchronized (NetRepository.class) {
                if (netRepository == null) {
                    netRepository = new NetRepository();
                }
            }
        }
        return netRepository;
    }

    /**
     * 获取首页列表
     *
     * @param userId
     * @return
     */
    public Single<HomePageReply> getHomeData(int userId) {
        return setScheduler(apiService.getHomeData(userId));
    }

    /**
     * 根据类型搜索
     *
     * @param keyword
     * @param type
     * @return
     */
    public Single<SearchResultData> getSearchResultByType(String keyword, String type) {
        // Sends both keyword and type; getSearchResultAll below sends only the keyword, and both
        // reply with SearchResultData.
        return setScheduler(apiService.getSearchResultByType(keyword, type));
    }

    /**
     * 搜索所有
     *
     * @param keyword
     * @return
     */
    public Single<SearchResultData> getSearchResultAll(String keyword) {
        // Same reply type as the typed search, with no type argument forwarded.
        return setScheduler(apiService.getSearchResultAll(keyword));
    }

    /**
     * 获取搜索热词
     *
     * @return
     */
    public Single<HotKeyWordReply> getHotKeyWords(){
        return setScheduler(apiService.getHotKeyWords());
    }

    /**
     * 获取课程一级页面目录
     *
     * @param pageIndex
     * @return
     */
    public Single<CatalogReply> getCatalog(final int pageIndex) {
        // pageIndex is forwarded unchanged; any paging base or range is decided by the server, not
        // checked here.
        return setScheduler(apiService.getCatalog(pageIndex));
    }

    /**
     * The catalogs of a big catalog with their tags; catalogId 0 gives all of them.
     */
    public Single<CatalogReply> getTags(final int bigCatalogId, final int catalogId) {
        return setScheduler(apiService.getTags(bigCatalogId, catalogId));
    }

    /**
     * 获取课程列表
     *
     * @param catalogId
     * @param sort
     * @param tag
     * @return
     */
    public Single<CourseReply> getCourse(final int bigCatalogId,
                                         final int catalogId,
                                         final String sort,
                                         final int price,
                                         final String tag,
                                         final int page) {
        // The label "全部" means no tag filter. It is mapped to null so the parameter is not
        // applied as a tag value. Any other string is sent as is.
        String tagFilter = tag;
        // The call is made on tag, so a null tag throws NullPointerException before any
        // request is made.
        if (tag.equals("全部")) {
            tagFilter = null;
        }
        return setScheduler(apiService.getCourse(bigCatalogId, catalogId, sort, price, tagFilter, page));
    }

    /**
     * 获取专项课程的列表
     *
     * @param special
     * @param pageIndex
     * @return
     */
    public Single<CourseReply> getSpecialCourse(final String special, final int pageIndex) {
        // special is forwarded as given, with no mapping like the one getCourse applies to its
        // tag.
        return setScheduler(apiService.getSpecialCourse(special, pageIndex));
    }

    public Single<ArtExamNewsReply> getArtNewsList(final int classId, final int pageIndex) {
        return setScheduler(apiService.getArtNewsList(classId, pageIndex));
    }

    public Single<ArtEaxmCategoryReply> getArtNewsCategory() {
        return setScheduler(apiService.getArtNewsCategory());
    }

    /**
     * Declares BaseReply, while setFavNews below forwards to the same ApiService.setNewsFav but
     * declares PostReply. Both declared types come from setScheduler's raw Single through
     * unchecked conversion.
     */
    public Single<BaseReply> setNewsFav(final int user_id, final int news_id, final int news_fav_state) {
        return setScheduler(apiService.setNewsFav(user_id, news_id, news_fav_state));
    }

    //获取大目录
    public Single<BigCategoryReply> getBigCategory() {
        return setScheduler(apiService.getBigCategory());
    }

    //获取子目录
    public Single<CatalogReply> getSubCategory(final int categoryId) {
        return setScheduler(apiService.getSubCategory(categoryId));
    }

    /**
     * 获取课程列表
     *
     * @param categoryId
     * @param subCateId
     * @param sortType
     * @param price
     * @return
     */
    public Single<CourseReply> getAllCourse(final Integer categoryId,
                                            final Integer subCateId,
                                            final String sortType,
                                            final int price,
                                            final int page,
                                            final int user_id) {
        // Unlike getCourse, the category ids are boxed Integer values, so a caller can pass null;
        // they reach ApiService unchanged.
        return setScheduler(apiService.getAllCourse(categoryId, subCateId, sortType, price, page, user_id));
    }

    /**
     * 根据教师获取课程
     *
     * @param teacId
     * @return
     */
    public Single<CourseReply> getCourseByTeacId(final int teacId, final int price) {
        return setScheduler(apiService.getCourseByTeacId(teacId, price));
    }

    public Single<TeacherDetailReply> getTeacherDetail(final int teacId) {
        return setScheduler(apiService.getTeacherDetail(teacId));
    }

    public Single<CourseDetailReply> getCourseDetail(final int userId, final int courseId) {
        return setScheduler(apiService.getCourseDetail(userId, courseId));
    }

    public Single<CatalogReply> getCollegeCatalog() {
        return setScheduler(apiService.getCollegeCatalog());
    }

    public Single<CollegeListReply> getCollegeList(final int catalogId, final int page) {
        return setScheduler(apiService.getCollegeList(catalogId, page));
    }

    public Single<CollegeDetailReply> getCollegeDetail(final int userId, final int regulationId) {
        return setScheduler(apiService.getCollegeDetail(userId, regulationId));
    }

    public Single<PostReply> postSignUp(final int userId,
                                        final int regulationId,
                                        final String name,
                                        final String gender,
                                        final String desire,
                                        final String province,
                                        final String city,
                                        final String area,
                                        final String phone,
                                        final String wechat,
                                        final String qq,
                                        final String identity) {
        // All twelve form fields are forwarded in this method's parameter order. Eleven of them
        // are Strings, so a swapped pair here or in ApiService.postSignUp would still compile and
        // send the wrong field.
        return setScheduler(apiService.postSignUp(userId, regulationId, name, gender, desire, province, city, area,
                phone, wechat, qq, identity));
    }

    public Single<SmsCodeReply> getVerifyCode(final String mobile) {
        Log.i("devlog", "moible num=" + mobile);
        return setScheduler(apiService.getVerifyCode(mobile));
    }

    public Single<LoginReply> login(final String mobile, final String vercode) {
        // Only mobile and vercode are sent; the LoginReply is returned to the caller without being
        // stored here.
        return setScheduler(apiService.login(mobile, vercode));
    }

    public Single<BindReply> loginByWX(final String wx_openid, final String wx_unionid, final String wx_name, final String wx_avator) {
        return setScheduler(apiService.loginByWX(wx_openid, wx_unionid, wx_name, wx_avator));
    }

    public Single<CourseReply> getMyCourse(final int user_id) {
        return setScheduler(apiService.getMyCourse(user_id));
    }

    public Single<MyEnrollReply> getMyEnrolls(final int user_id) {
        return setScheduler(apiService.getMyEnrolls(user_id));
    }

    public Single<CourseReply> getMyFavCourse(final int user_id) {
        // Public name differs from the ApiService method it calls, getMyFavoriteCourse; the same
        // holds for getMyFavNews and getMyFavoriteNews.
        return setScheduler(apiService.getMyFavoriteCourse(user_id));
    }

    public Single<ArtExamNewsReply> getMyFavNews(final int user_id) {
        return setScheduler(apiService.getMyFavoriteNews(user_id));
    }

    public Single<PostReply> setFavCourse(final int user_id, final int course_id, final int fav_state) {
        return setScheduler(apiService.setCourseFav(user_id, course_id, fav_state));
    }

    public Single<PostReply> setFavNews(final int user_id, final int news_id, final int fav_state) {
        // Same request as setNewsFav above, declared with a PostReply result instead of BaseReply.
        return setScheduler(apiService.setNewsFav(user_id, news_id, fav_state));
    }

    public Single<PostersReply> getPosterList(final int user_id) {
        return setScheduler(apiService.getPosterList(user_id));
    }

    /**
     * subscribeOn(Schedulers.io()) runs the synchronous Retrofit call on an IO worker when someone
     * subscribes. observeOn(AndroidSchedulers.mainThread()) then posts onSuccess or onError to the
     * main thread, so subscribers may update views. Taking and returning a raw Single lets this
     * one helper serve every reply type; the caller's Single<T> comes from an unchecked conversion
     * that the compiler does not verify.
     */
    private Single setScheduler(Single request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<NewsDetailReply> getNewsDetail(final int userId, final int newsId) {
        return setScheduler(apiService.getNewsDetail(userId, newsId));
    }

    //get账户余额
    public Single<BalanceReply> getMyBalance(final int userId) {
        return setScheduler(apiService.getMyBalance(userId));
    }

    //get个人资料
    public Single<UserReply> getMyInfo(final int userId) {
        return setScheduler(apiService.getMyInfo(userId));
    }

    //get邀请好友，邀请列表
    public Single<InviteRecordReply> getInviteList(final int userId) {
        return setScheduler(apiService.getInvitesList(userId));
    }

    //alipre_pay
    public Single<AlipayReply> aliPrePay(final int userId, final String type, final int courseId, final String amount) {
        // aliPrePay and wechatPrePay below take the same four arguments, with amount as a String.
        // They differ only in the ApiService call and the reply type.
        return setScheduler(apiService.aliPrePay(userId, type, courseId, amount));
    }

    //save_user_info
    public Single<UserReply> saveUserInfo(final int userId,
                                          final String avatar,
                                          final String nickname,
                                          final String gender,
                                          final String birthday,
                                          final String edu,
                                          final String artDirection,
                                          final String province,
                                          final String city,
                                          final String district,
                                          final String signature) {
        // Eleven values forwarded positionally, ten of them Strings; their order must match
        // apiService.saveUserInfo exactly.
        return setScheduler(apiService.saveUserInfo(userId, avatar, nickname, gender, birthday, edu, artDirection, province,
                city, district, signature));
    }

    //alipay_cllback
    public Single<PostReply> aliPayCallBack(final int userId, final int orderId, final String result) {
        // Sends result with the order id through ApiService.aliPayCallback; wechatCallBack below
        // does the same for the WeChat path with resp.
        return setScheduler(apiService.aliPayCallback(userId, orderId, result));
    }

    //wechat_prepay
    public Single<WechatReply> wechatPrePay(final int userId, final String type, final int courseId, final String amount) {
        return setScheduler(apiService.wechatPrePay(userId, type, courseId, amount));
    }

    //wechat_cllback
    public Single<PostReply> wechatCallBack(final int userId, final int orderId, final String resp) {
        return setScheduler(apiService.wechatCallback(userId, orderId, resp));
    }

    public Single<PostReply> buyCourse(final int userId, final String payWay, final int courseId) {
        // payWay is a free String forwarded as given; no value is checked here.
        return setScheduler(apiService.buyCourse(userId, payWay, courseId));
    }

    public Single<OrderReply> getOrder(final int userId, final String type) {
        // type is forwarded unchanged to select which orders the server returns.
        return setScheduler(apiService.getOrder(userId, type));
    }

    public Single<UserReply> bindPhone(final String type,
                                       final String mobile,
                                       final String vercode,
                                       final String openid,
                                       final String unionid,
                                       final String name,
                                       final String avatar) {
        // Unlike most calls here it sends no userId; only the seven strings are forwarded.
        return setScheduler(apiService.bindPhone(type, mobile, vercode, openid, unionid, name, avatar));
    }

    public Single<CheckUpdateReply> getAppUpdate(final int appVersionCode, final String mobilePlatform) {
        // Sends the caller's version code and platform string; whether an update exists is decided
        // from the CheckUpdateReply by the caller.
        return setScheduler(apiService.getAppUpdate(appVersionCode, mobilePlatform));
    }

    public Single<BalanceRecordReply> getMyBalanceRecords(final int userId, final int pageIndex) {
        return setScheduler(apiService.getMyBalanceRecords(userId, pageIndex));
    }

    public Single<BaseReply> feedBack(final int userId, final String info, final String [] pics) {
        return setScheduler(apiService.feedBack(userId, info, pics));
    }

    public Single<LiveUrlReply> getLiveUrl (final int userId, final int lessonId) {
        return setScheduler(apiService.getLiveUrl(userId, lessonId));
    }

    public Single<PostReply> savePlayRecord(final int userId, final int courseId, final int lessonId, final int duration, final int progress) {
        // duration and progress are forwarded as plain ints with no range or unit check in this
        // class.
        return setScheduler(apiService.savePlayRecord(userId, courseId, lessonId, duration, progress));
    }

    public Single<ProgressReply> getLessonPlayRecord(final int userId, final int lessonId) {
        // getLessonPlayRecord and getCoursePlayRecord both reply with ProgressReply, keyed by
        // lesson or by course respectively.
        return setScheduler(apiService.getLessonPlayRecord(userId, lessonId));
    }

    public Single<ProgressReply> getCoursePlayRecord(final int userId, final int courseId) {
        return setScheduler(apiService.getCoursePlayRecord(userId, courseId));
    }

    public Single<IfNavLiveReply> ifNavLive(final int userId, final int courseId) {
        // Forwards to ApiService.ifNavToLive; MipushActivity reads the reply's if_nav_to_live
        // value to choose between the live player and the course detail screen.
        return setScheduler(apiService.ifNavToLive(userId, courseId));
    }

    //获取未读数
    public Single<UnReadReply> getUnReadCount(final int userId) {
        return setScheduler(apiService.getUnreadCount(userId));
    }

    //获取通知列表
    public Single<NoticeListReply> getNoticeList(final int userId, final int type, final int page) {
        // type and page are forwarded together; NoticeListReply holds one page of that notice
        // type.
        return setScheduler(apiService.getNoticeList(userId, type, page));
    }

    //设为已读
    public Single<PostReply> setRead(final int userId, final int noticeId) {
        // Marks one notice by id; getUnReadCount must be called again to see the new unread count.
        return setScheduler(apiService.setRead(userId, noticeId));
    }

}
