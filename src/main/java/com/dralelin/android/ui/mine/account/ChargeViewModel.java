/*
 * Holds the account and payment state for the account screens: the balance, a paged list of
 * balance records, and the Alipay and WeChat prepay and callback flow. Each method calls
 * NetRepository and subscribes a ReplyObserver that carries the shared DialogViewModel, and each
 * onReply writes a result into one of the LiveData fields. orderId links the two payment steps: a
 * prepay reply stores it and a later callback sends it back, so a callback belongs after its
 * prepay reply has arrived. fetchRecordList keeps page state between calls and grows one list
 * across pages.
 */
package com.dralelin.android.ui.mine.account;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.BalanceRecord;
import com.dralelin.android.model.WechatData;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.AlipayReply;
import com.dralelin.android.reply.BalanceRecordReply;
import com.dralelin.android.reply.BalanceReply;
import com.dralelin.android.reply.PostReply;
import com.dralelin.android.reply.WechatReply;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor takes a DialogViewModel, so it must be created through a factory;
 * MineAccountDetailFragment uses MyViewModelFactory for this.
 */
public class ChargeViewModel extends ViewModel {

    public NetRepository netRepository;
    /**
     * Accumulates the records of every page loaded since the last page-1 fetch.
     */
    List<BalanceRecord> recordList;
    private int recordPage = 1;

    /**
     * Read directly by MineAccountDetailFragment to decide whether a load-more request is made at
     * all.
     */
    boolean hasMoreData = true;

    /**
     * Stays 0 until a prepay reply arrives. Each later prepay reply, Alipay or WeChat, overwrites
     * it.
     */
    int orderId = 0;

    MutableLiveData<String> balance = new MutableLiveData<>();
    MutableLiveData<List<BalanceRecord>> balanceRecordList = new MutableLiveData<>();
    MutableLiveData<WechatData> wechatData = new MutableLiveData<>();
    MutableLiveData<Boolean> paySuccess = new MutableLiveData<>();

    /**
     * Holds the Alipay prepay response string taken from the prepay reply.
     */
    MutableLiveData<String> orderInfo = new MutableLiveData<>();

    private DialogViewModel dialogViewModel;

    public ChargeViewModel(DialogViewModel dialogViewModel) {
        this.dialogViewModel = dialogViewModel;
        netRepository = NetRepository.getInstance();
        recordList = new ArrayList<>();
    }

    public MutableLiveData<String> getBalance() {
        return balance;
    }

    public MutableLiveData<List<BalanceRecord>> balanceRecordList() {
        return balanceRecordList;
    }

    public MutableLiveData<WechatData> getWechatData() {
        return wechatData;
    }

    public MutableLiveData<Boolean> getPaySuccess() {
        return paySuccess;
    }

    public MutableLiveData<String> getOrderInfo() { return orderInfo;}

    public void aliPrePay(int userId, String type, int courseId, String amount) {
        netRepository.aliPrePay(userId, type, courseId, amount).subscribe(new ReplyObserver<AlipayReply>(dialogViewModel) {
            @Override
            public void onReply(AlipayReply alipayReply) {
                 // The order id is kept alongside the prepay response so alipayCallBack can send
                 // it back.
                 orderInfo.setValue(alipayReply.getData().getAlipay_prepay_response());
                 orderId = alipayReply.getData().getOrder_id();
            }
        });
    }


    /**
     * The balance is published as the String the reply carries, with no parsing.
     */
    public void getYuE(int userId) {
        netRepository.getMyBalance(userId).subscribe(new ReplyObserver<BalanceReply>(dialogViewModel) {
            @Override
            public void onReply(BalanceReply balanceReply) {
                balance.setValue(balanceReply.getData().getBalance());
            }
        });
    }

    /**
     * Sends the current orderId together with the result string. paySuccess is only ever set to
     * true here, never reset.
     */
    public void alipayCallBack(int userId, String result) {
        netRepository.aliPayCallBack(userId, orderId, result).subscribe(new ReplyObserver<PostReply>(dialogViewModel) {
            @Override
            public void onReply(PostReply postReply) {
                paySuccess.setValue(true);
            }
        });
    }

    public void weichatPrePay(int userId, String type, int courseId, String amount) {
        netRepository.wechatPrePay(userId, type, courseId, amount).subscribe(new ReplyObserver<WechatReply>(dialogViewModel) {
            @Override
            public void onReply(WechatReply wechatReply) {
                // Publishes the WeChat prepay data and keeps the order id for weChatCallBack.
                wechatData.setValue(wechatReply.getData().getWechatpay_prepay_response());
                orderId = wechatReply.getData().getOrder_id();
            }
        });
    }

    /**
     * Mirrors alipayCallBack: the stored orderId plus the response, and paySuccess set to true on
     * reply.
     */
    public void weChatCallBack(int userId, String resp) {
        netRepository.wechatCallBack(userId, orderId, resp).subscribe(new ReplyObserver<PostReply>(dialogViewModel) {
            @Override
            public void onReply(PostReply postReply) {
                paySuccess.setValue(true);
            }
        });
    }

    /**
     * Pages start at 1. A refresh, or a load-more after the last page, resets to page 1 and clears
     * the end-of-data flag; a page-1 reply replaces the list.
     */
    public void fetchRecordList(int userId, boolean isLoadMore) {
        // Example: page 1 returns 10 records, so a load-more asks for page 2. Page 2 returns 4
        // records, which clears hasMoreData, so the next load-more call takes the else branch and
        // fetches page 1 again.
        if (isLoadMore && hasMoreData) {
            recordPage++;
        } else {
            this.recordPage = 1;
            this.hasMoreData = true;
        }
        // Captures the requested page, so the reply is judged by the page it asked for and not by
        // recordPage, which a later call may already have changed.
        int page = recordPage;
        netRepository.getMyBalanceRecords(userId, recordPage).subscribe(new ReplyObserver<BalanceRecordReply>(dialogViewModel) {
            @Override
            public void onReply(BalanceRecordReply balanceRecordReply) {
                // Treats a page of fewer than 10 records as the last one. If the last page holds
                // exactly 10, the flag stays true until a following page comes back with fewer.
                if (balanceRecordReply.getData().getBalanceRecords().size() < 10) {
                    hasMoreData = false;
                }
                // Page 1 replaces the list and a later page appends to it. The same list instance
                // is posted each time.
                if (page == 1) {
                    recordList.clear();
                }
                recordList.addAll(balanceRecordReply.getData().getBalanceRecords());
                balanceRecordList.setValue(recordList);
            }
        });
    }
}
