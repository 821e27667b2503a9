/*
 * Holds login state for the login screens and turns repository calls into LiveData updates: the
 * SMS code request, phone-and-code login, WeChat login and phone binding. Each request subscribes
 * to a NetRepository single. On reply it stores the user in userInfo before posting the LiveData,
 * so an observer that calls getUserInfo sees the new user. Progress and errors go through the
 * DialogViewModel passed to the constructor. mobilePhone must be set before Login runs, because
 * Login reads it instead of taking the number as a parameter.
 */
package com.dralelin.android.ui.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.User;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.BindReply;
import com.dralelin.android.reply.LoginReply;
import com.dralelin.android.reply.SmsCodeReply;
import com.dralelin.android.reply.UserReply;

import java.util.Map;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class LoginViewModel extends ViewModel {
       /**
        * Created lazily by getLoginReply. Login writes to this field directly, so getLoginReply
        * must run first, as SecondLoginActivity does in onCreate.
        */
       public MutableLiveData<LoginReply> loginReply;
       /**
        * Also created lazily. It starts as false and becomes true only when the SMS reply code is
        * 1.
        */
       public MutableLiveData<Boolean> verifyCodeSuccess;
       public String mobilePhone = "";
       /**
        * Set by FirstLoginActivity in onComplete before loginByWX and read in its bind(), so that
        * the reply handler can forward openid, unionid, name and profile_image_url to the binding
        * screen, also when the screen was made again meanwhile. It is cleared once forwarded.
        */
       public Map<String, String> wxUserInfo;
       User userInfo;//登入信息
       DialogViewModel viewModel;
       NetRepository repository;
       MutableLiveData<Boolean> bindSuccess = new MutableLiveData<>();
       // reply
        public MutableLiveData<BindReply> wxLoginReply = new MutableLiveData<>();
    /**
     * Every ReplyObserver here gets this DialogViewModel, so progress and errors reach the same
     * dialog state the screen observes.
     */
    public LoginViewModel(DialogViewModel dialogViewModel) {
        repository = NetRepository.getInstance();
        viewModel = dialogViewModel;
    }

    public MutableLiveData<Boolean> getBindSuccess(){return bindSuccess;}
    public MutableLiveData<LoginReply> getLoginReply() {
        if (loginReply == null) {
            loginReply = new MutableLiveData<LoginReply>();
        }
        return loginReply;
    }

    public MutableLiveData<BindReply> getWxLoginReply(){
           return wxLoginReply;
    }

    public MutableLiveData<Boolean> getVerifyCodeSuccess() {
        if (verifyCodeSuccess == null) {
            verifyCodeSuccess = new MutableLiveData<Boolean>();
            // Seeding false gives observers a defined value before any SMS request finishes.
            verifyCodeSuccess.setValue(false);
        }
        return verifyCodeSuccess;
    }

    public void Login(String verifyCode) {
        repository.login(mobilePhone, verifyCode).subscribe(new ReplyObserver<LoginReply>(viewModel) {
            @Override
            public void onReply(LoginReply loginReply) {
                // userInfo is written before the LiveData is set, so the observer in
                // SecondLoginActivity reads the new user from getUserInfo.
                userInfo = loginReply.getData().getUser();
                LoginViewModel.this.loginReply.setValue(loginReply);
            }
        });
    }

    /*
   微信一键登入
     */
    public void loginByWX(String openid ,String unionid , String name, String avatarUrl ) {
        repository.loginByWX(openid,unionid,name, avatarUrl).subscribe(new ReplyObserver<BindReply>(viewModel) {
            @Override
            public void onReply(BindReply bindReply) {
                wxLoginReply.setValue(bindReply);
            }
        });
    }

    public void getVerifyCode(String phone) {
        // A plain SingleObserver is used here instead of ReplyObserver, so progress and errors are
        // pushed to the dialog model by hand.
        repository.getVerifyCode(phone).subscribe(new SingleObserver<SmsCodeReply>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The spinner starts on subscribe and is hidden again in both onSuccess and
                // onError.
                viewModel.showProgressData.setValue(true);
            }

            @Override
            public void onSuccess(SmsCodeReply smsReply) {
                viewModel.showProgressData.setValue(false);
                // Any other code leaves verifyCodeSuccess unchanged, so a failed request sends no
                // signal through it.
                if (smsReply.getCode() == 1) {
                    verifyCodeSuccess.setValue(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                viewModel.showProgressData.setValue(false);
                viewModel.showExceptionData.setValue(e);
            }
        });
    }

    public void reGetVerifyCode(String phone) {
        repository.getVerifyCode(phone).subscribe(smsReply -> { }, viewModel.showExceptionData::setValue);
    }

    /*
        绑定手机
         */
    public void bindPhone(String type, String mobile, String verifyCode, String openId, String unionId, String name, String avatarUrl ) {
        repository.bindPhone(type, mobile, verifyCode, openId, unionId, name, avatarUrl).subscribe(new ReplyObserver<UserReply>(viewModel) {
            @Override
            public void onReply(UserReply userReply) {
                // The reply code is compared as the string "1", unlike the int check on the SMS
                // reply. userInfo is taken from the reply in both branches, and only bindSuccess
                // differs.
                if("1".equals(userReply.getCode())){
                    userInfo = userReply.getData().getUser();
                    bindSuccess.setValue(true);
                }else{
                    userInfo = userReply.getData().getUser();
                    bindSuccess.setValue(false);
                }
            }
        });
    }

    public User getUserInfo(){
           return userInfo;
    }
}
