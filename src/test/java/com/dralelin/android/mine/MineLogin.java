package com.dralelin.android.mine;

import androidx.lifecycle.ViewModelProvider;

import com.dralelin.android.TestServer;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.model.User;

import org.robolectric.RuntimeEnvironment;

/** Logs a new stub-server user in: stored as the login screens do, then loaded as App does on start. */
final class MineLogin {

    private MineLogin() {
    }

    static int logIn(String mobile, String nickname) {
        int userId = TestServer.start().createUser(mobile, nickname);
        TestServer.login(userId);
        App app = (App) RuntimeEnvironment.getApplication();
        app.onCreate();
        TestServer.waitFor(() -> user() != null);
        return userId;
    }

    static User user() {
        App app = (App) RuntimeEnvironment.getApplication();
        return new ViewModelProvider(app).get(AppViewModel.class).getUser().getValue();
    }
}
