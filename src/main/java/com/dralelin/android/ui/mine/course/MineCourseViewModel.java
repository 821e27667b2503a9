/*
 * Loads the user's courses from NetRepository and publishes them through one LiveData. getMyCourse
 * subscribes with a ReplyObserver that is given the shared DialogViewModel. On a reply, the course
 * list is pulled from the reply data and set on mineCourseList, which MineCourseActivity observes.
 */
package com.dralelin.android.ui.mine.course;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.Course;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CourseReply;

import java.util.List;

public class MineCourseViewModel extends ViewModel {

    /**
     * Starts without a value, so observers see nothing until the first reply arrives.
     */
    private MutableLiveData<List<Course>> mineCourseList;
    public NetRepository netRepository = NetRepository.getInstance();
    private DialogViewModel dialogViewModel;

    public MineCourseViewModel(DialogViewModel dialogViewModel) {
        this.dialogViewModel = dialogViewModel;
        mineCourseList = new MutableLiveData<>();
    }

    public MutableLiveData<List<Course>> getMineCourseList() {
        return mineCourseList;
    }

    public void getMyCourse(int user_id) {
        // 调用接口返回course list
        netRepository.getMyCourse(user_id)
                .subscribe(new ReplyObserver<CourseReply>(dialogViewModel) {
                    @Override
                    public void onReply(CourseReply courseReply) {
                        List<Course> courses = courseReply.getData().getCourses();
                        // A null or empty list set here makes the activity show its empty
                        // fragment.
                        mineCourseList.setValue(courses);
                    }
                });
    }
}
