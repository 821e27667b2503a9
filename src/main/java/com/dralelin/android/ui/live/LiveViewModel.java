/*
 * Holds the two course lists of the live screen as LiveData. The constructor fills each list with
 * three sample entries, so the fragment and any observer find a non-null list straight away. The
 * lists are two separate ArrayList instances with equal content, because initTestData builds a new
 * list on each call.
 */
package com.dralelin.android.ui.live;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.model.CourseLive;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveViewModel extends ViewModel {

    private MutableLiveData<List<CourseLive>> mNewLiveList;

    private MutableLiveData<List<CourseLive>> mLatestLiveList;

    public LiveViewModel() {
        mNewLiveList = new MutableLiveData<>();
        mLatestLiveList = new MutableLiveData<>();
        Log.i("live", "view model init");
        // setValue, unlike postValue, makes the value readable as soon as the constructor returns,
        // but it must run on the main thread.
        mNewLiveList.setValue(initTestData());
        mLatestLiveList.setValue(initTestData());
    }

    public LiveData<List<CourseLive>> getNewLiveList() {
        return mNewLiveList;
    }

    public LiveData<List<CourseLive>> getLatestLiveList() {
        return mLatestLiveList;
    }

    /**
     * Builds three entries that differ only in play state (STARTED, WAITTING, REVIEW). The
     * audience count, start time and banner address are the same for all three, and the list is in
     * that order.
     */
    private List<CourseLive> initTestData() {
        List<CourseLive> liveList = new ArrayList<>();
        CourseLive courseLive = new CourseLive();
        courseLive.setPlaystate(CourseLive.LiveState.STARTED);
        courseLive.setAudianceNum(1024);
        courseLive.setStartTime(new Date(2020, 10, 16, 18, 30, 24));
        courseLive.setBannerImgUrl("http://mobile.example/banner/banner-1.png");
        liveList.add(courseLive);

        CourseLive courseLive2 = new CourseLive();
        courseLive2.setPlaystate(CourseLive.LiveState.WAITTING);
        courseLive2.setAudianceNum(1024);
        courseLive2.setStartTime(new Date(2020, 10, 16, 18, 30, 24));
        courseLive2.setBannerImgUrl("http://mobile.example/banner/banner-1.png");
        liveList.add(courseLive2);

        CourseLive courseLive3 = new CourseLive();
        courseLive3.setPlaystate(CourseLive.LiveState.REVIEW);
        courseLive3.setAudianceNum(1024);
        courseLive3.setStartTime(new Date(2020, 10, 16, 18, 30, 24));
        courseLive3.setBannerImgUrl("http://mobile.example/banner/banner-1.png");
        liveList.add(courseLive3);
        return liveList;
    }

}
