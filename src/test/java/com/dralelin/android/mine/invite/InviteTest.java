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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** J35 posters with the user's QR code, guide and sharing; J36 invite records or the empty page. */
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
        MineInviteViewModel records = new ViewModelProvider(activity).get(MineInviteViewModel.class);
        TestServer.waitFor(() -> records.getInviteRecord().getValue() != null);
        return activity;
    }

    @Test
    public void postersCarryTheInviteQrCodeAndShareAsImage() throws Exception {
        int uid = server.createUser("13900001201", "海报用户");
        MineInviteActivity activity = open(uid);
        RecyclerView posters = activity.findViewById(R.id.poster_list);
        TestServer.waitFor(() -> posters.getChildCount() > 0);
        View first = posters.getChildAt(0);
        assertTrue(TestServer.texts(first).contains("海报用户"));

        Bitmap qr = ((BitmapDrawable) ((ImageView) first.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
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
        activity.findViewById(R.id.icon_share_wechat).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_SEND, "image/*", "com.tencent.mm"),
                List.of(share.getAction(), share.getType(), share.getPackage()));
    }

    @Test
    public void recordsShowTheInviteesOrTheEmptyPage() {
        int inviter = server.createUser("13900001202", "邀请人");
        server.addInvite(inviter, server.createUser("13900001203", "受邀同学"), 10);
        MineInviteActivity activity = open(inviter);
        activity.findViewById(R.id.btn_invite_record).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.invite_list) != null
                && ((RecyclerView) activity.findViewById(R.id.invite_list)).getChildCount() == 1);
        assertTrue(TestServer.texts(activity.findViewById(R.id.fragment_layout)).containsAll(List.of("1", "10", "受邀同学")));

        MineInviteActivity none = open(server.createUser("13900001204", "没邀请"));
        none.findViewById(R.id.btn_invite_record).performClick();
        TestServer.waitFor(() -> none.getSupportFragmentManager().findFragmentById(R.id.fragment_layout)
                instanceof MineInviteRecordEmpty);
        assertTrue(TestServer.texts(none.findViewById(R.id.fragment_layout)).contains("暂无邀请记录"));
    }
}
