/*
 * Holds the enrollment list loaded from NetRepository in LiveData, plus a selected college looked
 * up from that list by id. The request is observed through a ReplyObserver built with the
 * DialogViewModel supplied at construction.
 */
package com.dralelin.android.ui.mine.signup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.College;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.MyEnrollReply;

import java.util.List;

public class MineSignUpViewModel extends ViewModel {
    /**
     * Set only by setShowCollegeById; read by MineSignUpDetailFragment.
     */
    private College showCollege;
    private MutableLiveData<List<College>> collegeLiveData = new MutableLiveData<>();
    NetRepository netRepository = NetRepository.getInstance();
    private DialogViewModel dialogViewModel;

    public MineSignUpViewModel(DialogViewModel dialogViewModel) {
        this.dialogViewModel = dialogViewModel;
    }

    public MutableLiveData<List<College>> getCollegeLiveData() {
        return collegeLiveData;
    }

    public void getMyEnrolls(int user_id) {
        netRepository.getMyEnrolls(user_id)
                .subscribe(new ReplyObserver<MyEnrollReply>(dialogViewModel) {
                    @Override
                    public void onReply(MyEnrollReply reply) {
                        MyEnrollReply.EnrollList enrollList = reply.getData();
                        // setValue must run on the main thread, so the reply has to arrive there;
                        // observers then receive the new list.
                        collegeLiveData.setValue(enrollList.getEnrolls());
                    }
                });

    }

    public College getShowCollege() {
        return showCollege;
    }

    public boolean setShowCollegeById(int college_id) {
        // Cleared first so a failed lookup leaves no stale selection. With enrollments of coll_id
        // 3 and 7, id 7 selects the second and returns true, while id 5 returns false with nothing
        // selected; with duplicates the first match wins.
        showCollege = null;

        if (collegeLiveData.getValue() == null || collegeLiveData.getValue().size() <= 0) {
            return false;
        }

        for (College college : collegeLiveData.getValue()) {
            if (college.getColl_id() == college_id) {
                showCollege = college;

                return true;
            }
        }

        return false;
    }
}
