/*
 * Robolectric tests that drive the settings screens of the mine section against a stub server.
 * Each test logs a phone number in through MineSupport, builds SettingActivity either directly or
 * from the main screen, and taps real views and dialogs. It then checks both the screen and the
 * user record the server holds. setUp grants camera and storage permissions before any activity
 * exists. writePicture plays the camera and crop apps by writing a small PNG where each request
 * asks. The city wheel test measures and draws a CityPickerView by hand, feeds it made-up touches
 * through drag and lift, and reads its rows back through provinces.
 */
package com.dralelin.android.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.myView.CityPickerView;
import com.dralelin.android.ui.mine.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** Editing personal info; the account page and WeChat binding. */
@RunWith(RobolectricTestRunner.class)
public class SettingProfileTest {

    /**
     * Stub server from TestServer.start; tests read saved user records back from it with user(id).
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        MineSupport.freshFileProviderRoots();
        // Permissions are granted on the application before any activity is built, so the avatar
        // flow finds camera and storage access already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // External storage is reported as mounted for the picture paths that the camera and crop
        // steps write under.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Reads a view's current text by id; the view must be a TextView or a subclass such as
     * EditText or Button, otherwise the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Under Robolectric, tapping the avatar only records a start request. The recorded intent is
     * replayed into a real SettingActivity, and setup() takes it through create, start and resume
     * so its views are filled.
     */
    private static SettingActivity openInfoFromAvatar(MainActivity main) {
        main.findViewById(R.id.mine_avatar).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void savedProfileShowsInTheHeaderAndOnReopening() {
        // logIn returns the new user's id, which is used later to read that record from the
        // server.
        int userId = MineSupport.logIn("13900000903", "旧名");
        // selectNav 3 opens the main screen on the tab that holds mine_avatar, mine_nicke_name and
        // mine_sign.
        Intent tab = new Intent(app, MainActivity.class).putExtra("selectNav", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        SettingActivity info = openInfoFromAvatar(main);
        // Before any edit, the input_sign view shows the logged-in phone number.
        assertEquals("13900000903", text(info, R.id.input_sign));

        ((EditText) info.findViewById(R.id.input_nick)).setText("小艺生");
        // One tap flips the sex toggle; below it is saved as 男 and shows checked when the page is
        // opened again.
        info.findViewById(R.id.sex_toggle_btn).performClick();
        info.findViewById(R.id.btn_education).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView educations = sheet.findViewById(R.id.edu_list);
        // Position 3 in the education list is the entry that the confirm then writes as 高三.
        educations.performItemClick(null, 3, 3);
        sheet.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("高三", text(info, R.id.btn_education));

        info.findViewById(R.id.btn_direction).performClick();
        sheet = ShadowDialog.getLatestDialog();
        RecyclerView directions = sheet.findViewById(R.id.recycle_view);
        // The direction rows arrive asynchronously, so the test waits for all three before tapping
        // the first two.
        TestServer.waitFor(() -> directions.getChildCount() == 3);
        directions.getChildAt(0).findViewById(R.id.tag_tb).performClick();
        directions.getChildAt(1).findViewById(R.id.tag_tb).performClick();
        sheet.findViewById(R.id.desire_submit).performClick();
        // The two chosen directions are joined with a comma and no space.
        assertEquals("美术类,音乐类", text(info, R.id.btn_direction));

        info.findViewById(R.id.btn_sign).performClick();
        sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.input_sign)).setText("热爱画画");
        // Four characters typed make the counter read " 4/20", with the leading space.
        assertEquals(" 4/20", ((TextView) sheet.findViewById(R.id.sign_word_count)).getText().toString());
        sheet.findViewById(R.id.sign_confirm).performClick();

        // The test waits for the activity to finish before reading the toast and the server
        // record.
        info.findViewById(R.id.setting_save).performClick();
        TestServer.waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.user(userId);
        assertEquals("小艺生", saved.get("user_nickname").getAsString());
        assertEquals("男", saved.get("user_gender").getAsString());
        assertEquals("高三", saved.get("user_edu").getAsString());
        assertEquals("美术类,音乐类", saved.get("user_art_direction").getAsString());
        assertEquals("热爱画画", saved.get("user_signature").getAsString());
        // The main activity was never rebuilt, so these checks show that its header picked up the
        // saved nickname and signature in place.
        assertEquals("小艺生", text(main, R.id.mine_nicke_name));
        assertEquals("热爱画画", text(main, R.id.mine_sign));

        // Opening the page a second time must read every field back from the saved profile.
        SettingActivity again = openInfoFromAvatar(main);
        assertEquals("小艺生", text(again, R.id.input_nick));
        assertTrue(((ToggleButton) again.findViewById(R.id.sex_toggle_btn)).isChecked());
        assertEquals("高三", text(again, R.id.btn_education));
        assertEquals("美术类,音乐类", text(again, R.id.btn_direction));
        assertEquals("热爱画画", text(again, R.id.btn_sign));
    }

