/*
 * Holds one college detail in LiveData. getCollegeDetail(userId, collegeId) subscribes to the
 * NetRepository request, and when the reply arrives it stores the reply's detail. The activity
 * observes that value through the no-argument getter.
 */
package com.dralelin.android.ui.college;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.CollegeDetail;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CollegeDetailReply;

public class CollegeDetailViewModel extends ViewModel {

    public NetRepository netRepository;
    public MutableLiveData<CollegeDetail> collegeDetail = new MutableLiveData<>();
    /**
     * Passed into every ReplyObserver this model creates.
     */
    public DialogViewModel dialogViewModel;

    public MutableLiveData<CollegeDetail> getCollegeDetail() {
        return collegeDetail;
    }

    public CollegeDetailViewModel(DialogViewModel dialogViewModel) {
        this.dialogViewModel = dialogViewModel;
        netRepository = NetRepository.getInstance();
    }

    /**
     * Returns as soon as the request is subscribed. Every call starts a fresh request, and each
     * reply replaces the stored value and notifies observers again.
     */
    public void getCollegeDetail(int userId, int collegeId) {
        netRepository.getCollegeDetail(userId, collegeId).subscribe(new ReplyObserver<CollegeDetailReply>(dialogViewModel) {
            @Override
            public void onReply(CollegeDetailReply reply) {
                collegeDetail.setValue(reply.getData().getCollegeDetail());
            }
        });
    }
}
