package com.dralelin.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.reply.BaseReply;
import com.dralelin.android.util.SharedPreferenceUtil;
import com.dralelin.android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Single;

import stubserver.StubServer;

/**
 * The stub backend, one per test JVM (NetRepository keeps the first base URL it reads), the one way
 * tests call it (the app's own requests), and the waiting and reading that the screen tests share.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start();
        }
        // Each Robolectric sandbox has its own server: the setting names this one until the
        // sandbox's NetRepository, made after this, has read it.
        System.setProperty("api.base.url", server.baseUrl());
        // ButterKnife drops clicks until its last click's re-enabling post has run; a test that
        // ended before it ran (the looper is reset between tests) would leave clicks off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** Stores the user as the login screens do. */
    public static void login(int userId) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.getInstance().put(context, "user_id", userId);
    }

    /** Stores the login and starts the app as it starts with a stored login: it fetches the user. */
    public static void startLoggedIn(int userId) {
        login(userId);
        App app = (App) RuntimeEnvironment.getApplication();
        app.onCreate();
        AppViewModel appViewModel = new ViewModelProvider(app).get(AppViewModel.class);
        waitFor(() -> appViewModel.getUser().getValue() != null
                && appViewModel.getUser().getValue().getUserId() == userId);
    }

    /** Runs one of the app's requests (NetRepository) and returns its reply, which must be a success. */
    public static <T extends BaseReply<?>> T call(Single<T> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        @SuppressWarnings("unchecked") T reply = (T) result.get();
        if (!"1".equals(reply.getCode())) {
            throw new AssertionError("the stub backend refused: " + reply.getMsg());
        }
        return reply;
    }

    /** Makes WeChat installed on the device, so sign-in and share go to it. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The intent WeChat sends, through its SDK, to the app's WXPayEntryActivity with its answer to a payment. */
    public static Intent weChatPayAnswer(int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        if (!MMessageActV2.send(app, args)) {
            throw new AssertionError("the WeChat SDK did not send the answer");
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** The payment provider's notice that the user's newest order is paid, then WeChat's paid answer to the app. */
    public static Intent weChatPaid(int userId, String prepayId) {
        List<JsonObject> orders = server.orders(userId);
        server.markPaid(orders.get(orders.size() - 1).get("order_id").getAsInt());
        return weChatPayAnswer(0, prepayId);
    }

    /** Runs the main looper until the condition holds: replies arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like waitFor, but also lets frames, animations and delayed posts run. */
    public static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The shown list row holding the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the list row showing the text, once it is shown. */
    public static void tapRow(RecyclerView list, String text) {
        waitFor(() -> row(list, text) != null);
        row(list, text).performClick();
    }

    /** Every text shown by visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
