/*
 * Sends the sign-up form through the shared NetRepository and reports success through a LiveData
 * flag that SignUpActivity observes. The DialogViewModel supplied by the factory is passed to each
 * request's ReplyObserver. signUpSuccess is set to true only from onReply, and this class never
 * sets it to false.
 */
package com.dralelin.android.ui.college;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CatalogReply;
import com.dralelin.android.reply.PostReply;

public class SignUpViewModel extends ViewModel {
    public NetRepository netRepository;
    private MutableLiveData<CatalogReply> catalogReply = new MutableLiveData<>();
    private DialogViewModel dialogViewModel;

    public MutableLiveData<CatalogReply> getCatalogReply() {
        return catalogReply;
    }

    public SignUpViewModel(DialogViewModel dialogViewModel){
        this.dialogViewModel = dialogViewModel;
        netRepository = NetRepository.getInstance();
    }
    private MutableLiveData<Boolean> signUpSuccess = new MutableLiveData<>();

    public MutableLiveData<Boolean> getSignUpSuccess() {
        return signUpSuccess;
    }

    /**
     * The arguments are forwarded to NetRepository.postSignUp in the same order, and each call
     * subscribes a new observer.
     */
    public void postSignUp(int userId,int regulationId,String name,String gender,String desire,String provinceName,
                           String cityName,String areaName,String phone,String weichat,String QQ,String identity){
        netRepository.postSignUp(userId,regulationId, name, gender,desire,provinceName,cityName,areaName,
                phone,weichat,QQ,identity).subscribe(new ReplyObserver<PostReply>(dialogViewModel) {
            @Override
            public void onReply(PostReply postReply) {
                Log.d("dralelinDebug", "onReply: " + postReply.getCode() + postReply.getMsg());
                // Setting true again on a later reply notifies the observer again, so each
                // successful post opens the success screen once more.
                signUpSuccess.setValue(true);
            }
        });
    }
}
