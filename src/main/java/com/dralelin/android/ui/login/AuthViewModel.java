/*
 * Requests an SMS verify code through the NetRepository singleton and reports the outcome through
 * LiveData. The shared DialogViewModel gets progress on and off and any error, and
 * verifyCodeSuccess turns true when the reply code is 1. The two Boolean flags are created lazily,
 * with false, by their getters.
 */
package com.dralelin.android.ui.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.reply.SmsCodeReply;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class AuthViewModel extends ViewModel {

    public MutableLiveData<Boolean> clickEnable;
    public MutableLiveData<Boolean> verifyCodeSuccess;
    public String mobilePhone = "";
    NetRepository repository = NetRepository.getInstance();
    DialogViewModel viewModel;

    /**
     * The dialog view model comes in through the constructor, so this class must be built by a
     * custom factory and not by the default ViewModelProvider one.
     */
    public AuthViewModel(DialogViewModel viewModel) {

        this.viewModel = viewModel;
    }

    public MutableLiveData<Boolean> getClickEnable() {
        if (clickEnable == null) {
            clickEnable = new MutableLiveData<>();
            clickEnable.setValue(false);
        }
        return clickEnable;
    }

    /**
     * onSuccess writes to the verifyCodeSuccess field directly and does not create it, so this
     * getter has to have run before getVerifyCode.
     */
    public MutableLiveData<Boolean> getVerifyCodeSuccess() {
        if (verifyCodeSuccess == null) {
            verifyCodeSuccess = new MutableLiveData<>();
            verifyCodeSuccess.setValue(false);
        }
        return verifyCodeSuccess;
    }

    public void getVerifyCode(String phone) {

        repository.getVerifyCode(phone).subscribe(new SingleObserver<SmsCodeReply>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // These callbacks use setValue, which requires the main thread, so the Single has
                // to deliver its results there.
                viewModel.showProgressData.setValue(true);
            }

            @Override
            public void onSuccess(@NonNull SmsCodeReply smsCodeReply) {
                viewModel.showProgressData.setValue(false);
                // Any other reply code leaves the flag unchanged and shows nothing. Only failed
                // requests reach showExceptionData.
                if (smsCodeReply.getCode() == 1) {
                    verifyCodeSuccess.setValue(true);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                viewModel.showProgressData.setValue(false);
                viewModel.showExceptionData.setValue(e);
            }

        });
    }

}
