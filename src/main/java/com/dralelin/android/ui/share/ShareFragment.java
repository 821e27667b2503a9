/*
 * Shows the same share panel layout as the article share screen and sends the host's article URL
 * and title to WeChat, WeChat Moments or QQ, with each button's handler written as an anonymous
 * View.OnClickListener. Every handler, including the cancel button, casts getActivity() to
 * NewsContentActivity, so hosting the fragment in any other activity fails with ClassCastException
 * on the first tap. QQ sharing goes through a Tencent instance whose callback is kept in
 * myIUiListener, and onActivityResult feeds the returned intent back to it. onDestroyView releases
 * the view bindings.
 */
package com.dralelin.android.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dralelin.android.R;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.util.WxShareUtil;

public class ShareFragment extends Fragment {
    public static final String TAG = "ShareFragment";
    // 公共部分
    Unbinder unbinder;
    @BindView(R.id.icon_share_wechat)
    TextView iconShareWechat;
    @BindView(R.id.icon_share_friend)
    TextView iconShareFriend;
    @BindView(R.id.icon_share_qq)
    TextView iconShareQq;
    @BindView(R.id.icon_share_blog)
    TextView iconShareBlog;
    @BindView(R.id.share_cancel)
    Button shareCancel;
    /**
     * Assigned in shareToQQ, so it is null until the first QQ share and is replaced on each one.
     */
    MyIUiListener myIUiListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_share, container, false);
        // The listeners below are attached to fields that exist only after this bind; the Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // 关闭弹窗
        shareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsContentActivity) getActivity()).closeShareFragment();
            }
        });

        // 微信
        iconShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsContentActivity activity = (NewsContentActivity) getActivity();
                // The second argument, 0 here and 1 in the 朋友圈 handler, is the only difference
                // between the two WeChat paths.
                WxShareUtil.shareWeb(activity, 0, "YOUR_WX_APP_ID", activity.getNewsUrl(), activity.getNewsTitle(), "test", null);
            }
        });

        // 朋友圈
        iconShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsContentActivity activity = (NewsContentActivity) getActivity();
                WxShareUtil.shareWeb(activity, 1, "YOUR_WX_APP_ID", activity.getNewsUrl(), activity.getNewsTitle(), "test", null);
            }
        });

        // QQ
       iconShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQQ();
            }
        });

        return view;
    }

    // 分享到QQ
    private void shareToQQ() {
        // A new Tencent instance is created on every QQ tap, from the application context rather
        // than the activity.
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        NewsContentActivity activity = (NewsContentActivity) getActivity();
        Bundle qqBundle = new Bundle();
        qqBundle.putInt("req_type", 1);//设置分享类型为默认类型
        qqBundle.putString("title", activity.getNewsTitle());
        qqBundle.putString("summary", "最新前沿文章推荐阅读");
        qqBundle.putString("targetUrl", activity.getNewsUrl());
        qqBundle.putString("appName", "艺点通");
        // Assigning and passing the listener together lets onActivityResult hand the QQ result to
        // the same callback this share used.
        tencent.shareToQQ(activity, qqBundle, myIUiListener = new MyIUiListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes get only the default Fragment handling.
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 11103)) {
            Tencent.handleResultData(data, myIUiListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    class MyIUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Log.i(TAG, "QQ shared success");
        }

        @Override
        public void onError(UiError uiError) {
            Log.i(TAG, "QQ shared success");
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "QQ shared success");
        }
    }
}
