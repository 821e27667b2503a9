package com.dralelin.android.mine;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.dralelin.android.TestServer;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.model.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** What the mine tests share. */
final class MineSupport {

    private MineSupport() {
    }

    /** A new stub-server user, stored as the login screens do, then loaded as App does on start. */
    static int logIn(String mobile, String nickname) {
        int userId = TestServer.start().createUser(mobile, nickname);
        TestServer.startLoggedIn(userId);
        return userId;
    }

    /** FileProvider keeps the folders it first read, but every test gets fresh app folders. */
    static void freshFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    static User user() {
        App app = (App) RuntimeEnvironment.getApplication();
        return new ViewModelProvider(app).get(AppViewModel.class).getUser().getValue();
    }
}
