/*
 * Robolectric tests of the invite screen against the stub server. Each test creates users and
 * invites on the server, logs one in and builds MineInviteActivity, then reads the posters,
 * dialogs, started share intent or records page. open blocks until the activity's
 * MineInviteViewModel holds invite records, so later steps can assume the first reply has been
 * handled. One test holds back the IO scheduler's work to control when requests answer, and
 * restores the default handler in a finally block.
 */
package com.dralelin.android.mine.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.ui.mine.invite.MineInviteActivity;
import com.dralelin.android.ui.mine.invite.MineInviteRecordEmpty;
import com.dralelin.android.ui.mine.invite.MineInviteViewModel;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import stubserver.StubServer;

/** Posters with the user's QR code, guide and sharing; invite records or the empty page. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private MineInviteActivity open(int uid) {
        TestServer.startLoggedIn(uid);
        MineInviteActivity activity = Robolectric.buildActivity(MineInviteActivity.class).setup().get();
        // A ViewModelProvider scoped to the activity hands back the activity's own
        // MineInviteViewModel, so its LiveData shows when the activity's request has answered.
        MineInviteViewModel records = new ViewModelProvider(activity).get(MineInviteViewModel.class);
        TestServer.waitFor(() -> records.getInviteRecord().getValue() != null);
        return activity;
    }

    @Test
    public void postersCarryTheInviteQrCodeAndShareAsImage() throws Exception {
        int uid = server.createUser("13900001201", "海报用户");
        MineInviteActivity activity = open(uid);
        RecyclerView posters = activity.findViewById(R.id.poster_list);
        // Posters come from the server, so the list is waited on before its first row is read.
        TestServer.waitFor(() -> posters.getChildCount() > 0);
        View first = posters.getChildAt(0);
        assertTrue(TestServer.texts(first).contains("海报用户"));

        // The QR image must be a BitmapDrawable; its pixels are copied row by row into an int
        // array of width times height.
        Bitmap qr = ((BitmapDrawable) ((ImageView) first.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing binarises the pixels and decodes the QR code. Its text must be the invite link
        // carrying this user's id and the invite code the server holds for them.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("https://app.invite-demo.example/h5/invite?user_id=" + uid + "&invite_code="
                + server.user(uid).get("user_invite_code").getAsString(), link);

        activity.findViewById(R.id.btn_invite_guide).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.img_guide_close).performClick();
        assertFalse(guide.isShowing());

        TestServer.installWeChat();
        // With WeChat installed, sharing starts a send intent for an image, aimed at WeChat's
        // package.
        activity.findViewById(R.id.icon_share_wechat).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_SEND, "image/*", "com.tencent.mm"),
                List.of(share.getAction(), share.getType(), share.getPackage()));
    }

    @Test
    public void recordsShowTheInviteesOrTheEmptyPage() {
        int inviter = server.createUser("13900001202", "邀请人");
        // The last argument, 10, appears on the records page alongside the count 1 and the
        // invitee's name.
        server.addInvite(inviter, server.createUser("13900001203", "受邀同学"), 10);
        MineInviteActivity activity = open(inviter);
        activity.findViewById(R.id.btn_invite_record).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.invite_list) != null
                && ((RecyclerView) activity.findViewById(R.id.invite_list)).getChildCount() == 1);
        assertTrue(TestServer.texts(activity.findViewById(R.id.fragment_layout)).containsAll(List.of("1", "10", "受邀同学")));

        // A second user with no invites gets the empty-records fragment instead of a list.
        MineInviteActivity none = open(server.createUser("13900001204", "没邀请"));
        none.findViewById(R.id.btn_invite_record).performClick();
        TestServer.waitFor(() -> none.getSupportFragmentManager().findFragmentById(R.id.fragment_layout)
                instanceof MineInviteRecordEmpty);
        assertTrue(TestServer.texts(none.findViewById(R.id.fragment_layout)).contains("暂无邀请记录"));
    }

    @Test
    public void recordsPageMadeAgainShowsTheNewCounts() throws InterruptedException {
        int inviter = server.createUser("13900001205", "邀请多人");
        server.addInvite(inviter, server.createUser("13900001206", "第一位"), 10);
        TestServer.startLoggedIn(inviter);
        ActivityController<MineInviteActivity> controller = Robolectric.buildActivity(MineInviteActivity.class).setup();
        MineInviteViewModel records = new ViewModelProvider(controller.get()).get(MineInviteViewModel.class);
        TestServer.waitFor(() -> records.getInviteRecord().getValue() != null);
        controller.get().findViewById(R.id.btn_invite_record).performClick();
        TestServer.waitFor(() -> controller.get().findViewById(R.id.invite_list) != null);

        // a second invitee joins; a configuration change (e.g. dark mode) makes the screen again and
        // the records page is opened before the records are answered
        server.addInvite(inviter, server.createUser("13900001207", "第二位"), 20);
        List<Runnable> io = new ArrayList<>();
        // Schedulers.from(io::add) turns every IO task into an entry in the io list, so no request
        // runs until the test runs it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        MineInviteActivity again;
        try {
            // recreate builds a new activity that keeps the same ViewModel store. The records page
            // is opened on it while every request is still held.
            again = controller.recreate().get();
            again.findViewById(R.id.btn_invite_record).performClick();
            TestServer.waitFor(() -> again.findViewById(R.id.invite_list) != null);
            // Each held request runs on its own thread and is joined before the next starts, so
            // they answer one at a time and off the main thread.
            for (Runnable request : io) {
                Thread thread = new Thread(request);
                thread.start();
                thread.join();
            }
        } finally {
            // Passing null restores RxJava's default IO scheduler even if a step above throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        TestServer.waitFor(() -> ((RecyclerView) again.findViewById(R.id.invite_list)).getChildCount() == 2);
        // There are two invitees, and the second count is 10 + 20 = 30.
        assertEquals("2", ((TextView) again.findViewById(R.id.invite_people_count)).getText().toString());
        assertEquals("30", ((TextView) again.findViewById(R.id.invite_yidian_count)).getText().toString());
    }

    @Test
    public void shareBeforeThePostersArriveDoesNothing() {
        TestServer.startLoggedIn(server.createUser("13900001208", "急着分享"));
        // The activity is only created and started, never resumed, so the share tap comes before
        // any poster is shown.
        MineInviteActivity activity = Robolectric.buildActivity(MineInviteActivity.class).create().start().get();
        activity.findViewById(R.id.icon_share_wechat).performClick();
        // WeChat is not made to look installed here, so the not-installed toast is the expected
        // answer.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
