/*
 * Shows one course: its price, favourite state and purchase status, a lesson player with speed and
 * fullscreen controls, share targets and an optional live-lesson entry. onResume asks
 * CourseDetailViewModel for the course while nothing has played yet. The observed reply runs
 * initData, which fills the views, decides access and rebuilds the player through initPlayer.
 * Choosing a lesson, whether automatically for a single-lesson course or from the pager, saves the
 * old lesson's position, loads the new URL and then waits for the saved progress to seek and
 * possibly auto-start. hasBuy and ifFree, set in initData, gate playback, fullscreen overlays and
 * live entry.
 */
package com.dralelin.android.ui.course_detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.adapter.CourseDetailFragmentAdapter;
import com.dralelin.android.base.BaseActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.Course;
import com.dralelin.android.model.Lesson;
import com.dralelin.android.myView.MyVideoPlayer;
import com.dralelin.android.reply.CourseDetailReply;
import com.dralelin.android.ui.pay.PayActivity;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseActivity {
    @BindView(R.id.detail_player)
    MyVideoPlayer detailPlayer;
    @BindView(R.id.course_name)
    TextView courseNameTv;
    @BindView(R.id.origin_price)
    TextView originPrice;
    @BindView(R.id.pre_price)
    TextView prePrice;
    @BindView(R.id.watch_num)
    TextView watchNum;
    @BindView(R.id.favor)
    ToggleButton favor;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.course_live_item)
    View courseLiveItem;
    @BindView(R.id.live_course_title)
    TextView liveCourseTitle;
    @BindView(R.id.tobe_live)
    TextView tobeLive;
    @BindView(R.id.live_time)
    TextView liveTime;
    @BindView(R.id.live_icon)
    TextView liveIcon;
    @BindView(R.id.buy_fl)
    FrameLayout buy_btn;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    /**
     * Built lazily on the first share tap and then reused, so its listeners are wired only once.
     */
    BottomSheetDialog shareDialog;
    /**
     * hasBuy and ifFree stay false until initData runs, so lesson clicks before the first reply
     * never set a URL.
     */
    boolean hasBuy = false;
    boolean ifFree = false;
    CourseDetailViewModel viewModel;
    /**
     * isPlay becomes true in onPrepared and is not reset here; once true, onResume stops
     * refetching the course.
     */
    private boolean isPlay, isPause;
    /**
     * Current playback rate, which showSpeedContainer turns into a string to mark the matching
     * option.
     */
    float speed = 1.0f;
    private OrientationUtils orientationUtils;
    private boolean cache = false;
    /**
     * Stays -1 until the lesson observer runs, and is the lesson id sent with every saved play
     * record.
     */
    int currentLessonId = -1;
    private String courseCover;
    private String url;
    private String courseName;
    private String coursePrice;
    private String shareTitle;
    private String shareSubTitle;
    private String shareImgUrl;
    /**
     * The activity itself, kept so lambdas inside the player callback can pass a Context.
     */
    private Context context;
    private int courseId;
    private Bitmap shareBitmap;
    /**
     * Set only when the reply carries a live preview, just before courseLiveItem is made visible.
     */
    private Lesson predictLesson;
    int liveLessonId;
    /**
     * Created in initPlayer and reused by setPlayUrl, which only swaps URL, title and cache before
     * building again.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Set by preEnterLive and cleared in onResume; while true, onPause releases the inline player.
     */
    boolean isEnterLive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        context = this;
        // Falls back to -1 when the launching intent carries no course_id.
        courseId = getIntent().getIntExtra("course_id", -1);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private void initView() {
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        viewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel)).get(CourseDetailViewModel.class);

        // Each reply rebuilds the whole screen, including a new player builder and pager adapter.
        viewModel.getCourseDetailReply().observe(this, courseDetailReply -> initData(courseDetailReply));

        viewModel.getLessonInfo().observe(this, lesson -> {
            // Runs before currentLessonId changes, so the position is saved against the lesson
            // being left.
            savePlayProgress();
            currentLessonId = lesson.getLess_id();
            // Without purchase or a free course the lesson id is still recorded but no URL is
            // loaded, leaving the buy overlay in place.
            if (hasBuy || ifFree)
                setPlayUrl(lesson.getLess_video_url());
        });
        detailPlayer.getBackButton().setOnClickListener(view -> onBackPressed());

        detailPlayer.findViewById(R.id.more_speed).setOnClickListener(view -> {
            showSpeedContainer();
        });
        // Action 1 means the course was favourited, anything else means it was removed; this
        // matches the values sent by favor().
        viewModel.getSetFavSuccess().observe(this, action -> ToastUtil.showLong(this, action == 1 ? "收藏成功" : "已取消收藏"));
        viewModel.getLessonProgress().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                // Negative progress is treated as the start of the lesson.
                if (progress < 0)
                    progress = 0;
                // savePlayProgress stores position / 1000 and this multiplies by 1000, so a saved
                // 95 becomes 95000 here. The option list is set on the shared manager, so it
                // applies to the next start.
                VideoOptionModel videoOptionModel = new VideoOptionModel(4, "seek-at-start", progress * 1000);
                List<VideoOptionModel> list = new ArrayList<>();
                list.add(videoOptionModel);
                GSYVideoManager.instance().setOptionModelList(list);

                Lesson lesson = viewModel.getLessonInfo().getValue();
                // Only lessons of type 1 auto-start, and only with access. The one-second delay
                // lets the rebuild from setPlayUrl settle before startPlayLogic.
                if (lesson != null && lesson.getLess_type() == 1 && (hasBuy || ifFree)) {
                    detailPlayer.postDelayed(() -> detailPlayer.startPlayLogic(), 1000);
                }
            }
        });
    }

    private void initPlayer() {
        // initPlayer runs on each course reply, so the previous helper's listener is released.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // Rotation stays off until onPrepared, and the lock button turns it off again while
        // locked.
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // A new ImageView is used as the cover because the builder attaches the thumbnail to the
        // player it builds.
        ImageView imageView = new ImageView(this);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder()
                .setThumbImageView(loadCover(imageView, courseCover))
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setCacheWithPlay(cache)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Log.d("dralelinDebug", "enterFullScreen");
                        // The fullscreen player is a separate instance from detailPlayer, so the
                        // buy overlay, cover, title and speed control must be set again on it.
                        MyVideoPlayer gsyVideoPlayer = (MyVideoPlayer) getCurPlay();
                        if (!ifFree && !hasBuy) {
                            gsyVideoPlayer.setNeedBuyLayoutVisible(View.VISIBLE);
                            gsyVideoPlayer.getBuyButton().setOnClickListener(view -> buyCourse());
                        } else
                            gsyVideoPlayer.setNeedBuyLayoutVisible(View.GONE);
                        ImageView thumbImageView = new ImageView(CourseDetailActivity.this.context);
                        gsyVideoPlayer.setThumbImageView(loadCover(thumbImageView, courseCover));
                        detailPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                        ImageView more_speed = detailPlayer.getCurrentPlayer().findViewById(R.id.more_speed);
                        TextView play_speed = detailPlayer.getCurrentPlayer().findViewById(R.id.play_speed);
                        // In fullscreen the enter-fullscreen button is hidden, and play_speed
                        // replaces more_speed as the way to open the speed panel.
                        detailPlayer.getCurrentPlayer().getFullscreenButton().setVisibility(View.GONE);
                        more_speed.setVisibility(View.INVISIBLE);
                        play_speed.setVisibility(View.VISIBLE);
                        play_speed.setOnClickListener(view -> showSpeedContainer());
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when fullscreen is left by any route.
                            orientationUtils.backToProtVideo();
                        }
                    }
                });
        // The first build has no URL; a URL is attached only once a lesson is selected and access
        // is confirmed.
        gsyVideoOptionBuilder.build(detailPlayer);

        //设置全屏按键功能
        detailPlayer.getFullscreenButton().setOnClickListener(v -> {
            // resolveByClick rotates the screen before the fullscreen window opens, so the
            // fullscreen player starts in landscape.
            orientationUtils.resolveByClick();
            detailPlayer.startWindowFullscreen(context, true, true);
        });

        // While the controls are locked, device rotation is ignored; unlocking turns it back on.
        detailPlayer.setLockClickListener((view, lock) -> {
            if (orientationUtils != null) {
                orientationUtils.setEnable(!lock);
            }
        });
    }

    /**
     * Requires initPlayer to have run, since the builder is created there. initData calls
     * initPlayer before selecting a single lesson for this reason.
     */
    private void setPlayUrl(String url) {
        // Releasing first stops the previous lesson before the builder is applied to the same view
        // again.
        detailPlayer.release();
        gsyVideoOptionBuilder
                .setUrl(url)
                .setVideoTitle(viewModel.getTitle())
                .setCacheWithPlay(cache)
                .build(detailPlayer);
    }

    private void initData(CourseDetailReply courseDetailReply) {
        // Every value used below comes from this one Course, and the lesson list is assumed to be
        // non-null for the size checks.
        Course course = courseDetailReply.getData().getCourses();
        courseNameTv.setText(course.getCour_name());
        prePrice.setText(course.getCour_preferential_price());
        originPrice.setText(course.getCour_price());
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置删除线
        // The watch count gets a fixed suffix; the number is used as the reply gives it.
        watchNum.setText(course.getCour_play_person_count() + "人在学");
        share.setOnClickListener(v -> showShareDialog());
        // url and shareImgUrl both hold the square cover, while courseCover holds the horizontal
        // one used for player thumbnails and PayActivity.
        url = course.getCour_cover_square();
        courseName = course.getCour_name();
        coursePrice = course.getCour_preferential_price();
        courseCover = course.getCour_cover_horizontal();
        favor.setChecked(course.getCour_if_favorite() == 1);
        shareTitle = course.getCour_share_title();
        shareSubTitle = course.getCour_share_sub_title();
        shareImgUrl = course.getCour_cover_square();
        //付费且未购买时显示购买按钮
        if (course.getCour_sale_type() != 0 && course.getCour_if_buyed() == 0) {
            buyTv.setText(courseDetailReply.getData().getCourses().getCour_preferential_price() + "艺点");
            buy_btn.setVisibility(View.VISIBLE);
        } else {
            buy_btn.setVisibility(View.GONE);
        }
        // The square cover is fetched as a bitmap in the background and kept in shareBitmap when
        // it arrives.
        Glide.with(this).asBitmap().load(shareImgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        shareBitmap = resource;
                    }
                });
        // Access is recomputed on every reply, so a purchase made in PayActivity shows up once the
        // course is fetched again.
        hasBuy = course.getCour_if_buyed() == 1;
        ifFree = course.getCour_sale_type() == 0;
        if (ifFree || hasBuy) {
            detailPlayer.setNeedBuyLayoutVisible(View.GONE);
        } else {
            detailPlayer.setNeedBuyLayoutVisible(View.VISIBLE);
            // The overlay's button goes through the same login check in buyCourse as the bottom
            // buy button.
            detailPlayer.getBuyButton().setOnClickListener(view -> buyCourse());
        }
        // Must run before the single-lesson selection below, because that selection reaches
        // setPlayUrl through the lesson observer.
        initPlayer();
        CourseDetailFragmentAdapter adapter = new CourseDetailFragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, this, course.getLessons());

        // 设置数据
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        // With a single lesson the tabs stay hidden and that lesson is selected right away; with
        // none the tabs stay hidden and nothing is selected.
        if (course.getLessons().size() > 1) {
            tabs.setVisibility(View.VISIBLE);
        } else if (course.getLessons().size() == 1) {
            viewModel.setLessonInfo(CommonUtils.getMyUserId(this), course.getLessons().get(0));
        }
        // The live entry appears only when the reply includes a live preview; otherwise
        // courseLiveItem is left as it was.
        if (courseDetailReply.getData().getLives_predict() != null) {
            predictLesson = courseDetailReply.getData().getLives_predict();
            courseLiveItem.setVisibility(View.VISIBLE);
            liveCourseTitle.setText(predictLesson.getLess_name());
            liveLessonId = predictLesson.getLess_id();
            // Statuses 1, 4 and 5 show the live icon, 2 shows the upcoming label with the start
            // time, and 3 relabels it for replay. Any other status leaves the three views
            // unchanged.
            switch (predictLesson.getLess_live_status()) {
                case 1:
                case 4:
                case 5:
                    liveIcon.setVisibility(View.VISIBLE);
                    tobeLive.setVisibility(View.GONE);
                    liveTime.setVisibility(View.GONE);
                    break;
                case 2:
                    liveIcon.setVisibility(View.GONE);
                    tobeLive.setVisibility(View.VISIBLE);
                    liveTime.setText(predictLesson.getLess_live_start()); //时间
                    liveTime.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    liveIcon.setVisibility(View.GONE);
                    tobeLive.setVisibility(View.VISIBLE);
                    tobeLive.setText("直播回放");
                    liveTime.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Glide is given the application context, so the load follows the application's lifecycle
     * rather than this activity's. FIT_XY stretches the cover to the view's bounds.
     */
    private ImageView loadCover(ImageView imageView, String url) {
        //增加封面
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(getApplicationContext()).load(url).into(imageView);
        return imageView;
    }


    @Override
    public void onBackPressed() {
        // Progress is saved before leaving fullscreen, while the playing instance is still
        // current.
        savePlayProgress();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        // If a fullscreen window was open, back only closes it and the activity stays.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // When opened with the special flag, the main screen is started before this one finishes.
        if (getIntent().getBooleanExtra("special", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Releases the player only when a live lesson is being entered, so normal backgrounding
        // keeps the player as it is.
        if (isEnterLive)
            detailPlayer.release();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        isEnterLive = false;
        // The course is fetched again only while nothing has prepared yet; once isPlay is true,
        // resuming does not reload or rebuild the player.
        if (!isPlay) {
            viewModel.getCourse(CommonUtils.getMyUserId(this), courseId);
            getCurPlay().onVideoResume();
            isPause = false;
        }
    }

    /**
     * Only raises the flag that onPause checks; the lesson id is not stored.
     */
    public void preEnterLive(int lessonId) {
        isEnterLive = true;
    }

    /**
     * Saves only while playing and past position 0. Milliseconds are floored to whole seconds, so
     * 95800 is stored as 95.
     */
    public void savePlayProgress() {
        if (detailPlayer != null && detailPlayer.isInPlayingState()) {
            int currentPos = getCurPlay().getCurrentPositionWhenPlaying();
            if (currentPos > 0) {
                Log.i("progressDebug", "save play pos =" + currentPos + " lessonid=" + currentLessonId + "  courseid=" + courseId);
                viewModel.savePlayRecord(CommonUtils.getMyUserId(this), courseId, currentLessonId, 0, currentPos / 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        savePlayProgress();
        // getCurPlay is used so a fullscreen instance still open at this point is the one
        // released.
        getCurPlay().release();

        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 获取当前播放器，因为全屏的时候，全屏的播放器才是正在播放的
     */
    private GSYVideoPlayer getCurPlay() {
        // Falls back to the inline player whenever no fullscreen window exists.
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    private UMWeb getUMSharerMedia() {
        // Reads the latest course reply; the share button is wired only in initData, so a reply
        // exists when this runs.
        Course course = viewModel.getCourseDetailReply().getValue().getData().getCourses();
        UMImage image = new UMImage(this, course.getCour_cover_square());
        UMWeb web = new UMWeb(course.getCour_h5());
        web.setTitle(course.getCour_share_title());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(course.getCour_share_sub_title());//描述
        return web;
    }

    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
            shareDialog.setContentView(R.layout.dialog_bottom_share);
            TextView wechat = shareDialog.findViewById(R.id.icon_share_wechat);
            // Each target builds its media at click time, so it reflects the newest course reply
            // even though the dialog is reused.
            wechat.setOnClickListener(view -> {
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(getUMSharerMedia())
                        .share();
            });

            TextView friend = shareDialog.findViewById(R.id.icon_share_friend);
            friend.setOnClickListener(view -> {
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(getUMSharerMedia())
                        .share();
            });

            TextView qq = shareDialog.findViewById(R.id.icon_share_qq);
            qq.setOnClickListener(view -> {
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(getUMSharerMedia())
                        .share();
            });

            TextView blog = shareDialog.findViewById(R.id.icon_share_blog);
            blog.setOnClickListener(view -> {
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(getUMSharerMedia())
                        .share();
            });
            Button cancel = shareDialog.findViewById(R.id.share_cancel);
            cancel.setOnClickListener(view -> shareDialog.dismiss());
        }
        shareDialog.show();
    }

    /**
     * Bound to the bottom buy button and also set as the listener for the player's buy overlay, in
     * both inline and fullscreen modes.
     */
    @OnClick(R.id.buy_fl)
    public void buyCourse() {
        if (!CommonUtils.isLogin(this)) {
            ToastUtil.showLong(this, "请先登录");
            return;
        }
        Intent intent = new Intent(this, PayActivity.class);
        // PayActivity receives the id, horizontal cover, name and discounted price captured in
        // initData.
        intent.putExtra("course_id", courseId);
        intent.putExtra("course_cover", courseCover);
        intent.putExtra("course_name", courseName);
        intent.putExtra("course_price", coursePrice);
        startActivity(intent);
    }

    @OnClick(R.id.course_live_item)
    void goToLive() {

        // Access is granted if this lesson is free (flag 1), the course is bought, or the course
        // is free. The inline player is released before the live screen opens.
        if (predictLesson.getLess_if_free() == 1 || hasBuy || ifFree) {
            detailPlayer.release();
            Intent intent = new Intent(this, CourseLiveActivity.class);
            intent.putExtra("lesson_name", predictLesson.getLess_name());
            intent.putExtra("lesson_id", predictLesson.getLess_id());
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else
            ToastUtil.showLong(this, "购买后可观看");
    }

    @OnClick(R.id.favor)
    void favor() {
        // ToggleButton has already flipped its state when this runs, so checked means favourite
        // (1) and unchecked means remove (2). If not logged in, the toggle keeps its new state and
        // nothing is sent.
        int action = favor.isChecked() ? 1 : 2;
        if (CommonUtils.isLogin(this)) {
            viewModel.setFavor(CommonUtils.getMyUserId(this), courseId, action);
        } else
            ToastUtil.showLong(this, "您还没有登录");
    }

    private void showSpeedContainer() {
        ConstraintLayout speedContainer;
        // The panel is looked up in the fullscreen player when one is current; otherwise the
        // inline player's panel is used.
        if (detailPlayer.getCurrentPlayer().isIfCurrentIsFullscreen())
            speedContainer = detailPlayer.getCurrentPlayer().findViewById(R.id.play_speed_container);
        else
            speedContainer = detailPlayer.findViewById(R.id.play_speed_container);
        // Each call toggles the panel, and the selection and listeners are set again whichever way
        // it toggles.
        if (speedContainer.getVisibility() == View.GONE) {
            speedContainer.setVisibility(View.VISIBLE);
        } else
            speedContainer.setVisibility(View.GONE);
        TextView one_point_zero = speedContainer.findViewById(R.id.one);
        TextView one_point_two_five = speedContainer.findViewById(R.id.one_twenty_five);
        TextView one_point_five = speedContainer.findViewById(R.id.one_fifty);
        TextView one_point_seven_five = speedContainer.findViewById(R.id.one_seventy_five);
        TextView two_point_zero = speedContainer.findViewById(R.id.two);
        Log.d("speedDebug", String.valueOf(speed));

        // 1.0 is marked first so it stays selected if speed matches none of the cases below.
        one_point_zero.setSelected(true);
        // String.valueOf on a float gives "1.0" for 1.0f and "2.0" for 2.0f, which is why the
        // cases carry a trailing ".0".
        switch (String.valueOf(speed)) {
            case "1.0":
                one_point_zero.setSelected(true);
                one_point_two_five.setSelected(false);
                one_point_five.setSelected(false);
                one_point_seven_five.setSelected(false);
                two_point_zero.setSelected(false);
                break;
            case "1.25":
                one_point_two_five.setSelected(true);
                one_point_zero.setSelected(false);
                one_point_five.setSelected(false);
                one_point_seven_five.setSelected(false);
                two_point_zero.setSelected(false);
                break;
            case "1.5":
                one_point_five.setSelected(true);
                one_point_two_five.setSelected(false);
                one_point_zero.setSelected(false);
                one_point_seven_five.setSelected(false);
                two_point_zero.setSelected(false);
                break;
            case "1.75":
                one_point_seven_five.setSelected(true);
                one_point_five.setSelected(false);
                one_point_two_five.setSelected(false);
                one_point_zero.setSelected(false);
                two_point_zero.setSelected(false);
                break;
            case "2.0":
                two_point_zero.setSelected(true);
                one_point_seven_five.setSelected(false);
                one_point_five.setSelected(false);
                one_point_two_five.setSelected(false);
                one_point_zero.setSelected(false);
                break;
        }

        ConstraintLayout finalSpeedContainer = speedContainer;
        // Each option stores the new rate, hides the panel and applies the rate through
        // detailPlayer. The stored value is what marks the option the next time the panel opens.
        one_point_zero.setOnClickListener(view -> {
            speed = 1.0f;
            finalSpeedContainer.setVisibility(View.GONE);
            detailPlayer.setSpeedPlaying(speed, true);
        });
        one_point_two_five.setOnClickListener(view -> {
            speed = 1.25f;
            finalSpeedContainer.setVisibility(View.GONE);
            detailPlayer.setSpeedPlaying(speed, true);
        });
        one_point_five.setOnClickListener(view -> {
            speed = 1.5f;
            finalSpeedContainer.setVisibility(View.GONE);
            detailPlayer.setSpeedPlaying(speed, true);
        });
        one_point_seven_five.setOnClickListener(view -> {
            speed = 1.75f;
            finalSpeedContainer.setVisibility(View.GONE);
            detailPlayer.setSpeedPlaying(speed, true);
        });
        two_point_zero.setOnClickListener(view -> {
            speed = 2.0f;
            finalSpeedContainer.setVisibility(View.GONE);
            detailPlayer.setSpeedPlaying(speed, true);
        });
    }
}
