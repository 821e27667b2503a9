package com.dralelin.android.app;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.model.User;

/**
 * The logged-in user, shared by every screen through the App's ViewModelStore; null while signed
 * out.
 */
public class AppViewModel extends ViewModel {

    private final MutableLiveData<User> user = new MutableLiveData<>();

    public MutableLiveData<User> getUser() {
        return user;
    }
}
