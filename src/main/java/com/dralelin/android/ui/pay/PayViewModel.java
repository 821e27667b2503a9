/*
 * Holds PayActivity's payment state and issues its network calls through NetRepository. Each call
 * is subscribed with a ReplyObserver that receives the shared DialogViewModel. Replies are
 * published through LiveData: the balance, the Alipay order string, the WeChat prepay data and a
 * success flag. Pre-pay replies also store orderId, which the Alipay and WeChat callbacks send
 * back, so a callback must follow its own pre-pay reply; a later pre-pay overwrites it.
 */
package com.dralelin.android.ui.pay;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.WechatData;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.AlipayReply;
import com.dralelin.android.reply.BalanceReply;
import com.dralelin.android.reply.PostReply;
import com.dralelin.android.reply.WechatReply;

public class PayViewModel extends ViewModel {
    public MutableLiveData<String> getBalance() {
        return balance;
    }

    MutableLiveData<String> balance=new MutableLiveData<>();
    MutableLiveData<WechatData> wechatData=new MutableLiveData<>();
    MutableLiveData<Boolean> paySuccess=new MutableLiveData<>();

    public MutableLiveData<WechatData> getWechatData() {
        return wechatData;
    }

    public MutableLiveData<Boolean> getPaySuccess() {
        return paySuccess;
    }

    public MutableLiveData<String> getOrderInfo() {
        return orderInfo;
    }

    /**
     * Stays 0 until a pre-pay reply arrives, so a callback sent before then carries 0.
     */
    int orderId=0;
    MutableLiveData<String> orderInfo=new MutableLiveData<>();
    private DialogViewModel dialogViewModel;

    /**
     * Has no no-argument constructor, so it must be built through MyViewModelFactory, which passes
     * in the activity's DialogViewModel.
     */
    public PayViewModel(DialogViewModel dialogViewModel){
        this.dialogViewModel=dialogViewModel;
        netRepository=NetRepository.getInstance();

    }

    public NetRepository netRepository;


    public void aliPrePay(int userId, String type, int courseId, String price) {
        netRepository.aliPrePay(userId, type, courseId, price).subscribe(new ReplyObserver<AlipayReply>(dialogViewModel) {
            @Override
            public void onReply(AlipayReply reply) {
                // setValue must be called on the main thread. The order string triggers
                // PayActivity's Alipay flow as soon as it is set.
                orderInfo.setValue(reply.getData().getAlipay_prepay_response());
                orderId=reply.getData().getOrder_id();
            }
        });
    }
    public void getYuE(int userId){
        netRepository.getMyBalance(userId).subscribe(new ReplyObserver<BalanceReply>(dialogViewModel) {
            @Override
            public void onReply(BalanceReply reply) {
                // Kept as the server's string; PayActivity parses it when it compares it with the
                // price.
                balance.setValue( reply.getData().getBalance());
            }
        });
    }
    public void alipayCallBack(int userId, String jsonString){

        netRepository.aliPayCallBack(userId, orderId, jsonString).subscribe(new ReplyObserver<PostReply>(dialogViewModel) {
            @Override
            public void onReply(PostReply reply) {
                // Every success reply posts true, and observers react to each value posted.
                paySuccess.setValue(true);
            }
        });
    }

    public void weichatPrePay(int userId, String type, int courseId, String price) {
        netRepository.wechatPrePay(userId, type, courseId, price).subscribe(new ReplyObserver<WechatReply>(dialogViewModel) {
            @Override
            public void onReply(WechatReply reply) {
                // Both fields are set in one reply, so orderId is ready before the WeChat answer
                // can arrive.
                wechatData.setValue(reply.getData().getWechatpay_prepay_response());
                orderId = reply.getData().getOrder_id();
            }
        });

    }

    public void weChatCallBack(int userId, String jsonString) {
        netRepository.wechatCallBack(userId, orderId, jsonString).subscribe(new ReplyObserver<PostReply>(dialogViewModel) {
            @Override
            public void onReply(PostReply reply) {
                paySuccess.setValue(true);
            }
        });
    }

    public void yuEPay(int userId, int courseId) {
        // Buys with the balance under the "yd" type; no pre-pay or orderId is involved.
        netRepository.buyCourse(userId, "yd", courseId).subscribe(new ReplyObserver<PostReply>(dialogViewModel) {
            @Override
            public void onReply(PostReply reply) {
                paySuccess.setValue(true);
            }
        });
    }
}
