/*
 * Connects an RxJava single request to the shared DialogViewModel. Subscribing turns the progress
 * flag on, and a success or an error turns it off before the result is routed. A reply whose
 * string code equals "1" goes to the subclass's onReply. Any other code goes to the error
 * LiveData, and any thrown error goes to the exception LiveData.
 */
package com.dralelin.android.observer;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.reply.BaseReply;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/*用来处理成功请求对应的code
* code==1成功，调用onReply(T t)
* code!=1调用showErrorData.setValue()提示错误信息
* 常用函数
* onReply(T t) */
public abstract class ReplyObserver<T extends BaseReply> implements SingleObserver<T> {
    private DialogViewModel dialogViewModel;

    public ReplyObserver(DialogViewModel dialogViewModel) {
        this.dialogViewModel = dialogViewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // LiveData.setValue must run on the main thread, so the Single has to deliver all of its
        // callbacks there.
        dialogViewModel.showProgressData.setValue(true);
    }

    @Override
    public void onSuccess(T t) {
        dialogViewModel.showProgressData.setValue(false);
        if (t.getCode().equals("1")) {
            onReply(t);
        } else {
            dialogViewModel.showErrorData.setValue(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        dialogViewModel.showProgressData.setValue(false);
        dialogViewModel.showExceptionData.setValue(e);
    }

    public abstract void onReply(T t);
}
