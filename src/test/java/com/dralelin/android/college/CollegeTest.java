/*
 * Drives the college screens in Robolectric against a stub server that is started for each test.
 * The screens are the programme list paged by catalogue tabs inside the main activity, the
 * programme detail with its poster, call sheet and share sheet, and the sign-up form through to
 * its success screen. Each test builds activities from intents and taps views with click, so work
 * the tap posts has run. It waits with settle for replies from the server, then checks the intents
 * that were started and the enrolments the stub server holds. Both sign-up tests go through
 * openSignUp, which logs a user in, opens a detail and follows its sign-up button.
 */
package com.dralelin.android.college;

import static com.dralelin.android.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.ui.college.SignUpActivity;
import com.dralelin.android.ui.college.SignUpSuccessActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** Programmes by catalogue; programme detail, call and share; sign up. */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {
    /**
     * Handle to the stub server, used to create users, read back stored enrolments and build the
     * expected share link.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Started before each test, so every activity a test builds afterwards talks to this
        // server.
        server = TestServer.start();
    }

    /** A tap, then the main looper runs what the tap posted, as before a user's next tap. */
    private static void click(View view) {
        view.performClick();
        // Without this idle, work the click listener posts to the main looper would not have run
        // when the next lookup or assertion looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(MainActivity main, int position) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which is the position
        // under default ids. A page that has not been created yet gives null here, so settle
        // conditions can poll it safely.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + position);
        return page == null ? null : page.getView();
    }

    @Test
    public void programmesPageByCatalogueAndOpenTheTappedOne() {
        // selectNav 2 opens the main activity on the nav page that holds the programme list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selectNav", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TabLayout tabs = main.findViewById(R.id.fliter2);
        // The tabs and the first page fragment both appear only after the catalogue reply, so the
        // test waits for both before reading labels.
        settle(() -> tabs.getTabCount() == 3 && page(main, 0) != null);
        assertEquals("美术类", tabs.getTabAt(0).getText());
        assertEquals("舞蹈类", tabs.getTabAt(2).getText());

        SmartRefreshLayout refresh = page(main, 0).findViewById(R.id.refreshLayout);
        RecyclerView list = page(main, 0).findViewById(R.id.recycle_view);
        // The first reply is a full page of 10.
        settle(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(refresh.autoLoadMore());
        // The second page adds only one row, making 11. State None means the footer has finished
        // this load.
        settle(() -> list.getAdapter().getItemCount() == 11 && refresh.getState() == RefreshState.None);
        // A short page does not by itself stop paging, so this third request still starts.
        assertTrue(refresh.autoLoadMore());
        // The third reply adds nothing. The footer then shows the library's no-more-data text, the
        // count stays at 11 and autoLoadMore refuses.
        settle(() -> TestServer.texts(refresh).contains(main.getString(R.string.srl_footer_nothing)) && refresh.getState() == RefreshState.None);
        assertEquals(11, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());

        list.scrollToPosition(10);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so row 10,
        // which came only with page 2, must be scrolled in first.
        settle(() -> list.findViewHolderForAdapterPosition(10) != null);
        click(list.findViewHolderForAdapterPosition(10).itemView);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CollegeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The eleventh programme in the stub data has id 11, and that id is passed on as
        // college_id.
        assertEquals(11, detail.getIntExtra("college_id", -1));

        tabs.getTabAt(1).select();
        // The pager creates page "f1" only once its tab is selected. Its list then loads its own
        // catalogue's 2 programmes, not the first tab's.
        settle(() -> page(main, 1) != null);
        RecyclerView music = page(main, 1).findViewById(R.id.recycle_view);
        settle(() -> music.getAdapter().getItemCount() == 2);
    }

    @Test
    public void detailShowsTheProgrammeCallsAndShares() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeDetailActivity.class).putExtra("college_id", 1);
        CollegeDetailActivity detail = Robolectric.buildActivity(CollegeDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        // The title arrives from the server, so the test waits for it rather than asserting at
        // once.
        settle(() -> title.getText().toString().equals("北方美术学院 造型艺术校考集训"));
        // programme 1 has two 64x40 posters: they are shown joined, one above the other
        ImageView img = detail.findViewById(R.id.img);
        // A single 64x40 poster would be wider than tall. Waiting for height greater than width
        // means both posters have been loaded and joined.
        settle(() -> img.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) img.getDrawable()).getBitmap().getHeight() > ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
        Bitmap poster = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // Two 64x40 images stacked give 64x80, a ratio of 0.8. The 0.02 tolerance allows for
        // scaling when the bitmap is resized.
        assertEquals(64.0 / 80, (double) poster.getWidth() / poster.getHeight(), 0.02);
        // The button shows its not-yet-enrolled label because no user has signed up here.
        assertEquals("立即报名", ((TextView) detail.findViewById(R.id.sign_up)).getText().toString());

        click(detail.findViewById(R.id.call));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.phone_num));
        // Without CALL_PHONE granted, whatever activity the tap starts is not a direct call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
        // The tap also asks for CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not deliver permission results by itself, so the test grants the
        // permission and calls the callback with code 123. The detail places the call on that
        // callback.
        detail.onRequestPermissionsResult(123, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the programme's phone number as a tel: URI.
        assertEquals("tel:400-000-0000", call.getDataString());

        // Installs the share target's package so the share sheet's icon has an app to address.
        TestServer.installWeChat();
        click(detail.findViewById(R.id.sign_up_share_icon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.icon_share_wechat));
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getPackage());
        // The shared link is the server's base URL plus h5/college/ and the programme id.
        assertEquals(server.baseUrl() + "h5/college/1", share.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is the programme title shown on the detail.
        assertEquals("北方美术学院 造型艺术校考集训", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Every form row reuses the inner id input_nick, so the lookup is scoped to the given row
     * view.
     */
    private static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.input_nick)).setText(text);
    }

    /**
     * detailOut is a one-element array that hands the detail's controller back as a second result.
     * It may be null when the caller has no use for it.
     */
    private static SignUpActivity openSignUp(int userId, int programme, ActivityController<CollegeDetailActivity>[] detailOut) {
        TestServer.login(userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeDetailActivity.class).putExtra("college_id", programme);
        ActivityController<CollegeDetailActivity> controller = Robolectric.buildActivity(CollegeDetailActivity.class, intent).setup();
        CollegeDetailActivity detail = controller.get();
        TextView title = detail.findViewById(R.id.title);
        // The title leaves its placeholder once the programme has loaded. Tapping sign up before
        // that point could act on an unloaded programme.
        settle(() -> !"学院详情".contentEquals(title.getText()));
        click(detail.findViewById(R.id.sign_up));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        if (detailOut != null) detailOut[0] = controller;
        // The sign-up activity is built from the very intent the detail started, so it gets the
        // detail's extras.
        return Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
    }

    /**
     * Needed for the generic array created for openSignUp's detailOut.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void signUpIsRecordedAndTheDetailShowsIt() {
        // createUser takes a phone number and a nickname and returns the id that login and
        // enrolments use.
        int userId = server.createUser("13900000701", "报名者");
        ActivityController<CollegeDetailActivity>[] detail = new ActivityController[1];
        SignUpActivity signUp = openSignUp(userId, 1, detail);

        type(signUp.findViewById(R.id.name), "王小明");
        // The gender toggle is tapped once; the stored record's gender value below reflects this
        // tap.
        click(signUp.findViewById(R.id.gender).findViewById(R.id.gender_tb));
        click(signUp.findViewById(R.id.desire).findViewById(R.id.input_nick));
        Dialog desires = ShadowDialog.getLatestDialog();
        RecyclerView tags = desires.findViewById(R.id.recycle_view);
        // The desire tags load asynchronously into the dialog, so the test waits until all 3 rows
        // exist.
        settle(() -> tags.getChildCount() == 3);
        click(tags.getChildAt(0).findViewById(R.id.tag_tb));
        // The first and third tags are chosen. The field then shows their names joined by a comma,
        // as the assertion below expects.
        click(tags.getChildAt(2).findViewById(R.id.tag_tb));
        click(desires.findViewById(R.id.desire_submit));
        click(signUp.findViewById(R.id.identity).findViewById(R.id.input_nick));
        Dialog identities = ShadowDialog.getLatestDialog();
        click(identities.findViewById(R.id.student));
        click(identities.findViewById(R.id.identity_submit));
        click(signUp.findViewById(R.id.location).findViewById(R.id.input_nick));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker province = picker.getWindow().getDecorView().findViewWithTag("options1");
        province.setValue(1);
        // NumberPicker.setValue does not fire the change listener, so it is called by hand. That
        // refreshes the dependent city column; the same is done for city to refresh the area
        // column.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 1);
        NumberPicker city = picker.getWindow().getDecorView().findViewWithTag("options2");
        city.setValue(1);
        shadowOf(city).getOnValueChangeListener().onValueChange(city, 0, 1);
        // The area column is left at its first value. Confirming writes province, city and area
        // joined by spaces.
        click(picker.findViewById(R.id.city_picker_confirm));
        type(signUp.findViewById(R.id.phone), "13900000701");
        type(signUp.findViewById(R.id.weichat), "wx_wang");
        type(signUp.findViewById(R.id.QQ), "12345");
        assertEquals("素描,速写", ((EditText) signUp.findViewById(R.id.desire).findViewById(R.id.input_nick)).getText().toString());
        assertEquals("广东省 深圳市 福田区", ((EditText) signUp.findViewById(R.id.location).findViewById(R.id.input_nick)).getText().toString());

        click(signUp.findViewById(R.id.submit));
        // Submitting waits on the server. peekNextStartedActivity leaves the intent queued, so the
        // next line can still take it.
        settle(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        Intent success = shadowOf(signUp).getNextStartedActivity();
        assertEquals(SignUpSuccessActivity.class.getName(), success.getComponent().getClassName());
        List<JsonObject> enrolments = server.enrolments(userId);
        // Exactly one enrolment exists for this user, and its regulation_id is programme 1.
        assertEquals(1, enrolments.size());
        JsonObject e = enrolments.get(0);
        assertEquals(1, e.get("regulation_id").getAsInt());
        // All ten fields are compared as one joined string, so a failure shows every value at
        // once.
        assertEquals("王小明 男 素描,速写 学生 广东省 深圳市 福田区 13900000701 wx_wang 12345",
                String.join(" ", e.get("name").getAsString(), e.get("gender").getAsString(), e.get("desire").getAsString(),
                        e.get("identity").getAsString(), e.get("province").getAsString(), e.get("city").getAsString(),
                        e.get("area").getAsString(), e.get("phone").getAsString(), e.get("wechat").getAsString(), e.get("qq").getAsString()));

        SignUpSuccessActivity done = Robolectric.buildActivity(SignUpSuccessActivity.class, success).setup().get();
        click(done.findViewById(R.id.ok_btn));
        Intent back = shadowOf(done).getNextStartedActivity();
        assertEquals(CollegeDetailActivity.class.getName(), back.getComponent().getClassName());
        // The success screen's OK restarts the detail. newIntent delivers that intent to the
        // detail instance still held in the controller, which switches its button to the enrolled
        // label.
        detail[0].newIntent(back);
        assertEquals("报名成功", ((TextView) detail[0].get().findViewById(R.id.sign_up)).getText().toString());

        // opened again later, the detail knows the sign-up from the server
        Intent again = new Intent(RuntimeEnvironment.getApplication(), CollegeDetailActivity.class).putExtra("college_id", 1);
        CollegeDetailActivity reopened = Robolectric.buildActivity(CollegeDetailActivity.class, again).setup().get();
        // A brand-new detail instance learns of the enrolment from the server alone.
        settle(() -> "报名成功".contentEquals(((TextView) reopened.findViewById(R.id.sign_up)).getText()));
    }

    @Test
    public void signUpWithoutPhoneIsRefused() {
        int userId = server.createUser("13900000702", "漏填者");
        // Programme 12 is used, so this test's data is separate from programme 1.
        SignUpActivity signUp = openSignUp(userId, 12, null);
        type(signUp.findViewById(R.id.name), "李小红");
        click(signUp.findViewById(R.id.desire).findViewById(R.id.input_nick));
        Dialog desires = ShadowDialog.getLatestDialog();
        RecyclerView tags = desires.findViewById(R.id.recycle_view);
        settle(() -> tags.getChildCount() == 3);
        // Only a name and one desire tag are filled in; the phone and the other rows stay empty.
        click(tags.getChildAt(1).findViewById(R.id.tag_tb));
        click(desires.findViewById(R.id.desire_submit));

        click(signUp.findViewById(R.id.submit));
        // Submitting is refused on the device: a toast is shown, no activity starts and the server
        // stores nothing.
        assertEquals("请补全信息！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertTrue(server.enrolments(userId).isEmpty());
    }
}
