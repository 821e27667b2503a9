/*
 * Shows one news article in a WebView, loaded through NewsDetailViewModel for the current user and
 * the news_id extra. The news LiveData fills the title, the favorite toggle and the page, and the
 * favorite result shows a toast. App bar clicks either toggle the favorite, sending a signed-out
 * user to login, or open a share sheet. Each share button builds the shared link from the loaded
 * news at the moment it is tapped.
 */
package com.dralelin.android.ui.artexam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.base.CustomAppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.News;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.ToastUtil;

public class NewsContentActivity extends CustomAppBarActivity {
    Context context;
    @BindView(R.id.art_news_content_view)
    WebView artNewsContentView;

    NewsDetailViewModel viewModel;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.custom_first_tb)
    ToggleButton customFirstTb;
    /**
     * newsId and newsTitle are set only when the detail arrives in initData; before that they hold
     * 0 and null.
     */
    int newsId;
    String newsTitle;

    BottomSheetDialog shareDialog;

    Unbinder binder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_news_content);
        context = this;

        binder = ButterKnife.bind(this);

        initAppBar(true, true);

        // The factory receives this activity's DialogViewModel, so the detail view model is built
        // with that same instance.
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        viewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel)).get(NewsDetailViewModel.class);

        // load data
        viewModel.getNewsDetail(CommonUtils.getMyUserId(this), getIntent().getIntExtra("news_id", -1));
        // The observer is registered after the request starts, but LiveData delivers the latest
        // value to a new observer, so an early reply still arrives.
        viewModel.getNewsLiveData().observe(this, news -> initData(news));
        viewModel.getSetFavSuccess().observe(this, action -> showToast(action));
    }

    private void showToast(int action) {
        // An action of 1 means the article was just favorited; any other value is shown as an
        // unfavorite.
        ToastUtil.showLong(this, action == 1 ? "收藏成功" : "已取消收藏");
    }

    private void initData(News news) {
        newsTitle = news.getNewsTitle();
        title.setText(newsTitle);
        // The toggle mirrors the server flag, where 1 means favorited.
        customFirstTb.setChecked(news.getIfFav() == 1);
        // The flag is joined with an ampersand, so the news URL is expected to already carry a
        // query part.
        artNewsContentView.loadUrl(news.getNewsUrl()+"&in_app=1");
        newsId = news.getNewsId();
    }

    /**
     * Uses the current LiveData value, set by then: the share sheet opens only once the detail has
     * loaded.
     */
    private UMWeb getUMSharerMedia() {
        News news = viewModel.getNewsLiveData().getValue();

        UMImage cover =
                new UMImage(this, news.getNewsShareCover());

        // The shared link is the plain news URL, without the in-app flag that the WebView adds.
        UMWeb web = new UMWeb(news.getNewsUrl());
        web.setTitle(news.getNewsShareTitle());//标题
        web.setThumb(cover);  //缩略图
        web.setDescription(news.getNewsShareSubTitle());//描述
        return web;
    }

    public void showShareDialog() {
        // Before the detail has loaded there is nothing to share.
        if (viewModel.getNewsLiveData().getValue() == null) return;
        // The sheet and its listeners are built on first use and then reused; each tap still reads
        // the current news through getUMSharerMedia.
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
            shareDialog.setContentView(R.layout.dialog_bottom_share);

            TextView wechatShare = shareDialog.findViewById(R.id.icon_share_wechat);
            wechatShare.setOnClickListener(v ->
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(getUMSharerMedia())
                            .share());
            TextView friendShare = shareDialog.findViewById(R.id.icon_share_friend);
            friendShare.setOnClickListener(v ->
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(getUMSharerMedia())
                            .share());

            TextView qqShare = shareDialog.findViewById(R.id.icon_share_qq);
            qqShare.setOnClickListener(v ->
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(getUMSharerMedia())
                            .share());

            TextView blogShare = shareDialog.findViewById(R.id.icon_share_blog);
            blogShare.setOnClickListener(v ->
                    new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                            .withMedia(getUMSharerMedia())
                            .share());

            Button shareCancel = shareDialog.findViewById(R.id.share_cancel);
            shareCancel.setOnClickListener(v -> {
                shareDialog.dismiss();
            });
        }

        shareDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the bound view fields are null from here on.
        binder.unbind();
    }

    @Override
    protected String setAppBarTitle() {
        // This returns null if it is read before initData runs, because newsTitle is set only
        // there.
        return newsTitle;
    }

    @Override
    protected void onAppBarClick(int id) {
        switch (id) {
            // Case 1 is the favorite toggle, which has already flipped when this runs: checked
            // sends action 1 and unchecked sends 2.
            case 1:
                if (CommonUtils.isLogin(this)) {
                    viewModel.setFavor(CommonUtils.getMyUserId(this), newsId,
                            customFirstTb.isChecked() ? 1 : 2);
                } else {
                    // When signed out, this undoes the flip so the toggle still shows the server
                    // state, then opens login.
                    customFirstTb.setChecked(!customFirstTb.isChecked());
                    startActivity(new Intent(this, FirstLoginActivity.class));
                }
                break;
            // Case 2 opens the share sheet; any other id does nothing.
            case 2:
                showShareDialog();
        }
    }

    public String getNewsUrl() {
        News news = viewModel.getNewsLiveData().getValue();
        // Null until the detail has loaded.
        return news == null ? null : news.getNewsUrl();
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    /**
     * Does nothing if the share sheet was never opened.
     */
    public void closeShareFragment() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * 返回时若带有special标记则先打开主页，再关闭当前页面
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("special", false)) startActivity(new Intent(this, MainActivity.class));
        super.onBackPressed();
    }
}
