/*
 * Exercises the news screens against a stub server: NewsActivity's category tabs, paging list and
 * overlay of all categories, and NewsContentActivity's web page, favourite toggle and share sheet.
 * A fresh server is started before each test, and most steps use settle to wait for server replies
 * to reach the views before asserting. Taps are checked through the Intent the activity would
 * start, read from its Robolectric shadow. The stub data as the tests use it holds 13 news items
 * in all, 4 of them under 院校动态 and 5 under 备考经验, shown in four tabs beginning with 推荐.
 */
package com.dralelin.android.news;

import static com.dralelin.android.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.ui.artexam.NewsActivity;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.ui.artexam.NewsListFragment;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.google.android.material.tabs.TabLayout;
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

import java.util.Collections;

import stubserver.StubServer;

/** News by category; read, favourite and share a news item. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Replaced by setUp before each test; tests that create users or make the next catalog request
     * fail call it directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Reads the title of the row laid out at child position row, which matches the adapter
     * position only while the list is at its top; callers wait until enough rows are laid out,
     * since a missing child makes this throw.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.news_title)).getText().toString();
    }

    @Test
    public void newsByCategoryPagesAndOpensTheItem() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.art_exam_news_list_tab);
        RecyclerView list = activity.findViewById(R.id.art_exam_news_list);
        // The first page holds 10 items, so a count of 10 together with 4 tabs means both the
        // catalog reply and the first page are in.
        settle(() -> tabs.getTabCount() == 4 && list.getAdapter().getItemCount() == 10);
        assertEquals("艺考快讯", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("艺考政策", tabs.getTabAt(1).getText().toString());
        assertEquals("备考经验", tabs.getTabAt(3).getText().toString());
        assertEquals("2025年美术类统考考试说明发布", title(list, 0));

        // 13 news in all: the second page brings 3 and, being short, ends the paging.
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // autoLoadMore returns true when it starts a load; the settle waits for the 3 extra items
        // and the idle state before the next try.
        assertTrue(refresh.autoLoadMore());
        settle(() -> list.getAdapter().getItemCount() == 13 && refresh.getState() == RefreshState.None);
        // One more load is still started here and settles without adding rows; only after it does
        // autoLoadMore return false, and the count stays at 13.
        assertTrue(refresh.autoLoadMore());
        settle(() -> refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
        assertEquals(13, list.getAdapter().getItemCount());

        // The overlay of all categories: 院校动态 selects its tab and lists only its news.
        activity.findViewById(R.id.art_exam_news_category_all).performClick();
        // The overlay's labels view exists only while the overlay is open, so its being present or
        // null tells whether the overlay is shown.
        settle(() -> activity.findViewById(R.id.labels_category) != null);
        LabelsView labels = activity.findViewById(R.id.labels_category);
        // Label 1 is 院校动态 while its tab is at position 2, because the tabs start with 推荐 and the
        // labels do not.
        assertEquals("院校动态", ((TextView) labels.getChildAt(1)).getText().toString());
        labels.getChildAt(1).performClick();
        settle(() -> activity.findViewById(R.id.labels_category) == null
                && list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals("北方美术学院公布校考简章", title(list, 0));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the default, so a missing news_id extra fails instead of matching 2.
        assertEquals(2, next.getIntExtra("news_id", -1));
    }

    @Test
    public void categoriesThatFailedComeWithAPull() {
        // failNext makes the next news/catalogs request fail, so the screen opens with a single
        // tab while the first page of news still loads.
        server.failNext("news/catalogs");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.art_exam_news_list_tab);
        RecyclerView list = activity.findViewById(R.id.art_exam_news_list);
        settle(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(1, tabs.getTabCount());
        // Only the pull to refresh asks for the catalogs again; the tabs reaching 4 shows that
        // this retry filled them.
        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh());
        settle(() -> tabs.getTabCount() == 4);
        assertEquals("艺考政策", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void newsDetailFavouritesOnTheServerAndShares() {
        int userId = server.createUser("13900000501", "资讯读者");
        TestServer.login(userId);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class).putExtra("news_id", 3);
        NewsContentActivity activity = Robolectric.buildActivity(NewsContentActivity.class, open).setup().get();
        TextView title = activity.findViewById(R.id.title);
        settle(() -> title.getText().toString().equals("素描考试的三个常见失分点"));
        // The shared link is this h5 URL; the web view loads the same URL with in_app=1 appended,
        // while the shared text carries no such flag.
        String page = server.baseUrl() + "h5/news/3?news_id=3";
        assertEquals(page + "&in_app=1", shadowOf((WebView) activity.findViewById(R.id.art_news_content_view)).getLastLoadedUrl());

        ToggleButton favourite = activity.findViewById(R.id.custom_first_tb);
        assertFalse(favourite.isChecked());
        favourite.performClick();
        // The toast is the sign that the favourite request was answered; the server's list for the
        // user then holds item 3.
        settle(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, (int) server.favouriteNews(userId).get(0));

        // Reopened, the detail shows the server's state; a second tap removes it.
        activity = Robolectric.buildActivity(NewsContentActivity.class, open).setup().get();
        // The new activity learns the favourite state from the server, so the toggle turns checked
        // only after that reply, which settle waits on.
        ToggleButton again = activity.findViewById(R.id.custom_first_tb);
        settle(again::isChecked);
        again.performClick();
        settle(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.favouriteNews(userId).isEmpty());

        // Share sheet: WeChat is installed and gets the page, QQ is not and gets nothing.
        TestServer.installWeChat();
        // With WeChat installed the sheet offers it; the Intent sent is a plain ACTION_SEND aimed
        // at the WeChat package, carrying the page URL without in_app and the title as subject.
        activity.findViewById(R.id.sign_up_share_icon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.icon_share_wechat).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(page, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("素描考试的三个常见失分点", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Cancel dismisses the same dialog object that was shown, so isShowing on it turns false.
        sheet.findViewById(R.id.share_cancel).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aNewsItemSinceRemovedOffersNothingToShare() {
        TestServer.installWeChat();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class).putExtra("news_id", 99);
        NewsContentActivity activity = Robolectric.buildActivity(NewsContentActivity.class, open).setup().get();
        // news_id 99 has no item on the stub server, and the screen answers with an AlertDialog;
        // the share click after it gives a dialog without the WeChat icon.
        settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        activity.findViewById(R.id.sign_up_share_icon).performClick();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.icon_share_wechat));
    }

    @Test
    public void guestFavouriteGoesToLoginAndBackFromPushOpensMain() {
        // With special set, back starts MainActivity and the detail finishes, rather than just
        // closing.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class)
                .putExtra("news_id", 1).putExtra("special", true);
        NewsContentActivity activity = Robolectric.buildActivity(NewsContentActivity.class, open).setup().get();
        TextView title = activity.findViewById(R.id.title);
        settle(() -> title.getText().toString().equals("2025年美术类统考考试说明发布"));
        ToggleButton favourite = activity.findViewById(R.id.custom_first_tb);
        // No user is logged in, so the tap leaves the toggle unchecked and starts
        // FirstLoginActivity instead of storing a favourite.
        favourite.performClick();
        assertFalse(favourite.isChecked());
        assertEquals(FirstLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCategoryTappedAfterAnotherEndedPagesAgain() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.art_exam_news_list_tab);
        RecyclerView list = activity.findViewById(R.id.art_exam_news_list);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        settle(() -> tabs.getTabCount() == 4 && list.getAdapter().getItemCount() == 10);
        // Tabs are tapped through their views, as a user would; 院校动态 is paged to its end before
        // going back to the first tab.
        tabs.getTabAt(2).view.performClick();
        settle(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(refresh.autoLoadMore());
        settle(() -> refresh.getState() == RefreshState.None);

        // Back on 推荐 the first page is 10 again, and a load more must still bring the last 3; an
        // end of paging carried over from 院校动态 would stop it.
        tabs.getTabAt(0).view.performClick();
        settle(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(refresh.autoLoadMore());
        settle(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void theListShowsTheLastTappedCategoryAndComesBackOnceWithItsTabs() {
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.art_exam_news_list_tab);
        RecyclerView list = activity.findViewById(R.id.art_exam_news_list);
        settle(() -> tabs.getTabCount() == 4 && list.getAdapter().getItemCount() == 10);
        // Two categories tapped in a row: 院校动态's reply, if it comes, is not added to 备考经验's.
        tabs.getTabAt(2).view.performClick();
        // The second tap comes straight after the first, before its reply, so a late 院校动态 reply
        // must not be mixed into 备考经验's list.
        tabs.getTabAt(3).view.performClick();
        settle(() -> list.getAdapter().getItemCount() >= 5);
        // An extra request is run through to its reply, giving any earlier pending reply time to
        // land before the count of 5 is checked again.
        TestServer.call(NetRepository.getInstance().getArtNewsList(3, 1));
        assertEquals(5, list.getAdapter().getItemCount());

        // A new list on the shown screen: 推荐 first, then the categories, the chosen one selected.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.art_exam_fragment, new NewsListFragment()).commitNow();
        TabLayout again = activity.findViewById(R.id.art_exam_news_list_tab);
        RecyclerView shown = activity.findViewById(R.id.art_exam_news_list);
        settle(() -> again.getTabCount() == 4 && shown.getAdapter().getItemCount() == 5);
        assertEquals("推荐", again.getTabAt(0).getText().toString());
        // The new fragment shows 备考经验 at tab 3 with its 5 items, so the chosen category outlives
        // the fragment that chose it.
        assertEquals(3, again.getSelectedTabPosition());

        // Rotated with the overlay open: one list under it, and it closes.
        activity.findViewById(R.id.art_exam_news_category_all).performClick();
        settle(() -> activity.findViewById(R.id.labels_category) != null);
        // Recreated with the overlay open, the container holds the list and the overlay, 2
        // children; closing brings it to 1, so no second list is stacked under the overlay.
        NewsActivity rotated = controller.recreate().get();
        ViewGroup container = rotated.findViewById(R.id.art_exam_fragment);
        assertEquals(2, container.getChildCount());
        rotated.findViewById(R.id.news_category_close).performClick();
        settle(() -> container.getChildCount() == 1);
    }

    @Test
    public void closingTheOverlayKeepsTheTappedCategory() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.art_exam_news_list_tab);
        RecyclerView list = activity.findViewById(R.id.art_exam_news_list);
        settle(() -> tabs.getTabCount() == 4 && list.getAdapter().getItemCount() == 10);
        tabs.getTabAt(2).view.performClick();
        settle(() -> list.getAdapter().getItemCount() == 4);

        activity.findViewById(R.id.art_exam_news_category_all).performClick();
        settle(() -> activity.findViewById(R.id.labels_category) != null);
        // The overlay marks label 1 for tab 2, the same offset of one that the labels have against
        // the tabs.
        assertEquals(Collections.singletonList(1), ((LabelsView) activity.findViewById(R.id.labels_category)).getSelectLabels());
        activity.findViewById(R.id.news_category_close).performClick();
        settle(() -> activity.findViewById(R.id.labels_category) == null);
        // Closing without choosing leaves tab 2 selected and its 4 items, so no reload to another
        // category happens.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
