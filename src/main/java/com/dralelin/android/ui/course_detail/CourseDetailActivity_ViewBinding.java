/*
 * Binds the course detail activity's view fields from a root view and attaches debounced click
 * handlers to the favor, buy and live-item views. The one-argument constructor passes the window's
 * decor view as that root. The three clickable views are also kept in this object so that unbind
 * can detach their listeners after it nulls the activity's fields. unbind may run only once,
 * because the second call finds target already null and throws.
 */
package com.dralelin.android.ui.course_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dralelin.android.R;
import com.dralelin.android.myView.MyVideoPlayer;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;
    /**
     * The clickable views are held here as well as on the activity, so their listeners can still
     * be removed after unbind has nulled the activity's fields.
     */
    private View viewFavor;
    private View viewBuy;
    private View viewLiveItem;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity courseDetailActivity) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // full activity layout.
        this(courseDetailActivity, courseDetailActivity.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(final CourseDetailActivity courseDetailActivity, View view) {
        this.target = courseDetailActivity;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted description only feeds that error message.
        courseDetailActivity.detailPlayer = Utils.findRequiredViewAsType(view, R.id.detail_player, "field 'detailPlayer'", MyVideoPlayer.class);
        courseDetailActivity.courseNameTv = Utils.findRequiredViewAsType(view, R.id.course_name, "field 'courseNameTv'", TextView.class);
        courseDetailActivity.prePrice = Utils.findRequiredViewAsType(view, R.id.pre_price, "field 'prePrice'", TextView.class);
        courseDetailActivity.originPrice = Utils.findRequiredViewAsType(view, R.id.origin_price, "field 'originPrice'", TextView.class);
        courseDetailActivity.watchNum = Utils.findRequiredViewAsType(view, R.id.watch_num, "field 'watchNum'", TextView.class);
        // The favor view is looked up once and then cast, so the same instance serves as both the
        // field and the click target. The description names both the field and the handler for
        // error reporting.
        View favorView = Utils.findRequiredView(view, R.id.favor, "field 'favor' and method 'favor'");
        courseDetailActivity.favor = Utils.castView(favorView, R.id.favor, "field 'favor'", ToggleButton.class);
        this.viewFavor = favorView;
        // The debouncing listener ignores a click that arrives before the previous debounced click
        // has been released on the main thread, so a fast double tap calls favor() once.
        favorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                courseDetailActivity.favor();
            }
        });
        courseDetailActivity.share = Utils.findRequiredViewAsType(view, R.id.share, "field 'share'", ImageView.class);
        courseDetailActivity.liveCourseTitle = Utils.findRequiredViewAsType(view, R.id.live_course_title, "field 'liveCourseTitle'", TextView.class);
        courseDetailActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        courseDetailActivity.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", TabLayout.class);
        courseDetailActivity.buyTv = Utils.findRequiredViewAsType(view, R.id.buy_tv, "field 'buyTv'", TextView.class);
        // The clickable frame buy_fl is bound to the field buy_btn. The text inside it was bound
        // separately as buyTv.
        View buyView = Utils.findRequiredView(view, R.id.buy_fl, "field 'buy_btn' and method 'buyCourse'");
        courseDetailActivity.buy_btn = Utils.castView(buyView, R.id.buy_fl, "field 'buy_btn'", FrameLayout.class);
        this.viewBuy = buyView;
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                courseDetailActivity.buyCourse();
            }
        });
        View liveItemView = Utils.findRequiredView(view, R.id.course_live_item, "field 'courseLiveItem' and method 'goToLive'");
        // The live item is stored as a plain View with no cast, so its layout type is not
        // constrained.
        courseDetailActivity.courseLiveItem = liveItemView;
        this.viewLiveItem = liveItemView;
        liveItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                courseDetailActivity.goToLive();
            }
        });
        courseDetailActivity.liveIcon = Utils.findRequiredViewAsType(view, R.id.live_icon, "field 'liveIcon'", TextView.class);
        courseDetailActivity.tobeLive = Utils.findRequiredViewAsType(view, R.id.tobe_live, "field 'tobeLive'", TextView.class);
        courseDetailActivity.liveTime = Utils.findRequiredViewAsType(view, R.id.live_time, "field 'liveTime'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseDetailActivity courseDetailActivity = this.target;
        if (courseDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeated unbind fails at the null check
        // instead of running twice.
        this.target = null;
        courseDetailActivity.detailPlayer = null;
        courseDetailActivity.courseNameTv = null;
        courseDetailActivity.prePrice = null;
        courseDetailActivity.originPrice = null;
        courseDetailActivity.watchNum = null;
        courseDetailActivity.favor = null;
        courseDetailActivity.share = null;
        courseDetailActivity.liveCourseTitle = null;
        courseDetailActivity.viewPager = null;
        courseDetailActivity.tabs = null;
        courseDetailActivity.buyTv = null;
        courseDetailActivity.buy_btn = null;
        courseDetailActivity.courseLiveItem = null;
        courseDetailActivity.liveIcon = null;
        courseDetailActivity.tobeLive = null;
        courseDetailActivity.liveTime = null;
        // Removing the listeners matters because each anonymous listener captures the activity,
        // and the views would otherwise keep holding it.
        this.viewFavor.setOnClickListener(null);
        this.viewFavor = null;
        this.viewBuy.setOnClickListener(null);
        this.viewBuy = null;
        this.viewLiveItem.setOnClickListener(null);
        this.viewLiveItem = null;
    }
}
