/*
 * Holds the main screen's server data as LiveData. Each load method sends a request through the
 * NetRepository singleton and stores the reply's payload in its LiveData, inside a ReplyObserver
 * built on the shared DialogViewModel. Only onReply is overridden, so a LiveData changes only when
 * that callback runs. The home data and unread count load when a caller asks; the catalogue loads
 * on its first read.
 */
package com.dralelin.android;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.Catalog;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CatalogReply;
import com.dralelin.android.reply.HomePageReply;
import com.dralelin.android.reply.UnReadReply;

import java.util.List;

/**
 * The main screen's data, shared by its tabs: the home page, the unread message count and the
 * college catalogues.
 */
public class MainViewModel extends ViewModel {

    private final DialogViewModel dialogViewModel;
    private final NetRepository netRepository = NetRepository.getInstance();
    private final MutableLiveData<HomePageReply> myHomeData = new MutableLiveData<>();
    private final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();
    /**
     * Stays null until getMyEnrollCatalog first runs; that null check is what limits the catalogue
     * to a single request, and later calls send no new one.
     */
    private MutableLiveData<List<Catalog>> myEnrollCatalog;

    public MainViewModel(DialogViewModel dialogViewModel) {
        this.dialogViewModel = dialogViewModel;
    }

    public LiveData<HomePageReply> getMyHomeData() {
        return myHomeData;
    }

    public void homeDataRefresh(int userId) {
        netRepository.getHomeData(userId).subscribe(new ReplyObserver<HomePageReply>(dialogViewModel) {
            @Override
            public void onReply(HomePageReply reply) {
                // LiveData's setValue is main-thread only, so the reply must be delivered on the
                // main thread.
                myHomeData.setValue(reply);
            }
        });
    }

    public LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    public void getUnreadMsgCount(int userId) {
        netRepository.getUnReadCount(userId).subscribe(new ReplyObserver<UnReadReply>(dialogViewModel) {
            @Override
            public void onReply(UnReadReply reply) {
                // Only the unread number is kept; MainActivity turns it into the mine tab's badge.
                unreadCount.setValue(reply.getData().getUnread_count());
            }
        });
    }

    /**
     * The college catalogues, loaded on first use.
     */
    public LiveData<List<Catalog>> getMyEnrollCatalog() {
        if (myEnrollCatalog == null) {
            myEnrollCatalog = new MutableLiveData<>();
            netRepository.getCollegeCatalog().subscribe(new ReplyObserver<CatalogReply>(dialogViewModel) {
                @Override
                public void onReply(CatalogReply reply) {
                    myEnrollCatalog.setValue(reply.getData().getCatalogs());
                }
            });
        }
        return myEnrollCatalog;
    }
}
