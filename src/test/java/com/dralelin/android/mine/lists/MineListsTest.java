/*
 * Robolectric tests of the mine section's balance, order, favourite, course and sign-up screens
 * against the stub server. Fixtures are made by calling NetRepository directly through
 * TestServer.call and by setting server state, before a user is logged in and the screen is built.
 * Tests then tap rows, tabs and buttons and check the views, the intent the screen starts, the
 * orders the server stored, or the WeChat SDK's log of payment requests. Some tests hold back
 * RxJava's IO work or capture its error handler, and each puts the default back in a finally
 * block.
 */
package com.dralelin.android.mine.lists;

import static com.dralelin.android.TestServer.call;
import static com.dralelin.android.TestServer.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.mine.account.ChargeViewModel;
import com.dralelin.android.ui.mine.account.MineAccountActivity;
import com.dralelin.android.ui.mine.course.MineCourseActivity;
import com.dralelin.android.ui.mine.fav.MineFavActivity;
import com.dralelin.android.ui.mine.order.MineOrderActivity;
import com.dralelin.android.ui.mine.signup.MineSignUpActivity;
import com.dralelin.android.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import stubserver.StubServer;

/** Balance and top-up, balance history, orders, favourites, my courses, my sign-ups. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    private StubServer server;
    /**
     * The app's shared NetRepository, used to place orders, favourites and sign-ups before the
     * screens load.
     */
    private NetRepository net;

    @Before
    public void setUp() {
        server = TestServer.start();
        net = NetRepository.getInstance();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the next started activity's class and one int extra; a missing extra reads as -1 and
     * so fails any other expected value.
     */
    private static void assertOpens(Activity from, Class<?> target, String extra, int value) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getIntExtra(extra, -1));
    }

    /**
     * Reads a field of a server order as a string; a missing key throws.
     */
    private static String field(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    @Test
    public void topUpStaysPendingUntilPaidThenBalanceReloads() {
        int uid = server.createUser("13900001001", "充值用户");
        // The starting balance of 10.00 is what the WeChat top-up later adds to.
        server.setBalance(uid, "10.00");
        TestServer.login(uid);
        MineAccountActivity activity = Robolectric.buildActivity(MineAccountActivity.class).setup().get();
        TestServer.waitFor(() -> text(activity, R.id.balance).equals("10.00"));

        // Alipay, 6 艺点: no payment happens here, so the order stays unpaid and the user is told.
        activity.findViewById(R.id.price_68).performClick();
        ((SuperTextView) activity.findViewById(R.id.charge_ali)).setCbChecked(true);
        // The toast count before the tap, so the wait below needs a new toast to pass.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.btn_charge).performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Orders are read by position: index 0 is this first order, and index 1 is the WeChat
        // order placed next.
        JsonObject alipay = server.orders(uid).get(0);
        assertEquals("charge 6.00 alipay unpaid", field(alipay, "order_type") + " " + field(alipay, "order_amount")
                + " " + field(alipay, "order_pay_way") + " " + field(alipay, "order_status"));

        // WeChat, 30 艺点: the provider marks the order paid, WeChat answers and the balance is fetched again.
        activity.findViewById(R.id.price_208).performClick();
        ((SuperTextView) activity.findViewById(R.id.charge_wchat)).setCbChecked(true);
        activity.findViewById(R.id.btn_charge).performClick();
        // The activity's own ChargeViewModel; its wechat data holds the prepay id once the order
        // is placed.
        ChargeViewModel charge = new ViewModelProvider(activity).get(ChargeViewModel.class);
        TestServer.waitFor(() -> charge.getWechatData().getValue() != null);
        // Building WXPayEntryActivity with the intent from TestServer.weChatPaid plays WeChat's
        // reply for that prepay id.
        Robolectric.buildActivity(WXPayEntryActivity.class, TestServer.weChatPaid(uid,
                charge.getWechatData().getValue().getPrepayid())).setup();
        // 10.00 + 30.00 = 40.00, so the balance was loaded again after the paid reply.
        TestServer.waitFor(() -> text(activity, R.id.balance).equals("40.00"));
        JsonObject wechat = server.orders(uid).get(1);
        assertEquals("30.00 wechat paid", field(wechat, "order_amount") + " " + field(wechat, "order_pay_way")
                + " " + field(wechat, "order_status"));
        // The earlier Alipay order is still unpaid.
        assertEquals("unpaid", field(server.orders(uid).get(0), "order_status"));
    }

    @Test
    public void balanceHistoryPagesByTen() {
        int uid = server.createUser("13900001002", "明细用户");
        // Eleven paid top-ups with amounts 1 to 11, one more than a page.
        for (int k = 1; k <= 11; k++) {
            server.markPaid(call(net.aliPrePay(uid, "charge", 0, String.valueOf(k))).getData().getOrder_id());
        }
        TestServer.startLoggedIn(uid);
        MineAccountActivity activity = Robolectric.buildActivity(MineAccountActivity.class).setup().get();
        activity.findViewById(R.id.account_detail).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.recycle_view_list) != null);
        RecyclerView list = activity.findViewById(R.id.recycle_view_list);
        // The first page holds 10 rows; its top row is the newest top-up, 11.00, with 充值 as its
        // first text.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals(List.of("充值", "11.00"), List.of(TestServer.texts(list.getChildAt(0)).get(0),
                TestServer.texts(list.getChildAt(0)).get(2)));

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // Two seconds of main looper time let the refresh layout run its load-more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second page brings only the eleventh row.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11 && !refresh.isLoading());
        // The short page was the last: a further load-more asks for nothing.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.waitFor(() -> !refresh.isLoading());
        // The count is still 11, because a page shorter than ten ends the list.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void ordersOpenTheirOwnDetail() {
        int uid = server.createUser("13900001003", "订单用户");
        server.setBalance(uid, "100.00");
        // One course is bought from the balance and one top-up of 30 is paid, so the course tab
        // and the charge tab each hold one order.
        call(net.buyCourse(uid, "yd", 8));
        server.markPaid(call(net.aliPrePay(uid, "charge", 0, "30")).getData().getOrder_id());
        JsonObject courseOrder = server.orders(uid).get(0), chargeOrder = server.orders(uid).get(1);
        TestServer.login(uid);
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();

        tapRow(activity.findViewById(R.id.recycle_view_list), "场景速写");
        TestServer.waitFor(() -> activity.findViewById(R.id.order_num) != null);
        // The detail shows the course, the amount paid, the status, the server's order number and
        // the balance as the way of paying.
        assertTrue(TestServer.texts(activity.findViewById(R.id.mine_order_layout)).containsAll(List.of("场景速写",
                "实付 ¥59.00", "已完成", field(courseOrder, "order_no"), "艺点余额")));

        activity.findViewById(R.id.imgBack).performClick();
        // Back from the detail, the list with its tabs returns and holds only the one course
        // order.
        TestServer.waitFor(() -> activity.findViewById(R.id.tabLayout) != null);
        RecyclerView list = activity.findViewById(R.id.recycle_view_list);
        TestServer.waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 lists charge orders; the row is found by its 30.00 amount.
        tapRow(list, "30.00");
        TestServer.waitFor(() -> activity.findViewById(R.id.charge_fee) != null);
        assertTrue(TestServer.texts(activity.findViewById(R.id.mine_order_layout)).containsAll(List.of("+30.00艺点",
                field(chargeOrder, "order_no"), "支付宝支付")));
    }

    @Test
    public void favouritesOpenTheCourseOrTheNews() {
        int uid = server.createUser("13900001004", "收藏用户");
        // Favourites are set through the net layer, matching the course id 3 and news id 2
        // expected in the started intents.
        call(net.setFavCourse(uid, 3, 1));
        call(net.setFavNews(uid, 2, 1));
        TestServer.login(uid);
        MineFavActivity activity = Robolectric.buildActivity(MineFavActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.recycle_view_list) != null);
        RecyclerView list = activity.findViewById(R.id.recycle_view_list);

        tapRow(list, "头像素描精讲");
        assertOpens(activity, CourseDetailActivity.class, "course_id", 3);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        tapRow(list, "北方美术学院公布校考简章");
        assertOpens(activity, NewsContentActivity.class, "news_id", 2);
    }

    /**
     * A configuration change (e.g. dark mode) makes the empty-list screen again: the kept empty list
     * and the new empty reply both reach it, and it shows one empty page.
     */
    private static <T extends FragmentActivity> T madeAgain(ActivityController<T> controller) {
        T again = controller.recreate().get();
        DialogViewModel progress = new ViewModelProvider(again).get(DialogViewModel.class);
        // The progress flag turning FALSE marks the new reply as handled; only then is the
        // fragment count checked.
        TestServer.waitFor(() -> Boolean.FALSE.equals(progress.showProgressData.getValue()));
        // Exactly one fragment: the two empty results must not add a second empty page.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
        return again;
    }

    @Test
    public void myCoursesOrTheWayToTheCourseTab() {
        int buyer = server.createUser("13900001005", "买课用户");
        server.setBalance(buyer, "300.00");
        // Course 2 is bought with the 300.00 balance, and its row opens that course's detail.
        call(net.buyCourse(buyer, "yd", 2));
        TestServer.login(buyer);
        MineCourseActivity activity = Robolectric.buildActivity(MineCourseActivity.class).setup().get();
        tapRow(activity.findViewById(R.id.recycle_view_list), "静物素描提高");
        assertOpens(activity, CourseDetailActivity.class, "course_id", 2);

        // A second user with no courses sees button_select_college instead of a list.
        TestServer.login(server.createUser("13900001006", "新用户"));
        ActivityController<MineCourseActivity> controller = Robolectric.buildActivity(MineCourseActivity.class).setup();
        TestServer.waitFor(() -> controller.get().findViewById(R.id.button_select_college) != null);
        MineCourseActivity none = madeAgain(controller);
        none.findViewById(R.id.button_select_college).performClick();
        // selectNav 1 is the tab this button leads to; the sign-up screen's button uses 2.
        assertOpens(none, MainActivity.class, "selectNav", 1);
    }

    @Test
    public void mySignUpsOrTheWayToTheCollegeTab() {
        int uid = server.createUser("13900001007", "报名用户");
        // A sign-up made through the net layer, for the college id 1 that the started intent
        // confirms.
        call(net.postSignUp(uid, 1, "李同学", "女", "素描", "北京市", "北京市", "海淀区", "13900001007", "", "", "学生"));
        TestServer.login(uid);
        MineSignUpActivity activity = Robolectric.buildActivity(MineSignUpActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view_list);
        tapRow(list, "北方美术学院 造型艺术校考集训");
        // One sign-up gives one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertOpens(activity, CollegeDetailActivity.class, "college_id", 1);

        TestServer.login(server.createUser("13900001008", "新用户"));
        ActivityController<MineSignUpActivity> controller = Robolectric.buildActivity(MineSignUpActivity.class).setup();
        TestServer.waitFor(() -> controller.get().findViewById(R.id.button_select_college) != null);
        MineSignUpActivity none = madeAgain(controller);
        none.findViewById(R.id.button_select_college).performClick();
        assertOpens(none, MainActivity.class, "selectNav", 2);
    }

    /** Payment requests the app gave the WeChat SDK (WeChat is not installed, so it logs each as refused). */
    private static long weChatPayRequests() {
        // Counts log lines with the SDK's tag whose message starts with sendReq.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(log -> log.msg.startsWith("sendReq")).count();
    }

    @Test
    public void backFromTheHistoryStartsNoPayment() {
        TestServer.startLoggedIn(server.createUser("13900001009", "重放用户"));
        MineAccountActivity activity = Robolectric.buildActivity(MineAccountActivity.class).setup().get();
        // A charge tap with no choices made sends one payment request.
        activity.findViewById(R.id.btn_charge).performClick();
        TestServer.waitFor(() -> weChatPayRequests() == 1);

        activity.findViewById(R.id.account_detail).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.recycle_view_list) != null);
        activity.findViewById(R.id.imgBack).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.btn_charge) != null);
        // Coming back to the charge page must not send the payment again.
        assertEquals(1, weChatPayRequests());
    }

    @Test
    public void historyLeftBeforeItsReplyThenOnePaymentPerTap() {
        TestServer.startLoggedIn(server.createUser("13900001011", "快进快出"));
        // Only created and started, so the detail and back taps happen before the activity is
        // resumed.
        ActivityController<MineAccountActivity> controller = Robolectric.buildActivity(MineAccountActivity.class).create().start();
        MineAccountActivity activity = controller.get();
        ChargeViewModel charge = new ViewModelProvider(activity).get(ChargeViewModel.class);
        // an error handed to RxJava's handler is a crash on a device
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected instead, so the test can assert
        // that none occurred.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // 明细 and back again before the history has answered
            activity.findViewById(R.id.account_detail).performClick();
            // executePendingTransactions commits each fragment change at once, so back is tapped
            // before the history request has answered.
            activity.getSupportFragmentManager().executePendingTransactions();
            activity.findViewById(R.id.imgBack).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
            controller.resume().visible();
            // Waits for both the history records and the 0.00 balance of a new user.
            TestServer.waitFor(() -> charge.balanceRecordList().getValue() != null && text(activity, R.id.balance).equals("0.00"));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // No error reached RxJava's handler while the late history reply arrived.
        assertEquals(List.of(), crashes);

        activity.findViewById(R.id.btn_charge).performClick();
        TestServer.waitFor(() -> weChatPayRequests() > 0);
        // One tap must give exactly one request.
        assertEquals(1, weChatPayRequests());
    }

    @Test
    public void orderTappedAgainBeforeTheListReloadsKeepsItsDetail() throws InterruptedException {
        int uid = server.createUser("13900001012", "再点订单");
        server.setBalance(uid, "100.00");
        call(net.buyCourse(uid, "yd", 8));
        TestServer.login(uid);
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        tapRow(activity.findViewById(R.id.recycle_view_list), "场景速写");
        TestServer.waitFor(() -> activity.findViewById(R.id.order_num) != null);

        // back on the list the orders are asked for again; the order is tapped before they answer
        List<Runnable> io = new ArrayList<>();
        List<Throwable> crashes = new ArrayList<>();
        // IO work is held in the io list and errors are collected; both handlers are restored in
        // finally.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            activity.findViewById(R.id.imgBack).performClick();
            TestServer.waitFor(() -> activity.findViewById(R.id.recycle_view_list) != null);
            // The order is tapped again while the reloaded list has not yet answered.
            tapRow(activity.findViewById(R.id.recycle_view_list), "场景速写");
            TestServer.waitFor(() -> activity.findViewById(R.id.order_num) != null);
            // the requests answer now, off the main thread as they do in the app
            for (Runnable request : io) {
                Thread thread = new Thread(request);
                thread.start();
                thread.join();
            }
            // 300 ms of wall-clock time lets the answers posted back to the main thread be handled
            // before the checks.
            long answered = System.currentTimeMillis() + 300;
            TestServer.waitFor(() -> System.currentTimeMillis() > answered);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), crashes);
        // The detail opened by the second tap still shows the order after the reload answers.
        assertTrue(TestServer.texts(activity.findViewById(R.id.mine_order_layout)).contains("场景速写"));
    }

    @Test
    public void emptyOrderTabShowsTheEmptyPage() {
        int uid = server.createUser("13900001010", "无课订单");
        // The only order is a paid top-up of 6, so the course tab is empty and shows 暂无订单.
        server.markPaid(call(net.aliPrePay(uid, "charge", 0, "6")).getData().getOrder_id());
        TestServer.login(uid);
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        BooleanSupplier emptyPage = () -> TestServer.texts(activity.findViewById(R.id.mine_order_layout)).contains("暂无订单");
        TestServer.waitFor(emptyPage);

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The charge tab has a row, so the empty page goes away.
        TestServer.waitFor(() -> !emptyPage.getAsBoolean());
        tapRow(activity.findViewById(R.id.recycle_view_list), "6.00");
        TestServer.waitFor(() -> activity.findViewById(R.id.charge_fee) != null);
        // back on the course tab, which has no orders
        activity.findViewById(R.id.imgBack).performClick();
        TestServer.waitFor(emptyPage);
    }
}
