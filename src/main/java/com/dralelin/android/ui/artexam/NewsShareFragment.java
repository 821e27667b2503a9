/*
 * Shows a share panel for the article open in the host activity and sends its URL and title to
 * WeChat, WeChat Moments or QQ. onCreateView inflates the layout, binds the views and wires each
 * button. Every handler casts getActivity() to NewsContentActivity, so the fragment must be hosted
 * there. The QQ path creates a Tencent instance and keeps its callback in myIUiListener, and
 * onActivityResult later hands the returned intent to that same listener. onDestroyView releases
 * the view bindings.
 */
package com.dralelin.android.ui.artexam;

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
import com.dralelin.android.util.WxShareUtil;

public class NewsShareFragment extends Fragment {
    public static final String TAG = "NewsShare";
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
     * Set only by shareToQQ, so it stays null until the QQ button has been pressed at least once,
     * and each press replaces it.
     */
    MyIUiListener myIUiListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_share, container, false);
        // Binding must happen before any listener is attached, since the view fields below are
        // null until then; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // 关闭弹窗
        shareCancel.setOnClickListener(v -> ((NewsContentActivity) getActivity()).closeShareFragment());

        // 微信
        iconShareWechat.setOnClickListener(v -> {
            NewsContentActivity activity = (NewsContentActivity) getActivity();
            // Passes 0 as the second argument, where the 朋友圈 handler passes 1; WxShareUtil decides
            // what each value means.
            WxShareUtil.shareWeb(activity, 0, "YOUR_WX_APP_ID", activity.getNewsUrl(), activity.getNewsTitle(), "test", null);
        });

        // 朋友圈
        iconShareFriend.setOnClickListener( v -> {
            NewsContentActivity activity = (NewsContentActivity) getActivity();
            WxShareUtil.shareWeb(activity, 1, "YOUR_WX_APP_ID", activity.getNewsUrl(), activity.getNewsTitle(), "test", null);
        });

        // QQ
        iconShareQq.setOnClickListener( v -> {
            shareToQQ();
        });

        return view;
    }

    // 分享到QQ
    private void shareToQQ() {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        NewsContentActivity activity = (NewsContentActivity) getActivity();
        Bundle qqBundle = new Bundle();
        qqBundle.putInt("req_type", 1);//设置分享类型为默认类型
        qqBundle.putString("title", activity.getNewsTitle());
        qqBundle.putString("summary", "最新前沿文章推荐阅读");
        qqBundle.putString("targetUrl", activity.getNewsUrl());
        qqBundle.putString("appName", "艺点通");
        // The listener is stored in the field and passed in the same step, so onActivityResult can
        // route the QQ result back to the object this share registered.
        tencent.shareToQQ(activity, qqBundle, myIUiListener = new MyIUiListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code paired with either of the two result codes is forwarded; any
        // other result gets only the default handling from super.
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