    /**
     * Plays the camera or crop app: writes a picture where the request asks for it (a file uri, or
     * a FileProvider uri under its "pictures" root, the app's external Pictures folder).
     */
    static File writePicture(Intent request) throws IOException {
        // EXTRA_OUTPUT must be present; a request without it fails here with a
        // NullPointerException.
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A file uri gives its path directly. Any other scheme is taken as a FileProvider uri:
        // only its last segment is kept, and the file is placed in the app's external Pictures
        // folder.
        File file = "file".equals(output.getScheme()) ? new File(output.getPath()) : new File(
                RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 40 PNG is enough for the app to find a picture file at the requested
            // place.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws IOException {
        int userId = MineSupport.logIn("13900000904", "头像");
        // Passing btn_setting_info as the type opens SettingActivity straight on the profile page
        // instead of the settings list.
        Intent intent = new Intent(app, SettingActivity.class).putExtra("type", R.id.btn_setting_info);
        SettingActivity info = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        info.findViewById(R.id.text_view_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();

        // The take-photo choice must start the camera for a result; this is the intent the test
        // then answers.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written before the result is delivered, and the result carries no data
        // intent, so the app has to find the picture at the uri it asked for.
        writePicture(camera);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // A successful camera result is followed by a crop request, which is answered the same
        // way.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writePicture(crop);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        info.findViewById(R.id.setting_save).performClick();
        TestServer.waitFor(info::isFinishing);
        String avatar = server.user(userId).get("user_avatar").getAsString();
        // The uploaded avatar address starts with the server base URL, the img/avatar path and the
        // user id; the assertion message prints the full value on failure.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "img/avatar" + userId));
        // The local user record must hold exactly the address the server saved.
        assertEquals(avatar, MineSupport.user().getUserAvatar());
    }

    @Test
    public void accountPageBindsWeChat() {
        int userId = MineSupport.logIn("13900000905", "绑定");
        // With no extras, the activity opens on its settings list.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_setting_account).performClick();
        // Running the main looper lets the switch to the account page finish before its views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13900000905", text(setting, R.id.account_phone));
        TextView bind = setting.findViewById(R.id.account_bind);
        assertEquals("未绑定", bind.getText().toString());

        // WeChat is made to look installed, so tapping bind starts its sign-in request.
        TestServer.installWeChat();
        // The same sign-in answer, carrying openid, unionid and a display name, is reused for both
        // attempts.
        Intent answer = new Intent().putExtra("openid", "wx-open-905").putExtra("unionid", "wx-union-905")
                .putExtra("name", "微信用户");
        // The first bind request fails on its way: the page says so and stays unbound.
        server.failNext("user/bind");
        bind.performClick();
        Intent signIn = shadowOf(setting).getNextStartedActivityForResult().intent;
        // The sign-in request is addressed to WeChat's own package.
        assertEquals("com.tencent.mm", signIn.getPackage());
        shadowOf(setting).receiveResult(signIn, Activity.RESULT_OK, answer);
        // The failure toast only comes after the bind request fails, so the test waits for it
        // rather than checking at once.
        TestServer.waitFor(() -> "微信绑定失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未绑定", bind.getText().toString());

        bind.performClick();
        signIn = shadowOf(setting).getNextStartedActivityForResult().intent;
        shadowOf(setting).receiveResult(signIn, Activity.RESULT_OK, answer);

        // On the second attempt the label turns to 已绑定, and the server keeps the openid from the
        // answer.
        TestServer.waitFor(() -> bind.getText().toString().equals("已绑定"));
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wx-open-905", server.user(userId).get("user_openid").getAsString());
    }

    @Test
    public void secondSaveInOneVisitShowsItsOwnReply() {
        int userId = MineSupport.logIn("13900000907", "初始");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each pass opens the profile page from the settings list, renames and saves, all within
        // one activity instance.
        for (String nick : new String[]{"第一版", "第二版"}) {
            setting.findViewById(R.id.btn_setting_info).performClick();
            // Idling the main looper lets the page switch finish so that input_nick exists.
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) setting.findViewById(R.id.input_nick)).setText(nick);
            setting.findViewById(R.id.setting_save).performClick();
            // Right after the tap the title still reads 个人资料, because the reply has not yet been
            // handled.
            assertEquals("个人资料", text(setting, R.id.textView10));
            // Each pass waits for its own nickname in the local user record before the next pass
            // begins, so the second reply cannot be mistaken for the first.
            TestServer.waitFor(() -> nick.equals(MineSupport.user().getUserNickname()));
        }
        assertEquals("第二版", server.user(userId).get("user_nickname").getAsString());
        // After the second reply the title is back to 设置, the settings list.
        assertEquals("设置", text(setting, R.id.textView10));
    }

