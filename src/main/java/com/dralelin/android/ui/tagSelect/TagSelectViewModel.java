/*
 * Holds the catalog reply for one big-catalog id and fetches it from NetRepository, starting with
 * page 0 as soon as it is constructed. Replies pass through a ReplyObserver that also receives the
 * dialog view model, and are then posted to the catalogs LiveData.
 */
package com.dralelin.android.ui.tagSelect;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CatalogReply;

public class TagSelectViewModel extends ViewModel {

    private MutableLiveData<CatalogReply> catalogs = new MutableLiveData<CatalogReply>();
    private DialogViewModel dialogViewModel;
    public NetRepository netRepository;
    private int bigCatalogId;

    public MutableLiveData<CatalogReply> getCatalogs() {
        return catalogs;
    }

    public TagSelectViewModel(DialogViewModel dialogViewModel, int bigCatalogId) {
        netRepository = NetRepository.getInstance();
        this.dialogViewModel = dialogViewModel;
        this.bigCatalogId = bigCatalogId;
        // This call must come after bigCatalogId is assigned, because getTags reads that field for
        // the request.
        getTags(0);
    }

    public void getTags(int page) {
        netRepository.getTags(bigCatalogId, page).subscribe(new ReplyObserver<CatalogReply>(dialogViewModel) {
            @Override
            public void onReply(CatalogReply reply) {
                // Each reply replaces the previous value instead of being merged with it;
                // SelectItemActivity does the appending.
                catalogs.setValue(reply);
            }
        });
    }
}
