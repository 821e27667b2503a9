/*
 * Drives PayActivity through payment with the balance, Alipay and WeChat against a stub server.
 * After each payment it checks what the server stores: orders, balance and bought courses. openPay
 * builds the pay screen and keeps its controller, which tearDown uses to take the activity down to
 * destroyed. wechatAnswers feeds a pay result into WXPayEntryActivity. Each test logs in a fresh
 * user; the balance test reaches the pay screen from the course page and goes back to it, while
 * the others open it directly with course extras. Fixed screen qualifiers give every test the same
 * layout size.
 */
package com.dralelin.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.coursedetail.CourseDetailTest;
import com.dralelin.android.model.WechatData;
import com.dralelin.android.myView.MyVideoPlayer;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.mine.account.MineAccountActivity;
import com.dralelin.android.ui.pay.PayActivity;
import com.dralelin.android.ui.pay.PaySuccessActivity;
import com.dralelin.android.ui.pay.PayViewModel;
import com.dralelin.android.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** Buying a course with the balance, Alipay or WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PayTest {
    private StubServer server;
    /**
     * Set only by openPay; it stays null in a test that never opens the pay screen, which tearDown
     * checks before destroying.
     */
    private ActivityController<PayActivity> payController;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // PayActivity listens on EventBus until it is destroyed
        if (payController != null) {
            payController.pause().stop().destroy();
        }
    }

    private PayActivity openPay(Intent intent) {
        payController = Robolectric.buildActivity(PayActivity.class, intent).setup();
        PayActivity pay = payController.get();
        // The overage text is filled from the user's balance reply; waiting for it to be non-empty
        // means the screen has its data before anything is clicked.
        TestServer.waitFor(() -> ((TextView) pay.findViewById(R.id.overage)).length() > 0);
        return pay;
    }

    private PayActivity openPay(int courseId, String price) {
        // Builds the Intent the course page would send, naming the course 课程 plus its id, with an
        // empty cover and the price as text such as 99.00.
        return openPay(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("course_id", courseId).putExtra("course_name", "课程" + courseId)
                .putExtra("course_price", price).putExtra("course_cover", ""));
    }

    private JsonObject lastOrder(int uid) {
        List<JsonObject> orders = server.orders(uid);
        // The newest order is the last in the server's list; null when the user has none, which
        // the short-balance test asserts.
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** Delivers a pay result to the app's WXPayEntryActivity the way WeChat does. */
    private static void wechatAnswers(Intent answer) {
        // The entry activity must finish by itself after passing the result on; the assertion
        // fails the test if it stays open.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
    }

    @Test
    public void balanceBuysCourseAndCourseShowsBought() {
        int uid = server.createUser("13900000611", "余额");
        server.setBalance(uid, "150.00");
        TestServer.login(uid);
        ActivityController<CourseDetailActivity> detailController = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", 2)).setup();
        CourseDetailActivity detail = detailController.get();
        TestServer.waitFor(() -> detail.findViewById(R.id.buy_fl).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.buy_fl).performClick();
        // The course page is paused and stopped so it sits behind the pay screen, as when the pay
        // activity is started over it.
        detailController.pause().stop();
        PayActivity pay = openPay(shadowOf(detail).getNextStartedActivity());
        assertTrue(TestServer.texts(pay.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("确认订单", "静物素描提高", "99.00艺点", "150.00")));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.yu_e_check).getVisibility());
        // With 150.00 against 99.00 the balance option is shown and the not-enough note is
        // INVISIBLE; in the short case the option is GONE instead.
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.not_enough).getVisibility());

        pay.findViewById(R.id.yu_e_check).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        TestServer.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(List.of(2), server.boughtCourses(uid));
        // 150.00 minus the 99.00 price leaves 51.00, and the order is recorded with pay way yd and
        // status paid.
        assertEquals("51.00", server.user(uid).get("user_balance").getAsString());
        assertEquals("yd", lastOrder(uid).get("order_pay_way").getAsString());
        assertEquals("paid", lastOrder(uid).get("order_status").getAsString());

        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        done.findViewById(R.id.ok_btn).performClick();
        // the course page is singleTask: the open one comes back and reloads the course
        detailController.newIntent(shadowOf(done).getNextStartedActivity()).restart().start().resume();
        TestServer.waitFor(() -> detail.findViewById(R.id.buy_fl).getVisibility() == View.GONE);
        MyVideoPlayer player = detail.findViewById(R.id.detail_player);
        assertEquals(View.GONE, player.findViewById(R.id.need_buy_container).getVisibility());
        // CourseDetailTest.idle(100) is called on each check so the player can advance until it
        // reports playing.
        TestServer.waitFor(() -> {
            CourseDetailTest.idle(100);
            return player.isInPlayingState();
        });
    }

    @Test
    public void shortBalanceIsNotOfferedAndChargeOpensTheAccount() {
        int uid = server.createUser("13900000612", "不足");
        server.setBalance(uid, "50.00");
        TestServer.login(uid);
        PayActivity pay = openPay(2, "99.00");
        // 50.00 is below the 99.00 price, so the balance option is GONE while the note and the 充值
        // button show.
        assertEquals(View.GONE, pay.findViewById(R.id.yu_e_check).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.not_enough).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.charge).getVisibility());
        pay.findViewById(R.id.pay_btn).performClick();
        TestServer.waitFor(() -> true);
        assertNull(lastOrder(uid));
        // Clicking pay with no usable way chosen creates no order and starts no screen.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // 充值 opens the account page with the balance and the top-up
        pay.findViewById(R.id.charge).performClick();
        Intent intent = shadowOf(pay).getNextStartedActivity();
        assertEquals(MineAccountActivity.class.getName(), intent.getComponent().getClassName());
        // The pay screen is stopped while the account screen is in front; its restart and resume
        // later make it fetch the balance again.
        payController.pause().stop();
        MineAccountActivity account = Robolectric.buildActivity(MineAccountActivity.class, intent).setup().get();
        TestServer.waitFor(() -> "50.00".equals(((TextView) account.findViewById(R.id.balance)).getText().toString()));
        // topped up there: back on the pay screen the balance is offered
        server.setBalance(uid, "150.00");
        payController.restart().resume();
        TestServer.waitFor(() -> pay.findViewById(R.id.yu_e_check).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unpaidAlipayAnswerLeavesOrderUnpaidAndIsShown() {
        int uid = server.createUser("13900000613", "支付宝");
        TestServer.login(uid);
        PayActivity pay = openPay(8, "59.00");
        pay.findViewById(R.id.zhifubao_check).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The Alipay attempt ends unpaid here; a non-empty toast reports it, and the order stays
        // unpaid at 59.00 with no course bought.
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertEquals("alipay", lastOrder(uid).get("order_pay_way").getAsString());
        assertEquals("59.00", lastOrder(uid).get("order_amount").getAsString());
        assertEquals("unpaid", lastOrder(uid).get("order_status").getAsString());
        assertTrue(server.boughtCourses(uid).isEmpty());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void wechatAnswersCancelFailAndPaid() {
        int uid = server.createUser("13900000614", "微信");
        TestServer.login(uid);
        PayActivity pay = openPay(13, "259.00");
        pay.findViewById(R.id.weichat_check).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        PayViewModel viewModel = new ViewModelProvider(pay).get(PayViewModel.class);
        // The WeChat request reaches the view model as WechatData, and its prepayid ties each
        // answer below to this order.
        TestServer.waitFor(() -> viewModel.getWechatData().getValue() != null);
        WechatData request = viewModel.getWechatData().getValue();

        // Code -2 gives the 支付失败 toast and nothing more.
        wechatAnswers(TestServer.weChatPayAnswer(-2, request.getPrepayid()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        wechatAnswers(TestServer.weChatPayAnswer(-1, request.getPrepayid()));
        // Code -1 ends in an AlertDialog reading 订单未支付, with the order still unpaid and no success
        // screen started.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("订单未支付", message.getText().toString());
        assertEquals("unpaid", lastOrder(uid).get("order_status").getAsString());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // WeChat comes to the front, pays and answers; then the pay screen is back. The screen
        // whose view model awaits the answer stays (a finishing one is gone on a phone).
        payController.pause().stop();
        // The paid answer is delivered while the pay screen is stopped; the success screen is
        // started only after the pay screen resumes, and the server then shows the order paid and
        // course 13 bought.
        wechatAnswers(TestServer.weChatPaid(uid, request.getPrepayid()));
        payController.restart().resume();
        assertFalse(pay.isFinishing());
        TestServer.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("paid", lastOrder(uid).get("order_status").getAsString());
        assertEquals(List.of(13), server.boughtCourses(uid));
    }
}
