/*
 * Pages through one catalog's colleges. The constructor loads page 1, loadMore fetches the next
 * page, and refresh rewinds to page 1 after emptying the list. Each reply appends
 * to collegeList, which the fragment's adapter shares, and reports through needNotifyData whether
 * that page had any rows.
 */
package com.dralelin.android.ui.college;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.College;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CollegeListReply;

import java.util.ArrayList;
import java.util.List;

public class CollegeListFragmentViewModel extends ViewModel {

    private DialogViewModel dialogViewModel;
    public boolean shouldLoadMore = true;
    private MutableLiveData<Boolean> needNotifyData = new MutableLiveData<>();
    public NetRepository netRepository;
    private int id;
    private List<College> collegeList = new ArrayList<>();
    /**
     * 1-based number of the page to request next; it moves on only when a page brings rows.
     */
    private int page = 1;

    public MutableLiveData<Boolean> getNeedNotifyData() {
        return needNotifyData;
    }

    public CollegeListFragmentViewModel(DialogViewModel dialogViewModel, int id) {
        this.dialogViewModel = dialogViewModel;
        netRepository = NetRepository.getInstance();
        this.id = id;
        // Loading starts in the constructor, so page 1 is already on its way before the fragment
        // attaches its observer.
        getData();
    }

    public List<College> getCollegeList() {
        return collegeList;
    }

    public void getData() {
        netRepository.getCollegeList(id, page).subscribe(new ReplyObserver<CollegeListReply>(dialogViewModel) {
            @Override
            public void onReply(CollegeListReply reply) {
                List<College> list = reply.getData().getEnroll_regulations();
                // An empty page posts false and leaves the list unchanged, and the fragment treats
                // that as the end of the data.
                if (list.isEmpty()) {
                    needNotifyData.setValue(false);
                } else {
                    needNotifyData.setValue(true);
                    collegeList.addAll(list);
                    page++;
                }
            }
        });
    }

    public void loadMore() {
        // After pages 1 and 2 have arrived, loadMore requests page 3; a page that failed is
        // requested again by the next loadMore.
        getData();
    }

    public void refresh() {
        page = 1;
        // The list is cleared before the request so the reply refills it from the start. The
        // adapter is not redrawn until the reply posts true.
        collegeList.clear();
        getData();
    }
}