    @Test
    public void editsOutliveTheCameraAndEachSaveAnswerActsOnce() {
        int userId = MineSupport.logIn("13900000908", "原名");
        Intent intent = new Intent(app, SettingActivity.class).putExtra("type", R.id.btn_setting_info);
        // The controller is kept so the test can pause, stop and restart this same instance.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        SettingActivity info = controller.get();
        ((EditText) info.findViewById(R.id.input_nick)).setText("新名");
        info.findViewById(R.id.btn_sign).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.input_sign)).setText("新签名");
        sheet.findViewById(R.id.sign_confirm).performClick();

        // the camera comes to the front and is left without a picture
        info.findViewById(R.id.text_view_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        // Pausing and then stopping puts the activity in the background, as when the camera app
        // covers it; the cancelled result is delivered while it is stopped.
        controller.pause().stop();
        shadowOf(info).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // Restarting and resuming brings the same instance back, and the typed nickname and
        // confirmed signature must still be shown.
        controller.restart().resume();
        assertEquals("新名", text(info, R.id.input_nick));
        assertEquals("新签名", text(info, R.id.btn_sign));

        // a double tap on save: two answers, each shown once
        int toasts = ShadowToast.shownToastCount();
        info.findViewById(R.id.setting_save).performClick();
        info.findViewById(R.id.setting_save).performClick();
        // Waits for at least two new toasts, one per save reply.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() >= toasts + 2);
        // Half a second more of wall-clock time gives a late third toast the chance to appear
        // before the exact count is checked.
        long settled = System.currentTimeMillis() + 500;
        TestServer.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("新签名", server.user(userId).get("user_signature").getAsString());
    }

    @Test
    public void directionSheetOpensAgainWithTheChosenDirectionsChecked() {
        MineSupport.logIn("13900002101", "方向");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_setting_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first pass taps row 0 only; the second pass taps rows 0 and 1.
        for (int[] taps : new int[][]{{0}, {0, 1}}) {
            setting.findViewById(R.id.btn_direction).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            RecyclerView directions = sheet.findViewById(R.id.recycle_view);
            TestServer.waitFor(() -> directions.getChildCount() == 3);
            // the second time 美术类 shows checked, so its tap takes it out again
            assertEquals(taps.length == 2, ((ToggleButton) directions.getChildAt(0).findViewById(R.id.tag_tb)).isChecked());
            for (int row : taps) directions.getChildAt(row).findViewById(R.id.tag_tb).performClick();
            sheet.findViewById(R.id.desire_submit).performClick();
        }
        // Row 0 went on and then off, and row 1 went on, which leaves 音乐类 alone.
        assertEquals("音乐类", text(setting, R.id.btn_direction));
    }

    /** The province texts the city wheel draws in its left column, top to bottom, each with its height. */
    private static List<Map.Entry<String, Float>> provinces(CityPickerView wheel) {
        List<Map.Entry<String, Float>> drawn = new ArrayList<>();
        // The 1 by 1 bitmap only gives the Canvas a target. drawText is overridden, so nothing is
        // painted and each call is only recorded.
        wheel.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Only text whose x lies in the left third counts; on the 900 px wide wheel that
                // means below 300 px.
                if (x < wheel.getWidth() / 3f) drawn.add(Map.entry(text, y));
            }
        });
        return drawn;
    }

    /** A finger on the wheel's left column: down at the first height, then through the others, step ms apart. */
    private static void drag(CityPickerView wheel, long step, float... heights) {
        // All events in one call share this down time, and each later event is step ms further on,
        // so step sets the finger's speed.
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < heights.length; i++) {
            // x is fixed at 100, inside the left third of a 900 px wheel. The first height is the
            // down event and the rest are moves.
            wheel.dispatchTouchEvent(MotionEvent.obtain(start, start + i * step, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, heights[i], 0));
        }
    }

    /**
     * Ends a gesture with an up event at the given height, timed after ms past the current uptime.
     */
    private static void lift(CityPickerView wheel, long after, float height) {
        long start = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(start, start + after, MotionEvent.ACTION_UP, 100, height, 0));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void cityWheelShowsFiveProvincesFollowsTheFingerAndSettlesOnTheNearest() {
        CityPickerView wheel = new CityPickerView(app);
        // Width is exactly 900 px and height is unspecified, so the wheel picks its own height,
        // which layout then uses.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        wheel.layout(0, 0, 900, wheel.getMeasuredHeight());
        // rest holds the drawn rows before any touch: five provinces, with 北京 in the middle at
        // index 2.
        List<Map.Entry<String, Float>> rest = provinces(wheel);
        assertEquals(Arrays.asList("福建省", "河北省", "北京", "新疆维吾尔自治区", "陕西省"), rest.stream().map(Map.Entry::getKey).collect(Collectors.toList()));

        // items are 126 px: a 40 px pull moves 北京 40 px down (give or take a divider) and lets go on it
        drag(wheel, 300, 500, 540);
        // The move is read as 北京's new y minus its resting y, with 5 px of slack.
        float moved = provinces(wheel).stream().filter(e -> e.getKey().equals("北京")).findFirst().get().getValue() - rest.get(2).getValue();
        assertEquals(40, moved, 5);
        // After a slow lift with no new movement, the selection is still 北京.
        lift(wheel, 1000, 540);
        assertEquals("北京", wheel.getSelected(0));
        // a long pull past the whole list, 0.7 items up and 1.7 items down each settle on the nearest
        drag(wheel, 300, 100, 100 + 13 * 126 + 20);
        assertEquals("河北省", provinces(wheel).get(2).getKey());
        lift(wheel, 1000, 100 + 13 * 126 + 20);
        assertEquals("河北省", wheel.getSelected(0));
        // 500 to 412 is 88 px up, about 0.7 of a 126 px item, which rounds to one row: from 河北省 on
        // to 北京, the next row down in the resting order.
        drag(wheel, 300, 500, 412);
        lift(wheel, 1000, 412);
        assertEquals("北京", wheel.getSelected(0));
        // 300 to 514 is 214 px down, about 1.7 items, which rounds to two rows back: from 北京 past
        // 河北省 to 福建省.
        drag(wheel, 300, 300, 514);
        lift(wheel, 1000, 514);
        assertEquals("福建省", wheel.getSelected(0));

        // a fast flick runs on for ten items and settles there
        drag(wheel, 10, 300, 330, 360);
        lift(wheel, 30, 360);
        // Three seconds of main looper time let the run-on movement finish before the selection is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        provinces(wheel);
        assertEquals("北京", wheel.getSelected(0));
    }
}
