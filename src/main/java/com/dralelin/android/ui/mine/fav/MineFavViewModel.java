/*
 * Fetches the user's favourite courses and news and derives one hasData flag from both. Each load
 * method subscribes to NetRepository with a ReplyObserver bound to the DialogViewModel. On a reply
 * with code "1" it publishes the list and sets its bit in loadStatus; otherwise it publishes null
 * and clears that bit. After either reply, hasData is set to whether any bit remains, and
 * MineFavActivity uses it to choose between the list and empty screens.
 */
package com.dralelin.android.ui.mine.fav;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.Course;
import com.dralelin.android.model.News;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.ArtExamNewsReply;
import com.dralelin.android.reply.CourseReply;

import java.util.List;

public class MineFavViewModel extends ViewModel {
    /**
     * Bit 0x01 means courses loaded and 0x02 means news loaded, so the value ranges from 0 to 3.
     */
    int loadStatus = 0;
    MutableLiveData<List<Course>> favCourseList = new MutableLiveData<>();
    MutableLiveData<List<News>> favNewsList = new MutableLiveData<>();
    NetRepository netRepository = NetRepository.getInstance();
    MutableLiveData<Boolean> hasData = new MutableLiveData<>();
    DialogViewModel dialogViewModel;

    public MineFavViewModel(DialogViewModel dialogViewModel) {
        this.dialogViewModel = dialogViewModel;
    }

    public void LoadFavCourseList(int user_id) {
        netRepository.getMyFavCourse(user_id)
                .subscribe(new ReplyObserver<CourseReply>(dialogViewModel) {
                    @Override
                    public void onReply(CourseReply courseReply) {
                        if (courseReply.getCode().equals("1")) {
                            favCourseList.setValue(courseReply.getData().getCourses());
                            // For example, if news arrived first (loadStatus 2), courses now make
                            // it 3 and hasData stays true.
                            loadStatus |= 0x01;
                            Log.i("MineFav", "get course data");
                        } else {
                            favCourseList.setValue(null);
                            // Masking with 0x02 clears only the course bit: 3 becomes 2, so
                            // hasData stays true while news is present, and 1 becomes 0.
                            loadStatus &= 0x02;
                        }
                        // Each reply reports on its own, so if courses fail before news returns,
                        // hasData is first false and may turn true later.
                        hasData.setValue((loadStatus == 0) ? false : true);
                    }
                });
    }

    public void LoadFavNewsList(int user_id) {
        netRepository.getMyFavNews(user_id)
                .subscribe(new ReplyObserver<ArtExamNewsReply>(dialogViewModel) {
                    @Override
                    public void onReply(ArtExamNewsReply artExamNewsReply) {
                        favNewsList.setValue(artExamNewsReply.getData().getNewss());
                        if (artExamNewsReply.getCode().equals("1")) {
                            favNewsList.setValue(artExamNewsReply.getData().getNewss());
                            loadStatus |= 0x02;
                            Log.i("MineFav", "get news data");
                        } else {
                            favNewsList.setValue(null);
                            // Mirrors the course case by keeping only 0x01: 3 becomes 1 and 2
                            // becomes 0.
                            loadStatus &= 0x01;
                        }
                        hasData.setValue((loadStatus == 0) ? false : true);
                    }
                });
    }

    public MutableLiveData<List<Course>> getFavCourseList() {
        return favCourseList;
    }

    public MutableLiveData<List<News>> getFavNewsList() {
        return favNewsList;
    }

    public MutableLiveData<Boolean> getHasData() {
        return hasData;
    }
}
