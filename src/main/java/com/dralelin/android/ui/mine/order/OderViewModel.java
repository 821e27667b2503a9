/*
 * Holds the two order lists used by the order screens and fills them from the network. getOrder
 * requests one order type for a user and sets the reply's orders on the LiveData that type
 * selects. Fragments observe the LiveData, so the last list stays available to any later observer.
 */
package com.dralelin.android.ui.mine.order;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.Order;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.OrderReply;

import java.util.List;

public class OderViewModel extends ViewModel {

    MutableLiveData<List<Order>> chargeOrderList = new MutableLiveData<>();

    public MutableLiveData<List<Order>> getChargeOrderList() {
        return chargeOrderList;
    }

    DialogViewModel dialogViewModel;
    NetRepository netRepository;


    MutableLiveData<List<Order>> buyCourseList = new MutableLiveData<>();


    public MutableLiveData<List<Order>> getBuyCourseList() {
        return buyCourseList;
    }

    /**
     * The fragment supplies the DialogViewModel through its factory; every request's ReplyObserver
     * receives it.
     */
    public OderViewModel(DialogViewModel dialogViewModel) {
        this.dialogViewModel = dialogViewModel;
        netRepository = NetRepository.getInstance();

    }

    /**
     * Type "charge" fills chargeOrderList; any other string, such as "buy_course", fills
     * buyCourseList. Each call subscribes anew, so two calls for one type give two replies and the
     * later one to arrive wins.
     */
    public void getOrder(int uid, String type) {


        netRepository.getOrder(uid, type).subscribe(new ReplyObserver<OrderReply>(dialogViewModel) {
            @Override
            public void onReply(OrderReply reply) {

                if (type.equals("charge")) {
                    chargeOrderList.setValue(reply.getData().getOrders());
                } else {
                    buyCourseList.setValue(reply.getData().getOrders());
                }
            }
        });

    }
}
