package com.dralelin.android.mine.lists;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.TestServer;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.reply.BaseReply;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Single;

/** What the mine-area tests share: state made through the app's own network calls and a logged-in start. */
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
}
