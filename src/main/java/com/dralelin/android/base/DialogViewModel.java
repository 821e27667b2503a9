/*
 * Three LiveData channels observed by BaseActivity: true or false toggles its progress dialog, a
 * reply shows its message, and a Throwable shows an alert when online.
 */
package com.dralelin.android.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DialogViewModel extends ViewModel {

    public MutableLiveData<Boolean> showProgressData = new MutableLiveData<>();
    public MutableLiveData<com.dralelin.android.reply.BaseReply> showErrorData = new MutableLiveData<>();
    public MutableLiveData<Throwable> showExceptionData = new MutableLiveData<>();

}
