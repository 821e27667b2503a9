package com.dralelin.android.mine.lists;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.TestServer;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.reply.BaseReply;
import com.dralelin.android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Single;

/** What the mine-area tests share: state made through the app's own network calls, a logged-in start, WeChat's answer. */
public final class MineSupport {

    private MineSupport() {
    }

    /** Runs one of the app's requests (NetRepository) and returns its successful reply. */
    public static <T extends BaseReply<?>> T call(Single<T> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.subscribe(result::set, result::set);
        TestServer.waitFor(() -> result.get() != null);
        @SuppressWarnings("unchecked") T reply = (T) result.get();
        assertEquals("1", reply.getCode());
        return reply;
    }

    /** Taps the list row showing the text, once it is shown. */
    public static void tapRow(RecyclerView list, String text) {
        TestServer.waitFor(() -> row(list, text) != null);
        row(list, text).performClick();
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestServer.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Stores the login and starts the app as it starts with a stored login: it fetches the user. */
    public static void startLoggedIn(int userId) {
        TestServer.login(userId);
        App app = (App) RuntimeEnvironment.getApplication();
        app.onCreate();
        AppViewModel appViewModel = new ViewModelProvider(app).get(AppViewModel.class);
        TestServer.waitFor(() -> appViewModel.getUser().getValue() != null
                && appViewModel.getUser().getValue().getUserId() == userId);
    }

    /** The intent WeChat sends to the app's WXPayEntryActivity with its answer to a payment. */
    public static Intent weChatPayAnswer(Context context, int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp", wechat = "com.tencent.mm";
        int sdkVersion = 638058496;
        return new Intent(context, WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", a.a(content, sdkVersion, wechat));
    }
}
