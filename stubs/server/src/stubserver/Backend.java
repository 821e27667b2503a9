/*
 * The state and the endpoints of the stand-in for the app's backend (see StubServer): content read
 * from seed.json, users, SMS codes, favourites, orders, balance, enrolments, notices, invites, play
 * records and feedback, all kept in memory. Every endpoint answers {code, msg, data} with code "1"
 * on success and "0" with a message on refusal; the SMS reply carries an int code and the search
 * reply keeps its lists at the top level, as the app's reply classes read them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * No outside service is reached. Payment providers, SMS gateways and WeChat are never called, so
 * an order turns paid only through markPaid, a sent code is only printed and stored, and WeChat
 * sign-in trusts the openid, unionid and name passed in the request.
 */
class Backend {
    static final int PAGE_SIZE = 10;
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /** A refusal: answered with code "0" and the message. */
    static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String msg) {
            super(msg);
        }
    }

    private final String base;
    private final SecureRandom random = new SecureRandom();

    // content
    private final List<JsonObject> bigCatalogs, catalogs, teachers, courses, newsCatalogs, news,
            collegeCatalogs, colleges, programmes, hotKeywords, banners, notices;
    private final List<String> posters = new ArrayList<>();
    private final JsonObject appVersion;
    private final Map<Integer, JsonObject> lessons = new HashMap<>();
    private final Map<Integer, Integer> lessonCourse = new HashMap<>();

    // users and what they did
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, Set<Integer>> favCourses = new HashMap<>();
    private final Map<Integer, Set<Integer>> favNews = new HashMap<>();
    private final Map<Integer, Set<Integer>> bought = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> balanceRecords = new ArrayList<>();
    private final List<JsonObject> enrolments = new ArrayList<>();
    private final List<JsonObject> userNotices = new ArrayList<>();
    private final List<JsonObject> invites = new ArrayList<>();
    private final Map<String, Integer> lessonProgress = new HashMap<>();
    private final Map<String, Integer> courseLastLesson = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUserId = 0, nextOrderId = 1, nextRecordId = 1, nextNousId = 1, nextEnrolId = 1;

    Backend(JsonObject seed, String base) {
        this.base = base;
        bigCatalogs = list(seed, "big_catalogs");
        catalogs = list(seed, "catalogs");
        teachers = list(seed, "teachers");
        courses = list(seed, "courses");
        newsCatalogs = list(seed, "news_catalogs");
        news = list(seed, "news");
        collegeCatalogs = list(seed, "college_catalogs");
        colleges = list(seed, "colleges");
        programmes = list(seed, "programmes");
        hotKeywords = list(seed, "hot_keywords");
        banners = list(seed, "banners");
        notices = list(seed, "notices");
        appVersion = seed.getAsJsonObject("app_version");
        for (JsonElement e : seed.getAsJsonArray("posters")) {
            posters.add(e.getAsString());
        }
        for (JsonObject c : courses) {
            indexLessons(c.getAsJsonArray("lessons"), i(c, "cour_id"));
        }
        for (JsonObject u : list(seed, "users")) {
            nextUserId = Math.max(nextUserId, i(u, "user_id"));
            addUser(u, i(u, "user_id"));
        }
        int inviteId = 1;
        for (JsonObject invite : list(seed, "invites")) {
            invite.addProperty("invi_id", inviteId++);
            invites.add(invite);
        }
    }

    private void indexLessons(JsonArray array, int courseId) {
        if (array == null) return;
        for (JsonElement e : array) {
            JsonObject l = e.getAsJsonObject();
            lessons.put(i(l, "less_id"), l);
            lessonCourse.put(i(l, "less_id"), courseId);
            indexLessons(l.getAsJsonArray("lessons"), courseId);
        }
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonObject handle(String path, Params p) {
        try {
            return dispatch(path, p);
        } catch (Refused r) {
            return fail(r.getMessage());
        } catch (NumberFormatException e) {
            return fail("参数错误");
        }
    }

    private JsonObject dispatch(String path, Params p) {
        switch (path) {
            case "home": return home(p.integer("user_id"));
            case "search": return search(p.str("keyword"), p.str("type"));
            case "search/hot_keywords": return ok("hot_keywords", array(hotKeywords, o -> o));
            case "course/catalogs": return ok("catalogs", array(page(catalogs, p.integer("page")), this::catalogJson));
            case "course/big_catalogs": return ok("catalogs", array(bigCatalogs, o -> o));
            case "course/sub_catalogs": return ok("catalogs", array(catalogsOf(p.integer("big_catalog_id"), 0), this::catalogJson));
            case "course/tags": return ok("catalogs", array(catalogsOf(p.integer("big_catalog_id"), p.integer("catalog_id")), this::catalogJson));
            case "course/list": return courseList(p);
            case "course/all": return allCourses(p);
            case "course/special": return special(p.str("special"), p.integer("page"), p.integer("user_id"));
            case "course/detail": return courseDetail(p.integer("user_id"), p.integer("course_id"));
            case "course/fav": return setFav(favCourses, p.integer("user_id"), needCourse(p.integer("course_id")), "cour_id", p.integer("action"));
            case "teacher/detail": return ok("teacher", teacherJson(needTeacher(p.integer("teacher_id"))));
            case "teacher/courses": return teacherCourses(p.integer("teacher_id"), p.integer("price"));
            case "news/catalogs": return ok("catalogs", array(newsCatalogs, this::newsCatalogJson));
            case "news/list": return newsList(p.integer("catalog_id"), p.integer("page"));
            case "news/detail": return newsDetail(p.integer("user_id"), p.integer("news_id"));
            case "news/fav": return setFav(favNews, p.integer("user_id"), needNews(p.integer("news_id")), "news_id", p.integer("action"));
            case "college/catalogs": return ok("catalogs", array(collegeCatalogs, this::collegeCatalogJson));
            case "college/list": return collegeList(p.integer("catalog_id"), p.integer("page"));
            case "college/detail": return ok("enroll_regulation", programmeDetail(needProgramme(p.integer("regulation_id")), p.integer("user_id")));
            case "college/sign_up": return signUp(p);
            case "sms/send": return sendSms(p.str("mobile"));
            case "user/login": return login(p.str("mobile"), p.str("vercode"));
            case "user/login_wx": return loginByWx(p);
            case "user/bind": return bind(p);
            case "user/info": return ok("user", userJson(needUser(p.integer("user_id"))));
            case "user/save": return saveUser(p);
            case "mine/courses": return myCourses(p.integer("user_id"));
            case "mine/enrolls": return myEnrolls(p.integer("user_id"));
            case "mine/fav_courses": return favCourseList(p.integer("user_id"));
            case "mine/fav_news": return favNewsList(p.integer("user_id"));
            case "mine/posters": return posterList(p.integer("user_id"));
            case "mine/balance": return ok("balance", s(needUser(p.integer("user_id")), "user_balance"));
            case "mine/balance_records": return balanceRecordList(p.integer("user_id"), p.integer("page"));
            case "mine/invites": return inviteList(p.integer("user_id"));
            case "mine/orders": return orderList(p.integer("user_id"), p.str("type"));
            case "pay/alipay/prepay": return alipayPrepay(p);
            case "pay/wechat/prepay": return wechatPrepay(p);
            case "pay/alipay/callback": return alipayCallback(p);
            case "pay/wechat/callback": return wechatCallback(p);
            case "pay/buy_course": return buyWithBalance(p.integer("user_id"), p.str("pay_way"), p.integer("course_id"));
            case "app/update": return appVersion();
            case "feedback": return feedback(p);
            case "live/url": return liveUrl(p.integer("user_id"), p.integer("lesson_id"));
            case "live/if_nav": return ifNavLive(p.integer("user_id"), p.integer("course_id"));
            case "play/save": return savePlay(p);
            case "play/lesson": return progress(p.integer("user_id"), p.integer("lesson_id"));
            case "play/course": return courseProgress(p.integer("user_id"), p.integer("course_id"));
            case "notice/list": return noticeList(p.integer("user_id"), p.integer("type"), p.integer("page"));
            case "notice/unread_count": return ok("unread_count", unreadCount(p.integer("user_id")));
            case "notice/read": return readNotice(p.integer("user_id"), p.integer("nous_id"));
            default: return null;
        }
    }

    /** The latest version from the seed; its download address is on this server. */
    private JsonObject appVersion() {
        JsonObject version = appVersion.deepCopy();
        version.addProperty("download_url", base + s(version, "download_url"));
        return ok(version);
    }

    // ---------------------------------------------------------------- home and courses

    private JsonObject home(int uid) {
        JsonObject data = new JsonObject();
        data.add("banners", array(banners, this::bannerJson));
        data.add("big_catalogs", array(bigCatalogs, o -> o));
        data.add("catalogs", array(catalogs, this::catalogJson));
        List<JsonObject> latest = new ArrayList<>(news);
        latest.sort(Comparator.comparing((JsonObject n) -> s(n, "news_date")).reversed());
        data.add("news", array(latest.subList(0, Math.min(5, latest.size())), n -> newsJson(n, uid)));
        data.add("free_courses", courseArray(specialCourses("temp_free"), uid));
        data.add("live_courses", courseArray(filter(courses, this::hasLive), uid));
        data.add("best_courses", courseArray(specialCourses("hot_good"), uid));
        data.add("famous_teachers", array(teachers, this::teacherJson));
        data.add("recommended_courses", courseArray(specialCourses("recommended"), uid));
        return ok(data);
    }

    private List<JsonObject> catalogsOf(int bigCatalogId, int catalogId) {
        return filter(catalogs, c -> i(c, "coca_big_catalog") == bigCatalogId
                && (catalogId == 0 || i(c, "coca_id") == catalogId));
    }

    private JsonObject courseList(Params p) {
        int big = p.integer("big_catalog_id"), catalog = p.integer("catalog_id");
        List<JsonObject> found = filter(courses, c -> bigCatalogOf(c) == big
                && (catalog == 0 || i(c, "cour_catalog_id") == catalog)
                && priceMatches(c, p.integer("price", -1))
                && tagMatches(c, p.str("tag")));
        return ok("courses", courseArray(page(sort(found, p.str("sort")), p.integer("page")), p.integer("user_id")));
    }

    private JsonObject allCourses(Params p) {
        Integer big = p.has("big_catalog_id") ? p.integer("big_catalog_id") : null;
        Integer catalog = p.has("catalog_id") ? p.integer("catalog_id") : null;
        List<JsonObject> found = filter(courses, c -> (big == null || bigCatalogOf(c) == big)
                && (catalog == null || i(c, "cour_catalog_id") == catalog)
                && priceMatches(c, p.integer("price", -1)));
        return ok("courses", courseArray(page(sort(found, p.str("sort")), p.integer("page")), p.integer("user_id")));
    }

    private JsonObject special(String special, int page, int uid) {
        if (!"recommended".equals(special) && !"hot_good".equals(special) && !"temp_free".equals(special)) {
            throw new Refused("没有这个专题");
        }
        return ok("courses", courseArray(page(specialCourses(special), page), uid));
    }

    /** temp_free is every free course; recommended and hot_good are marked in the seed. */
    private List<JsonObject> specialCourses(String special) {
        if ("temp_free".equals(special)) {
            return sort(filter(courses, c -> i(c, "cour_sale_type") == 0), "hot");
        }
        List<JsonObject> marked = filter(courses, c -> contains(c.getAsJsonArray("specials"), special));
        return sort(marked, "hot_good".equals(special) ? "hot" : "new");
    }

    private JsonObject teacherCourses(int teacherId, int price) {
        needTeacher(teacherId);
        return ok("courses", courseArray(sort(filter(courses, c -> i(c, "cour_teacher_id") == teacherId
                && priceMatches(c, price)), "new"), 0));
    }

    private JsonObject courseDetail(int uid, int courseId) {
        JsonObject c = needCourse(courseId);
        JsonObject data = new JsonObject();
        data.add("course", courseJson(c, uid, true));
        JsonObject predict = livePredict(c);
        if (predict != null) {
            data.add("lives_predict", lessonJson(predict, courseId, 0));
        }
        return ok(data);
    }

    /** The live lesson to show: one on air first, then the next one to come, then a replay. */
    private JsonObject livePredict(JsonObject course) {
        JsonObject best = null;
        int bestRank = Integer.MAX_VALUE;
        for (JsonObject l : liveLessons(course)) {
            int status = i(l, "less_live_status");
            int rank = status == 1 || status == 4 || status == 5 ? 0 : status == 2 ? 1 : 2;
            if (rank < bestRank) {
                best = l;
                bestRank = rank;
            }
        }
        return best;
    }

    private JsonObject liveUrl(int uid, int lessonId) {
        JsonObject lesson = lessons.get(lessonId);
        if (lesson == null || i(lesson, "less_type", 1) == 1) throw new Refused("直播不存在");
        JsonObject course = needCourse(lessonCourse.get(lessonId));
        if (!canWatch(uid, course, lesson)) throw new Refused("购买后可观看");
        return ok("less_live_h5_url", liveUrlOf(lessonId));
    }

    private JsonObject ifNavLive(int uid, int courseId) {
        JsonObject course = needCourse(courseId);
        JsonObject data = new JsonObject();
        data.addProperty("if_nav_to_live", 0);
        data.addProperty("less_live_url", "");
        data.addProperty("less_name", "");
        for (JsonObject l : liveLessons(course)) {
            if (i(l, "less_live_status") == 1 && canWatch(uid, course, l)) {
                data.addProperty("if_nav_to_live", 1);
                data.addProperty("less_live_url", liveUrlOf(i(l, "less_id")));
                data.addProperty("less_name", s(l, "less_name"));
                break;
            }
        }
        return ok(data);
    }

    // ---------------------------------------------------------------- news, colleges, search

    private JsonObject newsList(int catalogId, int page) {
        List<JsonObject> found = filter(news, n -> catalogId == 0 || i(n, "news_catalog_id") == catalogId);
        found.sort(Comparator.comparing((JsonObject n) -> s(n, "news_date")).reversed());
        return ok("newss", array(page(found, page), n -> newsJson(n, 0)));
    }

    private JsonObject newsDetail(int uid, int newsId) {
        JsonObject n = needNews(newsId);
        n.addProperty("news_view_count", i(n, "news_view_count") + 1);
        return ok("news", newsJson(n, uid));
    }

    private JsonObject collegeList(int catalogId, int page) {
        List<JsonObject> found = filter(programmes, e -> catalogId == 0 || i(e, "enre_catalog_id") == catalogId);
        return ok("enroll_regulations", array(page(found, page), this::programmeJson));
    }

    private JsonObject search(String keyword, String type) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        boolean all = type == null || type.isEmpty();
        List<JsonObject> foundCourses = key.isEmpty() || !(all || "course".equals(type)) ? new ArrayList<>()
                : filter(courses, c -> matches(key, s(c, "cour_name"), s(c, "cour_sub_name"), s(c, "cour_tags"),
                s(teacherOf(c), "teac_name")));
        List<JsonObject> foundNews = key.isEmpty() || !(all || "news".equals(type)) ? new ArrayList<>()
                : filter(news, n -> matches(key, s(n, "news_title"), s(n, "news_sub_title"), s(n, "news_content")));
        List<JsonObject> foundColleges = key.isEmpty() || !(all || "college".equals(type)) ? new ArrayList<>()
                : filter(programmes, e -> matches(key, s(e, "enre_name"), s(collegeOf(e), "coll_name")));
        JsonObject reply = ok();
        reply.add("courses", courseArray(foundCourses, 0));
        reply.add("newss", array(foundNews, n -> newsJson(n, 0)));
        reply.add("colleges", array(foundColleges, this::programmeJson));
        reply.addProperty("courses_count", foundCourses.size());
        reply.addProperty("newss_count", foundNews.size());
        reply.addProperty("colleges_count", foundColleges.size());
        return reply;
    }

    private JsonObject signUp(Params p) {
        JsonObject user = needUser(p.integer("user_id"));
        JsonObject programme = needProgramme(p.integer("regulation_id"));
        if (p.str("name") == null || p.str("name").isEmpty() || p.str("phone") == null || p.str("phone").isEmpty()) {
            throw new Refused("请填写姓名和电话");
        }
        if (enrolled(i(user, "user_id"), i(programme, "enre_id"))) throw new Refused("已报名该项目");
        JsonObject e = new JsonObject();
        e.addProperty("enrol_id", nextEnrolId++);
        e.addProperty("user_id", i(user, "user_id"));
        e.addProperty("regulation_id", i(programme, "enre_id"));
        for (String field : new String[]{"name", "gender", "desire", "province", "city", "area", "phone", "wechat", "qq", "identity"}) {
            e.addProperty(field, p.str(field) == null ? "" : p.str(field));
        }
        e.addProperty("crt_time", now());
        enrolments.add(e);
        return ok();
    }

    // ---------------------------------------------------------------- login and profile

    private JsonObject sendSms(String mobile) {
        JsonObject reply = new JsonObject();
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            reply.addProperty("code", 0);
            reply.addProperty("msg", "手机号格式不正确");
            return reply;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(mobile, code);
        lastCodes.put(mobile, code);
        // No text message goes out: the code exists only in pendingCodes, on standard output and
        // in lastCodes. Tests read it back with lastSmsCode, which keeps returning it after login
        // has used it up.
        System.out.println("[StubServer] SMS code for " + mobile + ": " + code);
        reply.addProperty("code", 1);
        reply.addProperty("msg", "发送成功");
        JsonObject extra = new JsonObject();
        extra.addProperty("RequestId", Long.toHexString(random.nextLong()));
        extra.addProperty("Message", "OK");
        extra.addProperty("BizId", Long.toHexString(random.nextLong()));
        extra.addProperty("Code", "OK");
        reply.add("extra", extra);
        return reply;
    }

    /** Checks and uses up the code last sent to the mobile. */
    private void checkCode(String mobile, String code) {
        if (mobile == null || !MOBILE.matcher(mobile).matches()) throw new Refused("手机号格式不正确");
        String expected = pendingCodes.get(mobile);
        if (expected == null) throw new Refused("请先获取验证码");
        if (!expected.equals(code)) throw new Refused("验证码错误");
        pendingCodes.remove(mobile);
    }

    private JsonObject login(String mobile, String code) {
        checkCode(mobile, code);
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            user = newUser();
            user.addProperty("user_mobile", mobile);
            user.addProperty("user_nickname", "艺考生" + mobile.substring(7));
        }
        return ok("user", userJson(user));
    }

    private JsonObject loginByWx(Params p) {
        String openid = p.str("openid");
        if (openid == null || openid.isEmpty()) throw new Refused("微信授权失败");
        JsonObject user = userByOpenid(openid);
        if (user == null) {
            user = newUser();
            user.addProperty("user_openid", openid);
            user.addProperty("user_unionid", nz(p.str("unionid")));
            user.addProperty("user_nickname", nz(p.str("name")));
            user.addProperty("user_avatar", nz(p.str("avatar")));
        }
        return ok("user", userJson(user));
    }

    /**
     * "mobile": a WeChat account gets the phone checked by the code, joining an account that
     * already has the phone. "wechat": the user of the phone gets the WeChat account.
     */
    private JsonObject bind(Params p) {
        String type = p.str("type"), mobile = p.str("mobile"), openid = p.str("openid");
        if (openid == null || openid.isEmpty()) throw new Refused("微信授权失败");
        JsonObject phoneUser = userByMobile(mobile);
        JsonObject wxUser = userByOpenid(openid);
        JsonObject user;
        if ("mobile".equals(type)) {
            checkCode(mobile, p.str("vercode"));
            if (phoneUser != null && wxUser != null && phoneUser != wxUser) {
                if (!s(phoneUser, "user_openid").isEmpty()) throw new Refused("该手机号已绑定其他微信");
                users.remove(i(wxUser, "user_id"));
            }
            user = phoneUser != null ? phoneUser : wxUser != null ? wxUser : newUser();
            user.addProperty("user_mobile", mobile);
        } else if ("wechat".equals(type)) {
            if (phoneUser == null) throw new Refused("用户不存在");
            if (wxUser != null && wxUser != phoneUser) {
                if (!s(wxUser, "user_mobile").isEmpty()) throw new Refused("该微信已绑定其他账号");
                users.remove(i(wxUser, "user_id"));
            }
            user = phoneUser;
        } else {
            throw new Refused("未知的绑定类型");
        }
        user.addProperty("user_openid", openid);
        user.addProperty("user_unionid", nz(p.str("unionid")));
        if (s(user, "user_nickname").isEmpty()) user.addProperty("user_nickname", nz(p.str("name")));
        if (s(user, "user_avatar").isEmpty()) user.addProperty("user_avatar", nz(p.str("avatar")));
        return ok("user", userJson(user));
    }

    private JsonObject saveUser(Params p) {
        JsonObject user = needUser(p.integer("user_id"));
        String avatar = p.str("avatar");
        if (avatar != null && !avatar.isEmpty()) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(avatar.substring(avatar.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                throw new Refused("头像格式不正确");
            }
            String name = "avatar" + i(user, "user_id") + "_" + (uploads.size() + 1);
            uploads.put(name, bytes);
            user.addProperty("user_avatar", img(name));
        }
        String[][] fields = {{"nickname", "user_nickname"}, {"gender", "user_gender"}, {"birthday", "user_birthday"},
                {"edu", "user_edu"}, {"art_direction", "user_art_direction"}, {"province", "user_province"},
                {"city", "user_city"}, {"district", "user_district"}, {"signature", "user_signature"}};
        for (String[] f : fields) {
            if (p.str(f[0]) != null) user.addProperty(f[1], p.str(f[0]));
        }
        return ok("user", userJson(user));
    }

    // ---------------------------------------------------------------- mine

    private JsonObject myCourses(int uid) {
        needUser(uid);
        Set<Integer> ids = bought.getOrDefault(uid, new LinkedHashSet<>());
        return ok("courses", courseArray(filter(courses, c -> ids.contains(i(c, "cour_id"))), uid));
    }

    private JsonObject myEnrolls(int uid) {
        needUser(uid);
        List<JsonObject> mine = filter(programmes, e -> enrolled(uid, i(e, "enre_id")));
        return ok("enrolls", array(mine, this::programmeJson));
    }

    private JsonObject favCourseList(int uid) {
        needUser(uid);
        List<JsonObject> found = new ArrayList<>();
        for (int id : favCourses.getOrDefault(uid, new LinkedHashSet<>())) found.add(0, course(id));
        return ok("courses", courseArray(found, uid));
    }

    private JsonObject favNewsList(int uid) {
        needUser(uid);
        List<JsonObject> found = new ArrayList<>();
        for (int id : favNews.getOrDefault(uid, new LinkedHashSet<>())) found.add(0, newsItem(id));
        return ok("newss", array(found, n -> newsJson(n, uid)));
    }

    private JsonObject setFav(Map<Integer, Set<Integer>> favs, int uid, JsonObject item, String idKey, int action) {
        needUser(uid);
        Set<Integer> mine = favs.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (action == 1) {
            mine.add(i(item, idKey));
        } else if (action == 2) {
            mine.remove(i(item, idKey));
        } else {
            throw new Refused("未知的操作");
        }
        return ok();
    }

    private JsonObject posterList(int uid) {
        needUser(uid);
        JsonArray array = new JsonArray();
        for (String name : posters) {
            JsonObject o = new JsonObject();
            o.addProperty("url", img(name));
            array.add(o);
        }
        return ok("posters", array);
    }

    private JsonObject inviteList(int uid) {
        needUser(uid);
        JsonArray array = new JsonArray();
        int points = 0;
        for (JsonObject invite : invites) {
            if (i(invite, "invi_user_id") != uid) continue;
            JsonObject o = invite.deepCopy();
            JsonObject invitee = users.get(i(invite, "invi_invitee_id"));
            o.addProperty("user_id", i(invite, "invi_invitee_id"));
            for (String f : new String[]{"user_mobile", "user_nickname", "user_avatar", "user_gender"}) {
                o.addProperty(f, invitee == null ? "" : s(invitee, f));
            }
            array.add(o);
            points += i(invite, "invi_point");
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", array.size());
        data.addProperty("point", String.valueOf(points));
        data.add("invites", array);
        return ok(data);
    }

    private JsonObject feedback(Params p) {
        needUser(p.integer("user_id"));
        String content = p.str("content");
        if (content == null || content.trim().isEmpty()) throw new Refused("请填写反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("user_id", p.integer("user_id"));
        f.addProperty("content", content);
        JsonArray pics = new JsonArray();
        for (String pic : p.all("pics[]")) pics.add(pic);
        f.add("pics", pics);
        f.addProperty("crt_time", now());
        feedbacks.add(f);
        return ok();
    }

    // ---------------------------------------------------------------- orders and balance

    private JsonObject alipayPrepay(Params p) {
        JsonObject order = prepay(p, "alipay");
        JsonObject data = new JsonObject();
        data.addProperty("order_id", i(order, "order_id"));
        // Alipay's app-pay order string carries the trade fields inside biz_content, with a
        // charset, timestamp and RSA signature. This string has none of those and puts
        // out_trade_no and total_amount at the top level, so it is not a request that Alipay would
        // accept.
        String info = "app_id=stub_app&method=alipay.trade.app.pay&out_trade_no=" + s(order, "order_no")
                + "&total_amount=" + s(order, "order_amount") + "&subject="
                + URLEncoder.encode(subject(order), StandardCharsets.UTF_8);
        order.addProperty("order_alipay_prepay", info);
        data.addProperty("alipay_prepay_response", info);
        return ok(data);
    }

    private JsonObject wechatPrepay(Params p) {
        JsonObject order = prepay(p, "wechat");
        JsonObject request = new JsonObject();
        request.addProperty("appid", "wx_stub_app");
        request.addProperty("noncestr", Long.toHexString(random.nextLong()));
        request.addProperty("package", "Sign=WXPay");
        request.addProperty("partnerid", "stub_partner");
        request.addProperty("prepayid", "wx" + s(order, "order_no"));
        request.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
        // WeChat Pay signs the sorted parameters with the merchant key. This sign is only the
        // upper-case hex of the request JSON's String.hashCode, taken before sign is added, so it
        // does not match the signature WeChat Pay computes.
        request.addProperty("sign", Integer.toHexString(request.toString().hashCode()).toUpperCase(Locale.ROOT));
        order.addProperty("order_wechatpay_prepay", request.toString());
        order.addProperty("order_wechatpay_prepay_id", "wx" + s(order, "order_no"));
        JsonObject data = new JsonObject();
        data.addProperty("order_id", i(order, "order_id"));
        data.add("wechatpay_prepay_response", request);
        return ok(data);
    }

    /** A pending order for a course (at the course's price) or a top-up (at the amount given). */
    private JsonObject prepay(Params p, String payWay) {
        int uid = i(needUser(p.integer("user_id")), "user_id");
        String type = p.str("type");
        if ("buy_course".equals(type)) {
            JsonObject course = needPaidCourse(uid, p.integer("course_id"));
            return newOrder(uid, type, i(course, "cour_id"), priceOf(course), payWay);
        } else if ("charge".equals(type)) {
            BigDecimal amount;
            try {
                amount = new BigDecimal(nz(p.str("amount")).trim());
            } catch (NumberFormatException e) {
                throw new Refused("充值金额不正确");
            }
            if (amount.signum() <= 0) throw new Refused("充值金额不正确");
            return newOrder(uid, type, 0, amount, payWay);
        }
        throw new Refused("未知的订单类型");
    }

    /** The app's word on a payment is only stored: the answer comes from the order, paid once the provider said so. */
    private JsonObject alipayCallback(Params p) {
        JsonObject order = callbackOrder(p, "alipay");
        order.addProperty("order_alipay_callback", nz(p.str("result")));
        return paidAnswer(order);
    }

    private JsonObject wechatCallback(Params p) {
        JsonObject order = callbackOrder(p, "wechat");
        order.addProperty("order_wechatpay_callback", nz(p.str("resp")));
        return paidAnswer(order);
    }

    private JsonObject callbackOrder(Params p, String payWay) {
        JsonObject order = order(p.integer("order_id"));
        if (order == null || i(order, "order_user_id") != p.integer("user_id") || !payWay.equals(s(order, "order_pay_way"))) {
            throw new Refused("订单不存在");
        }
        return order;
    }

    private JsonObject paidAnswer(JsonObject order) {
        if (!"paid".equals(s(order, "order_status"))) throw new Refused("订单未支付");
        return ok();
    }

    private void settle(JsonObject order) {
        int uid = i(order, "order_user_id");
        order.addProperty("order_status", "paid");
        order.addProperty("order_finish_time", now());
        if ("charge".equals(s(order, "order_type"))) {
            BigDecimal amount = new BigDecimal(s(order, "order_amount"));
            changeBalance(uid, amount, "charge", 0, i(order, "order_id"));
        } else {
            bought.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(i(order, "order_course_id"));
        }
    }

    private JsonObject buyWithBalance(int uid, String payWay, int courseId) {
        needUser(uid);
        if (!"yd".equals(payWay)) throw new Refused("不支持的支付方式");
        JsonObject course = needPaidCourse(uid, courseId);
        BigDecimal price = priceOf(course);
        if (balanceOf(uid).compareTo(price) < 0) throw new Refused("余额不足");
        JsonObject order = newOrder(uid, "buy_course", courseId, price, "yd");
        order.addProperty("order_status", "paid");
        order.addProperty("order_finish_time", now());
        changeBalance(uid, price.negate(), "buy_course", courseId, i(order, "order_id"));
        bought.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(courseId);
        return ok();
    }

    private JsonObject needPaidCourse(int uid, int courseId) {
        JsonObject course = needCourse(courseId);
        if (i(course, "cour_sale_type") == 0) throw new Refused("免费课程无需购买");
        if (bought.getOrDefault(uid, new LinkedHashSet<>()).contains(courseId)) throw new Refused("已购买该课程");
        return course;
    }

    private JsonObject newOrder(int uid, String type, int courseId, BigDecimal amount, String payWay) {
        JsonObject o = new JsonObject();
        int id = nextOrderId++;
        o.addProperty("order_id", id);
        o.addProperty("order_user_id", uid);
        o.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id));
        o.addProperty("order_type", type);
        o.addProperty("order_course_id", courseId);
        o.addProperty("order_amount", money(amount));
        o.addProperty("order_pay_way", payWay);
        o.addProperty("order_status", "unpaid");
        o.addProperty("order_crt_time", now());
        o.addProperty("order_finish_time", "");
        orders.add(o);
        return o;
    }

    private JsonObject orderList(int uid, String type) {
        needUser(uid);
        List<JsonObject> mine = filter(orders, o -> i(o, "order_user_id") == uid && s(o, "order_type").equals(type));
        JsonArray array = new JsonArray();
        for (int k = mine.size() - 1; k >= 0; k--) array.add(orderJson(mine.get(k)));
        return ok("orders", array);
    }

    private void changeBalance(int uid, BigDecimal change, String type, int courseId, int orderId) {
        JsonObject user = users.get(uid);
        user.addProperty("user_balance", money(balanceOf(uid).add(change)));
        JsonObject r = new JsonObject();
        r.addProperty("bach_id", nextRecordId++);
        r.addProperty("bach_user_id", uid);
        r.addProperty("bach_type", type);
        if (courseId > 0) r.addProperty("bach_course_id", courseId);
        r.addProperty("bach_amount", money(change));
        r.addProperty("bach_order_id", orderId);
        r.addProperty("bach_crt_time", now());
        balanceRecords.add(r);
    }

    private JsonObject balanceRecordList(int uid, int page) {
        needUser(uid);
        List<JsonObject> mine = filter(balanceRecords, r -> i(r, "bach_user_id") == uid);
        Collections.reverse(mine);
        return ok("balance_change_records", array(page(mine, page), r -> r));
    }

    // ---------------------------------------------------------------- play records and notices

    private JsonObject savePlay(Params p) {
        int uid = i(needUser(p.integer("user_id")), "user_id");
        int courseId = p.integer("course_id"), lessonId = p.integer("lesson_id");
        JsonObject course = needCourse(courseId);
        if (!Integer.valueOf(courseId).equals(lessonCourse.get(lessonId))) throw new Refused("课时不存在");
        if (!courseLastLesson.containsKey(uid + ":" + courseId)) {
            course.addProperty("cour_play_count", i(course, "cour_play_count") + 1);
        }
        lessonProgress.put(uid + ":" + lessonId, Math.max(0, p.integer("progress")));
        courseLastLesson.put(uid + ":" + courseId, lessonId);
        return ok();
    }

    private JsonObject progress(int uid, int lessonId) {
        JsonObject data = new JsonObject();
        data.addProperty("progress", lessonProgress.getOrDefault(uid + ":" + lessonId, 0));
        data.addProperty("lesson_id", lessonId);
        return ok(data);
    }

    private JsonObject courseProgress(int uid, int courseId) {
        int lessonId = courseLastLesson.getOrDefault(uid + ":" + courseId, 0);
        JsonObject data = new JsonObject();
        data.addProperty("progress", lessonProgress.getOrDefault(uid + ":" + lessonId, 0));
        data.addProperty("lesson_id", lessonId);
        return ok(data);
    }

    private JsonObject noticeList(int uid, int type, int page) {
        needUser(uid);
        List<JsonObject> mine = filter(userNotices, n -> i(n, "nous_user_id") == uid && i(notice(i(n, "noti_id")), "noti_type") == type);
        mine.sort(Comparator.comparing((JsonObject n) -> s(notice(i(n, "noti_id")), "noti_datetime")).reversed());
        return ok("notices", array(page(mine, page), this::noticeJson));
    }

    private int unreadCount(int uid) {
        return filter(userNotices, n -> i(n, "nous_user_id") == uid && i(n, "nous_readed") == 0).size();
    }

    private JsonObject readNotice(int uid, int nousId) {
        for (JsonObject n : userNotices) {
            if (i(n, "nous_id") == nousId && i(n, "nous_user_id") == uid) {
                n.addProperty("nous_readed", 1);
                return ok();
            }
        }
        throw new Refused("消息不存在");
    }

    // ---------------------------------------------------------------- JSON as the app reads it

    private JsonObject courseJson(JsonObject c, int uid, boolean withLessons) {
        int id = i(c, "cour_id");
        JsonObject o = new JsonObject();
        o.addProperty("cour_id", id);
        o.addProperty("cour_catalog_id", i(c, "cour_catalog_id"));
        o.addProperty("cour_name", s(c, "cour_name"));
        o.addProperty("cour_sub_name", s(c, "cour_sub_name"));
        o.addProperty("cour_cover_horizontal", img("course" + id + "_h"));
        o.addProperty("cour_cover_vertical", img("course" + id + "_v"));
        o.addProperty("cour_cover_square", img("course" + id + "_s"));
        o.addProperty("cour_desc", s(c, "cour_desc"));
        o.addProperty("cour_teacher_id", i(c, "cour_teacher_id"));
        o.addProperty("cour_price", s(c, "cour_price"));
        o.addProperty("cour_preferential_price", s(c, "cour_preferential_price"));
        o.addProperty("cour_sale_type", i(c, "cour_sale_type"));
        o.addProperty("cour_play_count", String.valueOf(i(c, "cour_play_count")));
        o.addProperty("cour_play_person_count", String.valueOf(i(c, "cour_play_count") / 3));
        o.addProperty("cour_like_count", (int) favCourses.values().stream().filter(s -> s.contains(id)).count());
        o.addProperty("cour_tags", s(c, "cour_tags"));
        o.addProperty("cour_status", 0);
        o.addProperty("cour_copy_ban", 0);
        o.addProperty("cour_share_title", s(c, "cour_name"));
        o.addProperty("cour_share_sub_title", s(c, "cour_sub_name"));
        o.addProperty("cour_crt_time", s(c, "cour_crt_time"));
        o.addProperty("cour_sort", id);
        o.addProperty("cour_if_buyed", bought.getOrDefault(uid, new LinkedHashSet<>()).contains(id) ? 1 : 0);
        o.addProperty("cour_h5", base + "h5/course/" + id);
        o.addProperty("cour_if_favorite", favCourses.getOrDefault(uid, new LinkedHashSet<>()).contains(id) ? 1 : 0);
        JsonObject teacher = teacherJson(teacherOf(c));
        for (String key : teacher.keySet()) o.add(key, teacher.get(key));
        o.addProperty("teac_copy_ban", 0);
        o.addProperty("has_living", hasLive(c) ? 1 : 0);
        JsonArray lessonArray = new JsonArray();
        if (withLessons) {
            for (JsonElement e : c.getAsJsonArray("lessons")) lessonArray.add(lessonJson(e.getAsJsonObject(), id, 0));
        }
        o.add("lessons", lessonArray);
        return o;
    }

    private JsonArray courseArray(List<JsonObject> list, int uid) {
        return array(list, c -> courseJson(c, uid, false));
    }

    /** A chapter holds its lessons; a lesson has an empty list. Type 1 is video, others are live. */
    private JsonObject lessonJson(JsonObject l, int courseId, int parent) {
        int id = i(l, "less_id");
        JsonArray children = new JsonArray();
        if (l.has("lessons")) {
            for (JsonElement e : l.getAsJsonArray("lessons")) children.add(lessonJson(e.getAsJsonObject(), courseId, id));
        }
        int type = i(l, "less_type", 1);
        JsonObject o = new JsonObject();
        o.addProperty("less_id", id);
        o.addProperty("less_course_id", courseId);
        o.addProperty("less_parent", parent);
        o.addProperty("less_name", s(l, "less_name"));
        o.addProperty("less_if_free", i(l, "less_if_free"));
        o.addProperty("less_type", type);
        o.addProperty("less_video_url", type == 1 && children.size() == 0 ? base + "media/lesson" + id + ".mp4" : "");
        o.addProperty("less_duration", i(l, "less_duration"));
        o.addProperty("less_live_status", i(l, "less_live_status"));
        o.addProperty("less_live_start", s(l, "less_live_start"));
        o.add("lessons", children);
        return o;
    }

    private JsonObject teacherJson(JsonObject t) {
        JsonObject o = new JsonObject();
        int id = i(t, "teac_id");
        o.addProperty("teac_id", id);
        o.addProperty("teac_name", s(t, "teac_name"));
        o.addProperty("teac_avatar", id == 0 ? "" : img("teacher" + id));
        o.addProperty("teac_banner", id == 0 ? "" : img("teacher" + id + "_banner"));
        for (String key : new String[]{"teac_title", "teac_organ", "teac_profession", "teac_direction", "teac_intro"}) {
            o.addProperty(key, s(t, key));
        }
        return o;
    }

    private JsonObject catalogJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("coca_id", i(c, "coca_id"));
        o.addProperty("coca_big_catalog", String.valueOf(i(c, "coca_big_catalog")));
        o.addProperty("coca_name", s(c, "coca_name"));
        o.addProperty("coca_crt_time", "");
        o.addProperty("coca_deploy_time", "");
        o.addProperty("coca_status", 0);
        JsonArray tags = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tag_name", e.getAsString());
            tags.add(tag);
        }
        o.add("tags", tags);
        return o;
    }

    private JsonObject collegeCatalogJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("erca_crt_time", "");
        return o;
    }

    private JsonObject newsCatalogJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("neca_crt_time", "");
        return o;
    }

    private JsonObject newsJson(JsonObject n, int uid) {
        int id = i(n, "news_id");
        JsonObject o = new JsonObject();
        o.addProperty("news_id", id);
        o.addProperty("news_catalog_id", i(n, "news_catalog_id"));
        o.addProperty("news_title", s(n, "news_title"));
        o.addProperty("news_sub_title", s(n, "news_sub_title"));
        o.addProperty("news_cover", img("news" + id));
        o.addProperty("news_content", s(n, "news_content"));
        o.addProperty("news_date", s(n, "news_date"));
        o.addProperty("news_view_count", String.valueOf(i(n, "news_view_count")));
        o.addProperty("news_copy_ban", 0);
        o.addProperty("news_share_title", s(n, "news_title"));
        o.addProperty("news_share_sub_title", s(n, "news_sub_title"));
        o.addProperty("news_share_cover", img("news" + id));
        o.addProperty("news_status", 0);
        o.addProperty("news_deploy_time", 0);
        o.addProperty("news_h5", base + "h5/news/" + id + "?news_id=" + id);
        o.addProperty("news_crt_time", s(n, "news_date") + " 08:00:00");
        o.addProperty("news_if_favorite", favNews.getOrDefault(uid, new LinkedHashSet<>()).contains(id) ? 1 : 0);
        return o;
    }

    private JsonObject programmeJson(JsonObject e) {
        int id = i(e, "enre_id");
        JsonObject college = collegeOf(e);
        JsonObject o = new JsonObject();
        o.addProperty("enre_id", id);
        o.addProperty("enre_catalog_id", i(e, "enre_catalog_id"));
        o.addProperty("enre_college_id", i(e, "enre_college_id"));
        o.addProperty("enre_name", s(e, "enre_name"));
        o.addProperty("enre_cover", img("programme" + id));
        o.addProperty("enre_poster", img("programme" + id + "_poster1"));
        o.addProperty("enre_crt_time", "");
        o.addProperty("coll_id", i(college, "coll_id"));
        o.addProperty("coll_name", s(college, "coll_name"));
        o.addProperty("coll_crt_time", "");
        return o;
    }

    private JsonObject programmeDetail(JsonObject e, int uid) {
        int id = i(e, "enre_id");
        JsonObject o = programmeJson(e);
        o.remove("enre_poster");
        o.addProperty("cour_cover_square", img("programme" + id + "_square"));
        o.addProperty("enre_intention", s(e, "enre_intention"));
        o.addProperty("enre_share_title", s(e, "enre_name"));
        o.addProperty("enre_share_sub_title", s(collegeOf(e), "coll_name"));
        o.addProperty("enre_status", 0);
        o.addProperty("enre_h5", base + "h5/college/" + id);
        o.addProperty("enre_if_enrolled", enrolled(uid, id) ? 1 : 0);
        JsonArray posterArray = new JsonArray();
        for (int k = 1; k <= Math.max(1, i(e, "posters")); k++) {
            JsonObject poster = new JsonObject();
            poster.addProperty("erpo_id", id * 10 + k);
            poster.addProperty("erpo_enroll_regulation_id", id);
            poster.addProperty("erpo_url", img("programme" + id + "_poster" + k));
            poster.addProperty("erpo_crt_time", "");
            posterArray.add(poster);
        }
        o.add("enre_posters", posterArray);
        return o;
    }

    private JsonObject bannerJson(JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("bann_id", i(b, "bann_id"));
        o.addProperty("bann_name", s(b, "bann_name"));
        o.addProperty("bann_img_url", img("banner" + i(b, "bann_id")));
        o.addProperty("bann_course_id", i(b, "bann_course_id"));
        o.addProperty("bann_school_id", i(b, "bann_school_id"));
        o.addProperty("bann_enroll_regulation_id", i(b, "bann_enroll_regulation_id"));
        o.addProperty("bann_teacher_id", i(b, "bann_teacher_id"));
        o.addProperty("bann_custom_url", s(b, "bann_custom_url"));
        o.addProperty("bann_status", 0);
        o.addProperty("bann_crt_time", "");
        return o;
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", i(u, "user_id"));
        for (String key : new String[]{"user_mobile", "user_openid", "user_unionid", "user_nickname", "user_avatar",
                "user_gender", "user_birthday", "user_edu", "user_art_direction", "user_province", "user_city",
                "user_district", "user_signature", "user_balance", "user_invite_code", "user_crt_time"}) {
            o.addProperty(key, s(u, key));
        }
        return o;
    }

    private JsonObject orderJson(JsonObject order) {
        JsonObject o = order.deepCopy();
        JsonObject course = course(i(order, "order_course_id"));
        JsonObject c = course == null ? new JsonObject() : courseJson(course, 0, false);
        o.addProperty("cour_id", i(c, "cour_id"));
        o.addProperty("cour_catalog_id", i(c, "cour_catalog_id"));
        for (String key : new String[]{"cour_name", "cour_sub_name", "cour_cover_horizontal", "cour_cover_vertical",
                "cour_cover_square", "cour_desc", "cour_price", "cour_preferential_price", "cour_tags",
                "cour_share_title", "cour_share_sub_title", "cour_crt_time"}) {
            o.addProperty(key, s(c, key));
        }
        for (String key : new String[]{"cour_teacher_id", "cour_sale_type", "cour_play_count", "cour_play_person_count",
                "cour_like_count", "cour_status", "cour_copy_ban"}) {
            o.addProperty(key, i(c, key));
        }
        return o;
    }

    private JsonObject noticeJson(JsonObject nous) {
        JsonObject n = notice(i(nous, "noti_id"));
        JsonObject o = new JsonObject();
        o.addProperty("nous_id", i(nous, "nous_id"));
        o.addProperty("nous_readed", i(nous, "nous_readed"));
        o.addProperty("noti_id", i(n, "noti_id"));
        o.addProperty("noti_type", i(n, "noti_type"));
        o.addProperty("noti_title", s(n, "noti_title"));
        o.addProperty("noti_content", s(n, "noti_content"));
        o.addProperty("noti_datetime", s(n, "noti_datetime"));
        o.addProperty("noti_course_id", i(n, "noti_course_id"));
        o.addProperty("noti_news_id", i(n, "noti_news_id"));
        o.addProperty("noti_enroll_regulation_id", i(n, "noti_enroll_regulation_id"));
        return o;
    }

    // ---------------------------------------------------------------- lookups and rules

    private JsonObject newUser() {
        JsonObject u = new JsonObject();
        u.addProperty("user_balance", "0.00");
        u.addProperty("user_crt_time", now());
        return addUser(u, ++nextUserId);
    }

    /** Registers the user with an invite code and a copy of every notice, all unread. */
    private JsonObject addUser(JsonObject u, int id) {
        u.addProperty("user_id", id);
        u.addProperty("user_invite_code", "YQ" + (100000 + id));
        if (!u.has("user_balance")) u.addProperty("user_balance", "0.00");
        users.put(id, u);
        for (JsonObject n : notices) deliver(id, i(n, "noti_id"));
        return u;
    }

    private void deliver(int uid, int noticeId) {
        JsonObject nous = new JsonObject();
        nous.addProperty("nous_id", nextNousId++);
        nous.addProperty("nous_user_id", uid);
        nous.addProperty("noti_id", noticeId);
        nous.addProperty("nous_readed", 0);
        userNotices.add(nous);
    }

    private JsonObject needUser(int uid) {
        JsonObject u = users.get(uid);
        if (u == null) throw new Refused("请先登录");
        return u;
    }

    private JsonObject userByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (JsonObject u : users.values()) if (mobile.equals(s(u, "user_mobile"))) return u;
        return null;
    }

    private JsonObject userByOpenid(String openid) {
        for (JsonObject u : users.values()) if (openid.equals(s(u, "user_openid"))) return u;
        return null;
    }

    private JsonObject course(int id) {
        return find(courses, "cour_id", id);
    }

    private JsonObject needCourse(Integer id) {
        JsonObject c = id == null ? null : course(id);
        if (c == null) throw new Refused("课程不存在");
        return c;
    }

    private JsonObject newsItem(int id) {
        return find(news, "news_id", id);
    }

    private JsonObject needNews(int id) {
        JsonObject n = newsItem(id);
        if (n == null) throw new Refused("资讯不存在");
        return n;
    }

    private JsonObject needTeacher(int id) {
        JsonObject t = find(teachers, "teac_id", id);
        if (t == null) throw new Refused("老师不存在");
        return t;
    }

    private JsonObject needProgramme(int id) {
        JsonObject e = find(programmes, "enre_id", id);
        if (e == null) throw new Refused("招生项目不存在");
        return e;
    }

    private JsonObject notice(int id) {
        return find(notices, "noti_id", id);
    }

    private JsonObject order(int id) {
        return find(orders, "order_id", id);
    }

    private JsonObject teacherOf(JsonObject course) {
        JsonObject t = find(teachers, "teac_id", i(course, "cour_teacher_id"));
        return t == null ? new JsonObject() : t;
    }

    private JsonObject collegeOf(JsonObject programme) {
        JsonObject c = find(colleges, "coll_id", i(programme, "enre_college_id"));
        return c == null ? new JsonObject() : c;
    }

    private int bigCatalogOf(JsonObject course) {
        JsonObject c = find(catalogs, "coca_id", i(course, "cour_catalog_id"));
        return c == null ? 0 : i(c, "coca_big_catalog");
    }

    private List<JsonObject> liveLessons(JsonObject course) {
        int id = i(course, "cour_id");
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : lessonCourse.entrySet()) {
            JsonObject l = lessons.get(e.getKey());
            if (e.getValue() == id && i(l, "less_type", 1) != 1) found.add(l);
        }
        found.sort(Comparator.comparingInt(l -> i(l, "less_id")));
        return found;
    }

    private boolean hasLive(JsonObject course) {
        return !liveLessons(course).isEmpty();
    }

    private boolean canWatch(int uid, JsonObject course, JsonObject lesson) {
        return i(course, "cour_sale_type") == 0 || i(lesson, "less_if_free") == 1
                || bought.getOrDefault(uid, new LinkedHashSet<>()).contains(i(course, "cour_id"));
    }

    private boolean enrolled(int uid, int programmeId) {
        for (JsonObject e : enrolments) {
            if (i(e, "user_id") == uid && i(e, "regulation_id") == programmeId) return true;
        }
        return false;
    }

    private String liveUrlOf(int lessonId) {
        return base + "h5/live/" + lessonId;
    }

    private static boolean priceMatches(JsonObject course, int price) {
        return price == -1 || i(course, "cour_sale_type") == (price == 0 ? 0 : 1);
    }

    private static boolean tagMatches(JsonObject course, String tag) {
        if (tag == null || tag.isEmpty() || "全部".equals(tag)) return true;
        for (String t : s(course, "cour_tags").split(",")) if (t.trim().equals(tag)) return true;
        return false;
    }

    /** "hot" most played first, "old" oldest first, anything else newest first. */
    private static List<JsonObject> sort(List<JsonObject> list, String sort) {
        List<JsonObject> sorted = new ArrayList<>(list);
        if ("hot".equals(sort)) {
            sorted.sort(Comparator.comparingInt((JsonObject c) -> i(c, "cour_play_count")).reversed());
        } else if ("old".equals(sort)) {
            sorted.sort(Comparator.comparing((JsonObject c) -> s(c, "cour_crt_time")));
        } else {
            sorted.sort(Comparator.comparing((JsonObject c) -> s(c, "cour_crt_time")).reversed());
        }
        return sorted;
    }

    private static boolean matches(String key, String... texts) {
        for (String t : texts) if (t.toLowerCase(Locale.ROOT).contains(key)) return true;
        return false;
    }

    private static BigDecimal priceOf(JsonObject course) {
        String price = s(course, "cour_preferential_price");
        return new BigDecimal(price.isEmpty() ? s(course, "cour_price") : price);
    }

    private BigDecimal balanceOf(int uid) {
        return new BigDecimal(s(users.get(uid), "user_balance"));
    }

    private String subject(JsonObject order) {
        JsonObject course = course(i(order, "order_course_id"));
        return course == null ? "余额充值" : s(course, "cour_name");
    }

    // ---------------------------------------------------------------- small helpers

    private String img(String name) {
        return base + "img/" + name + ".png";
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        return i(o, key, 0);
    }

    static int i(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
        return false;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String key, int id) {
        for (JsonObject o : list) if (i(o, key) == id) return o;
        return null;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    /** Page 1 is the first; 10 a page. */
    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(0, page - 1) * PAGE_SIZE;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static JsonArray array(List<JsonObject> list, Function<JsonObject, JsonObject> shape) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) array.add(shape.apply(o));
        return array;
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "1");
        reply.addProperty("msg", "success");
        return reply;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return ok(data);
    }

    private static JsonObject ok(String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        return ok(data);
    }

    private static JsonObject ok(String key, int value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        return ok(data);
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("msg", msg);
        return reply;
    }

    // ---------------------------------------------------------------- for tests (through StubServer)

    synchronized String lastSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    synchronized int userId(String mobile) {
        JsonObject u = userByMobile(mobile);
        return u == null ? 0 : i(u, "user_id");
    }

    synchronized int createUser(String mobile, String nickname) {
        JsonObject u = userByMobile(mobile);
        if (u == null) {
            u = newUser();
            u.addProperty("user_mobile", mobile);
            u.addProperty("user_nickname", nickname);
        }
        return i(u, "user_id");
    }

    synchronized JsonObject user(int uid) {
        JsonObject u = users.get(uid);
        return u == null ? null : userJson(u);
    }

    synchronized void setBalance(int uid, String amount) {
        needUser(uid).addProperty("user_balance", money(new BigDecimal(amount)));
    }

    synchronized List<Integer> favouriteCourses(int uid) {
        return new ArrayList<>(favCourses.getOrDefault(uid, new LinkedHashSet<>()));
    }

    synchronized List<Integer> favouriteNews(int uid) {
        return new ArrayList<>(favNews.getOrDefault(uid, new LinkedHashSet<>()));
    }

    synchronized List<Integer> boughtCourses(int uid) {
        return new ArrayList<>(bought.getOrDefault(uid, new LinkedHashSet<>()));
    }

    synchronized List<JsonObject> orders(int uid) {
        return copies(filter(orders, o -> i(o, "order_user_id") == uid));
    }

    /**
     * Here this takes the place of a payment provider's notice. It settles an unpaid order once,
     * adding the top-up to the balance or the course to the user's bought courses. A second call
     * on an order that is already paid changes nothing, and an unknown id throws instead of
     * returning a refusal reply.
     */
    synchronized void markPaid(int orderId) {
        JsonObject order = order(orderId);
        if (order == null) throw new IllegalArgumentException("no order " + orderId);
        if (!"paid".equals(s(order, "order_status"))) settle(order);
    }

    synchronized List<JsonObject> balanceRecords(int uid) {
        return copies(filter(balanceRecords, r -> i(r, "bach_user_id") == uid));
    }

    synchronized List<JsonObject> enrolments(int uid) {
        return copies(filter(enrolments, e -> i(e, "user_id") == uid));
    }

    synchronized List<JsonObject> notices(int uid) {
        return copies(filter(userNotices, n -> i(n, "nous_user_id") == uid)).stream()
                .map(this::noticeJson).collect(Collectors.toList());
    }

    synchronized int unread(int uid) {
        return unreadCount(uid);
    }

    synchronized int sendNotice(int type, String title, String content, int courseId, int newsId, int regulationId) {
        JsonObject n = new JsonObject();
        int id = notices.stream().mapToInt(o -> i(o, "noti_id")).max().orElse(0) + 1;
        n.addProperty("noti_id", id);
        n.addProperty("noti_type", type);
        n.addProperty("noti_title", title);
        n.addProperty("noti_content", content);
        n.addProperty("noti_datetime", now());
        n.addProperty("noti_course_id", courseId);
        n.addProperty("noti_news_id", newsId);
        n.addProperty("noti_enroll_regulation_id", regulationId);
        notices.add(n);
        for (int uid : users.keySet()) deliver(uid, id);
        return id;
    }

    synchronized void addInvite(int inviterId, int inviteeId, int point) {
        JsonObject invite = new JsonObject();
        invite.addProperty("invi_id", invites.size() + 1);
        invite.addProperty("invi_user_id", inviterId);
        invite.addProperty("invi_invitee_id", inviteeId);
        invite.addProperty("invi_point", point);
        invite.addProperty("invi_crt_time", now());
        invites.add(invite);
    }

    /** kind "teachers", "courses", "catalogs" or "news"; the item is spelt as in seed.json. */
    synchronized void addContent(String kind, JsonObject item) {
        content(kind).add(item);
    }

    synchronized void removeContent(String kind, JsonObject item) {
        content(kind).remove(item);
    }

    private List<JsonObject> content(String kind) {
        if ("teachers".equals(kind)) return teachers;
        if ("courses".equals(kind)) return courses;
        if ("catalogs".equals(kind)) return catalogs;
        if ("news".equals(kind)) return news;
        throw new IllegalArgumentException(kind);
    }

    synchronized List<JsonObject> feedbacks(int uid) {
        return copies(filter(feedbacks, f -> i(f, "user_id") == uid));
    }

    synchronized int playProgress(int uid, int lessonId) {
        return lessonProgress.getOrDefault(uid + ":" + lessonId, 0);
    }

    synchronized int lastPlayedLesson(int uid, int courseId) {
        return courseLastLesson.getOrDefault(uid + ":" + courseId, 0);
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject o : list) copies.add(o.deepCopy());
        return copies;
    }
}
