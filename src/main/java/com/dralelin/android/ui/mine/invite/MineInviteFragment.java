/*
 * Shows a horizontal strip of invite posters and shares the chosen one as an image. onCreateView
 * wires up the list, the guide dialog button and the share buttons. initUserName then gives the
 * adapter the user's nickname and invite URL and has this fragment's MineInviteViewModel load
 * posters, whose LiveData refills the adapter. Releasing a drag stores the widest visible poster's
 * position in showIndex and scrolls to it; each share button renders the view at that position
 * into bitmapShare and, once the target app is found installed, sends it through a ShareAction to
 * that SHARE_MEDIA target. The UMShareListener methods answer share events with toasts.
 */
package com.dralelin.android.ui.mine.invite;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dralelin.android.R;
import com.dralelin.android.adapter.InvitePosterAdapter;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.Poster;
import com.dralelin.android.model.User;
import com.dralelin.android.myView.SpacesItemDecoration;
import com.dralelin.android.util.DensityUtils;
import com.dralelin.android.util.ToastUtil;

import java.util.List;

/**
 * 邀请
 */
public class MineInviteFragment extends Fragment implements UMShareListener {
    @BindView(R.id.poster_list)
    RecyclerView posterList;
    @BindView(R.id.btn_invite_guide)
    TextView btnInviteGuide;
    @BindView(R.id.icon_share_wechat)
    TextView iconShareWechat;
    @BindView(R.id.icon_share_friend)
    TextView iconShareCircle;
    @BindView(R.id.icon_share_qq)
    TextView iconShareQq;
    @BindView(R.id.icon_share_blog)
    TextView iconShareBlog;
    InvitePosterAdapter posterAdapter;
    LinearLayoutManager layoutManager;
    LinearSmoothScroller mSmoothScroller;
    Unbinder unbinder;
    MineInviteActivity activity;
    MineInviteViewModel inviteViewModel;
    Dialog inviteProtoDialog;
    /**
     * Holds the last poster image rendered for sharing; each share replaces it.
     */
    Bitmap bitmapShare;
    /**
     * Adapter position of the poster picked by the last drag release, read by getUMSharerMedia();
     * it stays 0 until the first release.
     */
    int showIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_invite_poster, container, false);

        unbinder = ButterKnife.bind(this, view);
        // The host must be a MineInviteActivity, or this cast throws.
        activity = (MineInviteActivity) getActivity();
        DialogViewModel dialogViewModel = new ViewModelProvider(this)
                .get(DialogViewModel.class);
        // Scoped to this fragment, not its activity, so its poster and record data load into an
        // instance of its own.
        inviteViewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel))
                .get(MineInviteViewModel.class);
        posterAdapter = new InvitePosterAdapter(getActivity());
        // Each new poster list replaces the adapter's data and redraws the whole strip; the
        // activity is the lifecycle owner here.
        inviteViewModel.getPosterList().observe(activity, new Observer<List<Poster>>() {
            @Override
            public void onChanged(List<Poster> posters) {
                posterAdapter.setPosterList(posters);
                posterAdapter.notifyDataSetChanged();
            }
        });
        btnInviteGuide.setOnClickListener(v -> showInviteProtoDialog());
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        posterList.setAdapter(posterAdapter);
        // Sets the gap between posters: 10 dp converted to pixels for this screen.
        posterList.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 10)));
        mSmoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Lets the scroller ask the list's own layout manager which way a position lies.
                return layoutManager.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // -1 is LinearSmoothScroller.SNAP_TO_START, which aligns the target item's start
                // edge.
                return -1;
            }
        };
        posterList.setLayoutManager(layoutManager);
        // On release, snap to the poster that has the widest visible area
        posterList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // With no children attached there is nothing to measure, and no scroll starts.
                    if (layoutManager.getChildCount() > 0) {
                        int maxWidth = 0;
                        int start = layoutManager.findFirstVisibleItemPosition();
                        int end = layoutManager.findLastVisibleItemPosition();
                        // Defaults to the first visible item, and only a strictly wider item
                        // replaces it, so ties keep the leftmost: widths 120, 400 and 400 for
                        // positions 3 to 5 pick 4.
                        showIndex = start;
                        for (int i = start; i <= end; i++) {
                            View itemView = layoutManager.findViewByPosition(i);
                            Rect rect = new Rect();
                            // Measures only the part actually on screen, so a poster half cut off
                            // by the edge counts only its shown half.
                            itemView.getGlobalVisibleRect(rect);
                            if (maxWidth < rect.width()) {
                                maxWidth = rect.width();
                                showIndex = i;
                            }
                        }
                        mSmoothScroller.setTargetPosition(showIndex);
                        layoutManager.startSmoothScroll(mSmoothScroller);
                    }
                }
                // Returning false leaves the event to the RecyclerView, so its own dragging and
                // flinging still run.
                return false;
            }
        });
        iconShareWechat.setOnClickListener(v -> {
            share2WeXinFriend();
        });
        iconShareCircle.setOnClickListener(v -> {
            share2WeXinCircle();
        });
        iconShareQq.setOnClickListener(v -> {
            // Only QQ sharing asks for storage permissions first; without both, this tap requests
            // them and shares nothing.
            if (checkPermissionShare()) {
                share2QQ();
            }
        });

        iconShareBlog.setOnClickListener(v -> {
            share2WeiBo();
        });


        initUserName();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void showInviteProtoDialog() {
        // A new dialog is built on every tap; its close image dismisses it.
        inviteProtoDialog = new Dialog(activity);
        // requestWindowFeature has to come before the setContentView call that follows.
        inviteProtoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inviteProtoDialog.setContentView(R.layout.fragment_mine_invite_guide);
        WebView webView = inviteProtoDialog.findViewById(R.id.invite_guide_desc);
        webView.loadUrl("http://app.invite-demo.example/h5/invite_desc");
        inviteProtoDialog.getWindow().setBackgroundDrawableResource(R.drawable.corners_bg);
        ImageView closeDialog = inviteProtoDialog.findViewById(R.id.img_guide_close);
        closeDialog.setOnClickListener(view -> {
            inviteProtoDialog.dismiss();
        });
        inviteProtoDialog.show();
    }

    private void initUserName() {
        AppViewModel appViewModel = new ViewModelProvider((App) getActivity().getApplication())
                .get(AppViewModel.class);
        // Assumes the app-wide user is already loaded; a null value would throw on the next line.
        User user = appViewModel.getUser().getValue();
        String nickName = user.getUserNickname();
        // With no nickname the adapter gets neither the name nor the invite URL; posters still
        // load below.
        if (nickName != null && nickName.length() > 0) {
            posterAdapter.setUserName(nickName);
            // The query carries the user id and the invite code.
            String inviteUrl = "https://app.invite-demo.example/h5/invite?user_id=" + user.getUserId() + "&invite_code=" + user.getUserInviteCode();
            posterAdapter.setInviteUrl(inviteUrl);
        }
        inviteViewModel.getPosterList(user.getUserId());
        inviteViewModel.getInviteRecord(user.getUserId());
    }

    private Bitmap convertViewToBitmap(View view) {
        // Sized from the view's current layout, so the view must already be measured; createBitmap
        // rejects a zero width or height.
        bitmapShare = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapShare);
        // draw() paints the view and its children onto the bitmap as they are laid out on screen.
        view.draw(canvas);
        return bitmapShare;
    }

    /**
     * Child indexes count from the first visible item, so the adapter position is shifted, e.g.
     * showIndex 5 with first visible 4 gives child 1. Null while no poster is shown.
     */
    private UMImage getUMSharerMedia() {
        int start = layoutManager.findFirstVisibleItemPosition();
        int childIndex = showIndex - start;
        View view = layoutManager.getChildAt(childIndex);
        if (view == null) return null;
        // Fills bitmapShare, which the next line wraps for sharing.
        convertViewToBitmap(view);
        return new UMImage(activity, bitmapShare);
    }

    private void share2WeXinFriend() {
        UMImage image = getUMSharerMedia();
        // The image is built before the install check; if the app is missing a toast shows, and if
        // no poster view was found nothing happens.
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            if (image != null) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image).share();
            }
        } else {
            ToastUtil.showShort(activity, "未安装微信");
        }
    }

    private void share2WeXinCircle() {
        UMImage image = getUMSharerMedia();
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            if (image != null) {
                // Checks for the same app as friend sharing but posts to
                // SHARE_MEDIA.WEIXIN_CIRCLE.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image).share();
            }
        } else {
            ToastUtil.showShort(activity, "未安装微信");
        }
    }

    private boolean checkPermissionShare() {
        // True only when both read and write storage are granted; otherwise both are requested
        // with code 4 and false is returned.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        }
        return false;
    }

    private void share2QQ() {
        UMImage image = getUMSharerMedia();
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            if (image != null) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(image).share();
            }
        } else {
            ToastUtil.showShort(activity, "未安装QQ");
        }
    }

    private void share2WeiBo() {
        UMImage image = getUMSharerMedia();
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
            if (image != null) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(image).share();
            }
        } else {
            ToastUtil.showShort(activity, "未安装微博");
        }
    }

    /**
     * UMShareListener callback, an overload separate from the lifecycle onStart() above; it runs
     * as a share begins.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ToastUtil.showShort(activity, "请稍等正在分享");
    }

    /**
     * A finished share shows nothing; errors and cancels each show a toast below.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showShort(activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showShort(activity, "分享取消");
    }
}
