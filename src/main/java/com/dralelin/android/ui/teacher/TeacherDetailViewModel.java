/*
 * Holds a teacher's profile and course list for the detail screen and its filter panel, fetching
 * both through NetRepository. Completion is signalled by two Boolean LiveData flags: true on
 * success, false on error. setTeacherId starts the fetches; setPriceType stores a filter and
 * refetches courses for the current id. Results are written to plain fields before a flag is set,
 * so observers read them through the getters.
 */
package com.dralelin.android.ui.teacher;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.model.Course;
import com.dralelin.android.model.Teacher;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.reply.CourseReply;
import com.dralelin.android.reply.TeacherDetailReply;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailViewModel extends ViewModel {
    public NetRepository netRepository;

    /**
     * Set to -1 in the constructor and passed unchanged as the second argument of
     * getCourseByTeacId.
     */
    private int priceType;//(-1全部-0免费-1付费)
    private List<Course> courseList;
    private Teacher teacherInfo;

    /**
     * Stays 0 until setTeacherId is called.
     */
    private int teacherId = 0;

    MutableLiveData<Boolean> dataLoadCompleted = new MutableLiveData<>();
    MutableLiveData<Boolean> teacherInfoLoaded = new MutableLiveData<>();

    public TeacherDetailViewModel() {
        priceType = -1;
        netRepository = NetRepository.getInstance();
    }

    public void fetchTeacherInfoById(int teacherId) {
        Log.i("TeacherDetail","fetchtecher Id =" + teacherId);
        netRepository.getTeacherDetail(teacherId).subscribe(new SingleObserver<TeacherDetailReply>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull TeacherDetailReply teacherDetailReply) {
                teacherInfo = teacherDetailReply.getData().getTeacher();
                // setValue throws off the main thread, so this callback must be delivered on it.
                teacherInfoLoaded.setValue(true);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failure leaves teacherInfo as it was, which may still be null.
                teacherInfoLoaded.setValue(false);
            }
        });
    }

    public void fetchCourseById() {
        // Reads the stored teacherId and priceType at call time, so both must be set before this
        // runs.
        netRepository.getCourseByTeacId(teacherId, priceType).subscribe(new SingleObserver<CourseReply>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull CourseReply courseReply)
            {
                CourseReply.Courses data = courseReply.getData();
                // A success with no courses may give a null list, which is stored as an empty one
                // for the activity's size check.
                courseList = data.getCourses() != null ? data.getCourses() : new ArrayList<>();
                dataLoadCompleted.setValue(true);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // courseList is left unchanged and stays null if no fetch has yet succeeded.
                dataLoadCompleted.setValue(false);
            }

        });
    }

    public int getPriceType() { return priceType; }

    /**
     * Refetches on every call, even when the type is unchanged.
     */
    public void setPriceType(int type) {
        priceType = type;
        fetchCourseById();
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    /**
     * With nothing loaded yet, this starts a fetch but still returns null; the result comes later
     * through teacherInfoLoaded.
     */
    public Teacher getTeacherInfo() {
        if (teacherInfo == null) {
            fetchTeacherInfoById(teacherId);
        }
        return teacherInfo;
    }

    /**
     * The field starts at 0, so an id of 0 skips the profile fetch. Courses are refetched on every
     * call, after the new id is stored.
     */
    public void setTeacherId(int id) {
        if(teacherId != id)
            fetchTeacherInfoById(id);

        teacherId = id;
        fetchCourseById();
    }

    public MutableLiveData<Boolean> getDataLoadCompleted() {
        return dataLoadCompleted;
    }

    public MutableLiveData<Boolean> getTeacherInfoLoaded() {
        return teacherInfoLoaded;
    }

}
