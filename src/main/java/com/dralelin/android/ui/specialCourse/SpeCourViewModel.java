package com.dralelin.android.ui.specialCourse;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.Course;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CourseReply;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the paged course list for one special category; courseList is shared by reference with the
 * activity's adapter, so it is mutated in place and never reassigned.
 */
public class SpeCourViewModel extends ViewModel {
    private MutableLiveData<CourseReply> courseReply = new MutableLiveData<CourseReply>();
    private DialogViewModel dialogViewModel;
    public NetRepository netRepository;
    private int page = 1;
    public List<Course> courseList = new ArrayList<>();
    public boolean shouldLoadMore = true;

    public MutableLiveData<CourseReply> getCourseReply() {
        return courseReply;
    }

    public SpeCourViewModel(DialogViewModel dialogViewModel) {
        this.dialogViewModel = dialogViewModel;
        netRepository = NetRepository.getInstance();
    }

    /**
     * isPull true asks for the next page, or nothing once an empty page has ended the list; false
     * restarts from page 1 with an empty list.
     */
    public void getCourse(String courseClass, boolean isPull) {
        if (isPull && !shouldLoadMore) {
            return;
        }
        prepareDataToSearch(isPull);
        netRepository.getSpecialCourse(getSpecial(courseClass), page).subscribe(new ReplyObserver<CourseReply>(dialogViewModel) {

            @Override
            public void onReply(CourseReply reply) {
                // An empty page marks the end: later pulls, even those already waiting to fetch,
                // fetch nothing.
                if (reply.getData().getCourses().isEmpty()) {
                    shouldLoadMore = false;
                }
                courseList.addAll(reply.getData().getCourses());
                // Posted after the list is updated so observers see the appended courses when they
                // redraw.
                courseReply.setValue(reply);
            }
        });
    }

    /**
     * Maps the Chinese display title to the server's category key; any other title yields an empty
     * key.
     */
    private String getSpecial(String courseClass) {
        String param;
        switch (courseClass) {
            case "为你推荐":
                param = "recommended";
                break;
            case "热门好课":
                param = "hot_good";
                break;
            case "限时免费":
                param = "temp_free";
                break;
            default:
                param = "";
                break;
        }
        return param;
    }

    /**
     * Page 1 is reset whenever loading more is not wanted.
     */
    private void prepareDataToSearch(boolean loadMore) {
        if (loadMore && shouldLoadMore) {
            page++;
        } else {
            page = 1;
            courseList.clear();
            shouldLoadMore = true;
        }
    }
}
