/*
 * Handles a tap on a push notification by reading routing ids from the message's extra fields and
 * opening the matching screen, then finishing itself. A positive course id takes precedence over a
 * news id, which takes precedence over a college id; with none positive the main screen opens.
 * Course notices need a logged-in user. For a live-class notice the code first asks the server
 * through NetRepository.ifNavLive whether to open the live player or the course detail screen.
 */
package com.dralelin.android.notification;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.reply.IfNavLiveReply;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.course_detail.CourseLiveActivity;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.util.CommonUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MipushActivity extends UmengNotifyClickActivity {

    /**
     * A field rather than a local because the anonymous SingleObserver assigns it in onSuccess,
     * and a lambda or inner class can only capture effectively final locals.
     */
    Intent targetIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        final String body = intent.getStringExtra("body");
        UMessage uMessage = null;
        try {
            // The body extra holds the message as JSON; UMessage parses it, and its extra map
            // supplies the routing keys read below.
            uMessage = new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final UMessage message = uMessage;
        //body 为json格式，从附加字段中解析跳转目标
        Log.d("dralelinDebug", message.extra.get("push_enroll_regulation_id"));

        // Each of the four keys must be present with a decimal integer; Integer.parseInt throws
        // NumberFormatException on a null or non-numeric value before any screen is chosen.
        final int courseId = Integer.parseInt(message.extra.get("push_course_id"));
        final int ifLiveNotice = Integer.parseInt(message.extra.get("push_is_live_notice"));
        final int collegeId = Integer.parseInt(message.extra.get("push_enroll_regulation_id"));
        final int newsId = Integer.parseInt(message.extra.get("push_news_id"));

        // A value of 0 or below counts as absent. For example, course 0, news 12 and college 5
        // open the news screen, because news is tested before college.
        if (courseId > 0) {
            if (CommonUtils.isLogin(this)) {
                // Only exactly 1 takes the live branch; values such as 0, 2 or -1 open course
                // detail directly.
                if (ifLiveNotice != 1) {//非直播课提醒
                    targetIntent = new Intent(MipushActivity.this, CourseDetailActivity.class);
                    targetIntent.putExtra("course_id", courseId);
                    targetIntent.putExtra("special", true);
                    targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(targetIntent);
                } else {//直播课提醒
                    // setScheduler makes this request run on an IO thread and posts onSuccess to
                    // the main thread, so the screen opens only after the reply arrives, by which
                    // time onMessage has returned.
                    NetRepository.getInstance()
                            .ifNavLive(CommonUtils.getMyUserId(MipushActivity.this), courseId)
                            .subscribe(new SingleObserver<IfNavLiveReply>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(IfNavLiveReply ifNavLiveReply) {
                                    // A flag of 1 opens the live player with the lesson URL and
                                    // name, and any other value opens course detail. Both intents
                                    // then get special and course_id.
                                    if (ifNavLiveReply.getData().getIf_nav_to_live() == 1) {
                                        targetIntent = new Intent(MipushActivity.this, CourseLiveActivity.class);
                                        targetIntent.putExtra("less_live_url", ifNavLiveReply.getData().getLess_live_url());
                                        targetIntent.putExtra("lesson_name", ifNavLiveReply.getData().getLess_name());
                                    } else {
                                        targetIntent = new Intent(MipushActivity.this, CourseDetailActivity.class);
                                    }
                                    targetIntent.putExtra("special", true);
                                    targetIntent.putExtra("course_id", courseId);
                                    targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(targetIntent);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }
            }else{
                // A course notice for a user who is not logged in opens the login screen; the
                // course id is not passed on.
                targetIntent = new Intent(MipushActivity.this, FirstLoginActivity.class);
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(targetIntent);
            }
        } else if (newsId > 0) {
            targetIntent = new Intent(MipushActivity.this, NewsContentActivity.class);
            targetIntent.putExtra("news_id", newsId);
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetIntent.putExtra("special", true);
            startActivity(targetIntent);
        } else if (collegeId > 0) {
            targetIntent = new Intent(MipushActivity.this, CollegeDetailActivity.class);
            targetIntent.putExtra("college_id", collegeId);
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetIntent.putExtra("special", true);
            startActivity(targetIntent);
        } else {
            targetIntent = new Intent(MipushActivity.this, MainActivity.class);
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(targetIntent);
        }

        // Runs right after the chosen screen is started or, for a live notice, right after the
        // check is subscribed and before its reply.
        finish();
    }
}
