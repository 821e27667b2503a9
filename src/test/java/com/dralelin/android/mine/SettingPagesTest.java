/*
 * Exercises the pages inside SettingActivity: clearing the cache as a guest, the help and about
 * pages with their web pages and advisory call, feedback with gallery and camera pictures, and the
 * update check. The pages switch within one activity, so the test taps views by id and reads the
 * shared title view to know which page is showing. tap idles the main looper after each click so
 * that posted work runs. setUp starts the stub server and clears FileProvider's cached roots,
 * because each test gets new app folders. Picture answers are real files handed back through
 * Robolectric's activity-result hooks.
 */
package com.dralelin.android.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.ui.mine.setting.SettingActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import stubserver.StubServer;

/** The settings pages: cache, update check, help, about and its pages, the advisory call; feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    private StubServer server;
    private Application app;
    /**
     * Set by open(). tap, title and tile all read it, so each test must call open() first.
     */
    private SettingActivity setting;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // FileProvider caches the folders it first read. Clearing the cache makes it resolve this
        // test's folders instead of an earlier test's.
        MineSupport.freshFileProviderRoots();
    }

    private void open() {
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Clicks, then runs everything queued on the main looper, so the next page or dialog is in
     * place before the test reads it.
     */
    private void tap(int id) {
        setting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * textView10 is the title the current page sets, so it shows which page is open.
     */
    private String title() {
        return ((TextView) setting.findViewById(R.id.textView10)).getText().toString();
    }

    @Test
    public void guestSettingsClearTheCache() throws IOException {
        // Puts 2048 bytes in a subfolder of the cache. The size label shows 2048 / 1024 as
        // "2.00KB", which shows that nested files count.
        File cached = new File(app.getCacheDir(), "pictures/cover.jpg");
        cached.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        open();
        // For a guest, logout is hidden and the info entry sends the user to login.
        assertEquals(View.GONE, setting.findViewById(R.id.btn_logout).getVisibility());
        tap(R.id.btn_setting_info);
        assertEquals(FirstLoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        SuperTextView cache = setting.findViewById(R.id.btn_setting_clear_cache);
        assertEquals("2.00KB", cache.getRightString());
        tap(R.id.btn_setting_clear_cache);
        // Confirms in the clear dialog. Afterwards the cache folder holds nothing, not even the
        // subfolder, and the size label reads "0B".
        ShadowDialog.getLatestDialog().findViewById(R.id.clean_sure).performClick();
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals("0B", cache.getRightString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpAndAboutPagesOpenAndTheAdvisoryLineIsCalled() {
        // Granted before the page opens; the end of the test expects the call to start directly as
        // ACTION_CALL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        open();
        tap(R.id.btn_setting_help);
        assertEquals("帮助中心", title());
        assertEquals("http://app.example/h5/help", shadowOf((WebView) setting.findViewById(R.id.setting_help_web_view)).getLastLoadedUrl());
        // Back returns to the parent page: from help to the main settings page here, and from each
        // about subpage to the about page in the loop below.
        tap(R.id.setting_back);
        assertEquals("设置", title());

        tap(R.id.btn_setting_about);
        assertEquals("关于我们", title());
        assertEquals("Version 1.0", ((TextView) setting.findViewById(R.id.version_tv)).getText().toString());
        // The about subpages reuse the help WebView, so only the end of each loaded URL is
        // compared.
        int[] pages = {R.id.about_proto, R.id.about_introduce, R.id.about_privacy};
        String[] urls = {"agreement", "intro", "privacy"};
        for (int i = 0; i < pages.length; i++) {
            tap(pages[i]);
            String url = shadowOf((WebView) setting.findViewById(R.id.setting_help_web_view)).getLastLoadedUrl();
            assertTrue(url, url.endsWith("/h5/" + urls[i]));
            tap(R.id.setting_back);
            assertEquals("关于我们", title());
        }

        tap(R.id.about_advisory);
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_num).performClick();
        Intent call = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345678900", call.getDataString());
    }

    /**
     * Polls until the RecyclerView has laid out a holder for the position, since tiles appear only
     * after the adapter changes and a layout pass runs.
     */
    private View tile(int position) {
        RecyclerView pictures = setting.findViewById(R.id.pic_list_view);
        TestServer.waitFor(() -> pictures.findViewHolderForAdapterPosition(position) != null);
        return pictures.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the add tile and answers as the gallery (a picture file) or the camera would. */
    private void addPicture(int position, boolean camera) throws IOException {
        // The add tile opens a chooser dialog, and its gallery or camera option starts an activity
        // for a result.
        tile(position).findViewById(R.id.ivPic).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.take_photo : R.id.select_pic).performClick();
        Intent request = shadowOf(setting).getNextStartedActivityForResult().intent;
        Intent answer = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
            // For the camera, SettingProfileTest.writePicture writes a picture to the location the
            // request carries. The answer stays null, because the app then reads that file rather
            // than returned data.
            SettingProfileTest.writePicture(request);
        } else {
            assertEquals(Intent.ACTION_PICK, request.getAction());
            // For the gallery, a 30x30 PNG is written to the files folder and returned as a file
            // Uri. The position is part of the name so that each pick is a separate file.
            File picked = new File(app.getFilesDir(), "gallery" + position + ".png");
            try (OutputStream out = new FileOutputStream(picked)) {
                Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            answer = new Intent().setData(Uri.fromFile(picked));
        }
        // Delivers the answer as a RESULT_OK result for exactly the request the screen made.
        shadowOf(setting).receiveResult(request, Activity.RESULT_OK, answer);
    }

    @Test
    public void feedbackWithTwoPicturesIsStoredAndTheFormCleared() throws IOException {
        int userId = MineSupport.logIn("13900000906", "反馈");
        // Camera and storage permissions are granted and external storage is reported mounted
        // before any picture is added.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open();
        tap(R.id.btn_setting_about);
        tap(R.id.about_opinion);
        assertEquals("意见反馈", title());
        EditText input = setting.findViewById(R.id.input_opinion);
        input.setText("视频偶尔卡顿");
        TextView count = setting.findViewById(R.id.problem_input_count);
        // The counter has a leading space and counts characters against a limit of 200; six
        // characters give " 6/200".
        assertEquals(" 6/200", count.getText().toString());

        addPicture(0, false);
        addPicture(1, false);
        // Two gallery pictures and one camera picture make "3/4". Deleting tile 1 leaves two, so
        // two pictures are submitted.
        addPicture(2, true);
        TextView picCount = setting.findViewById(R.id.add_pic_count);
        assertEquals("3/4", picCount.getText().toString());
        tile(1).findViewById(R.id.ivDel).performClick();
        tap(R.id.opinion_submit);

        // Polls for the success toast, because the submit reply comes asynchronously.
        TestServer.waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> feedbacks = server.feedbacks(userId);
        assertEquals(1, feedbacks.size());
        assertEquals("视频偶尔卡顿", feedbacks.get(0).get("content").getAsString());
        assertEquals(2, feedbacks.get(0).getAsJsonArray("pics").size());
        for (JsonElement pic : feedbacks.get(0).getAsJsonArray("pics")) {
            // Each picture reaches the server as a JPEG data URL with a non-empty payload,
            // including the pictures that were picked as PNG files.
            assertTrue(pic.getAsString().startsWith("data:image/jpeg;base64,"));
            assertNotEquals("data:image/jpeg;base64,", pic.getAsString().trim());
        }
        // After a successful submit the text is emptied and the picture counter goes back to
        // "0/4".
        assertEquals("", input.getText().toString());
        assertEquals("0/4", picCount.getText().toString());
    }

    @Test
    public void updateCheckOffersTheServedVersion() {
        open();
        tap(R.id.btn_setting_check_update);
        // The update reply arrives asynchronously, so the test polls until the latest dialog is an
        // AppCompat AlertDialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("有新版本", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("新版本修复了已知问题，建议更新。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts an ACTION_VIEW intent. Its address is the server's base URL
        // with the path download/app.apk appended.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "download/app.apk", download.getDataString());
    }
}
