package com.dralelin.android.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dralelin.android.net.NetRepository;
import com.dralelin.android.util.CommonUtils;

/**
 * The application. Its ViewModelStore holds the view models that live as long as the process,
 * such as the logged-in user in AppViewModel.
 */
public class App extends Application implements ViewModelStoreOwner {

    private final ViewModelStore viewModelStore = new ViewModelStore();

    @Override
    public void onCreate() {
        super.onCreate();
        // A user stored by an earlier login is fetched again so the screens show who is logged in.
        if (CommonUtils.isLogin(this)) {
            AppViewModel appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
            NetRepository.getInstance().getMyInfo(CommonUtils.getMyUserId(this)).subscribe(reply -> {
                if ("1".equals(reply.getCode())) {
                    appViewModel.getUser().setValue(reply.getData().getUser());
                }
            }, error -> { });
        }
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
