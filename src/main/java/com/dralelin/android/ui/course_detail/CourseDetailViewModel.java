/*
 * Holds the course detail screen's data as LiveData, which the activity and its fragments share,
 * and fills it from NetRepository requests. getCourse chains two requests, play record first and
 * detail second, so lastPlayLessonId is already set when courseDetailReply is published.
 * setLessonInfo sets the title, starts a lesson progress request and publishes the lesson. The
 * save and favor requests publish nothing on failure, and a successful favor request publishes the
 * action that was sent.
 */
package com.dralelin.android.ui.course_detail;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.Lesson;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CourseDetailReply;
import com.dralelin.android.reply.PostReply;
import com.dralelin.android.reply.ProgressReply;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class CourseDetailViewModel extends ViewModel {
    /**
     * Only the detail request uses this, handing it to ReplyObserver.
     */
    private DialogViewModel dialogViewModel;
    public NetRepository netRepository;
    private String title = "";
    /**
     * 0 means no last played lesson is known. LessonListFragment treats only values above 0 as a
     * lesson id.
     */
    private int lastPlayLessonId = 0;
    private MutableLiveData<CourseDetailReply> courseDetailReply = new MutableLiveData<>();
    /**
     * Holds the action value of the most recent favor request that succeeded.
     */
    private MutableLiveData<Integer> setFavSuccess = new MutableLiveData<>();
    public MutableLiveData<Lesson> lessonInfo = new MutableLiveData<>();
    private MutableLiveData<Integer> lessonProgress = new MutableLiveData<>();

    public CourseDetailViewModel(DialogViewModel dialogViewModel) {
        this.dialogViewModel = dialogViewModel;
        this.netRepository = NetRepository.getInstance();
    }

    public String getTitle() {
        return this.title;
    }

    public void setLessonInfo(int userId, Lesson lesson) {
        // A null lesson is ignored, so the title, progress and lessonInfo all stay as they were.
        if (lesson != null) {
            this.title = lesson.getLess_name();
            // lessonProgress is not set here. It is filled later, when the record request answers.
            getLessonRecord(userId, lesson);
            this.lessonInfo.setValue(lesson);
        }
    }

    public LiveData<Lesson> getLessonInfo() {
        return this.lessonInfo;
    }

    public LiveData<Integer> getSetFavSuccess() {
        return this.setFavSuccess;
    }

    public LiveData<CourseDetailReply> getCourseDetailReply() {
        return this.courseDetailReply;
    }

    public LiveData<Integer> getLessonProgress() {
        return this.lessonProgress;
    }

    public int getLastPlayLessonId() {
        return this.lastPlayLessonId;
    }

    /**
     * The detail is asked for once the play-record request has answered, so a reader of the
     * detail reply sees lastPlayLessonId.
     */
    public void getCourse(int userId, int courseId) {
        this.netRepository.getCoursePlayRecord(userId, courseId).subscribe(new SingleObserver<ProgressReply>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(ProgressReply progressReply) {
                CourseDetailViewModel.this.lastPlayLessonId = progressReply.getData().getLesson_id();
                getCourseDetail(userId, courseId);
            }

            // On a failed play-record request lastPlayLessonId keeps its previous value.
            @Override
            public void onError(Throwable e) {
                getCourseDetail(userId, courseId);
            }
        });
    }

    private void getCourseDetail(int userId, int courseId) {
        // Error handling is left to ReplyObserver, which gets the dialog view model. Only onReply
        // publishes the reply.
        this.netRepository.getCourseDetail(userId, courseId).subscribe(new ReplyObserver<CourseDetailReply>(this.dialogViewModel) {
            @Override
            public void onReply(CourseDetailReply courseDetailReply) {
                CourseDetailViewModel.this.courseDetailReply.setValue(courseDetailReply);
            }
        });
    }

    public void getLessonRecord(int userId, Lesson lesson) {
        this.netRepository.getLessonPlayRecord(userId, lesson.getLess_id()).subscribe(new SingleObserver<ProgressReply>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(ProgressReply progressReply) {
                // A failed request leaves lessonProgress unchanged, so observers see no update.
                CourseDetailViewModel.this.lessonProgress.setValue(progressReply.getData().getProgress());
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * The result is only logged, and a failure is silently dropped.
     */
    public void savePlayRecord(int userId, int courseId, int lessonId, int duration, int progress) {
        this.netRepository.savePlayRecord(userId, courseId, lessonId, duration, progress).subscribe(new SingleObserver<PostReply>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Log.i("CourseDetailVM", "111 save ");
            }

            @Override
            public void onSuccess(PostReply postReply) {
                Log.i("CourseDetailVM", "save success");
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void setFavor(int userId, int courseId, final int action) {
        this.netRepository.setFavCourse(userId, courseId, action).subscribe(new SingleObserver<PostReply>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(PostReply postReply) {
                // The published value is the action that was requested, not data from the reply.
                // For example, a call with action 1 posts 1 once the server accepts it.
                CourseDetailViewModel.this.setFavSuccess.setValue(action);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
