/*
 * Builds the tabs of a course detail pager from how many lessons the course has. With more than
 * one lesson there are two pages: a LessonListFragment at position 0 and an IntroduceFragment at
 * 1. Otherwise there is a single page holding an IntroduceFragment. The lesson list is only
 * counted here, and it is not passed to either fragment.
 */
package com.dralelin.android.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dralelin.android.model.Lesson;
import com.dralelin.android.ui.course_detail.IntroduceFragment;
import com.dralelin.android.ui.course_detail.LessonListFragment;

import java.util.List;

public class CourseDetailFragmentAdapter extends FragmentStatePagerAdapter {
    private final Context mContext;
    private List<Lesson> mLessons;

    public CourseDetailFragmentAdapter(@NonNull FragmentManager fm, int behavior, Context mContext, List<Lesson> mLessons) {
        super(fm, behavior);
        this.mContext = mContext;
        this.mLessons = mLessons;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if(this.mLessons.size()>1)
        {
            if(position == 0)
            {
                return new LessonListFragment();
            }
            else if(position == 1)
            {
                return new IntroduceFragment();
            }
        }

        // Reached when there is one lesson or none, including an empty list, and for any position
        // above 1.
        return new IntroduceFragment();
    }

    @Override
    public int getCount() {
        return this.mLessons.size() > 1? 2 : 1;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles depend only on position. With one page, its IntroduceFragment is labelled with
        // the position-0 title. Positions past 1 get an empty title.
        switch (position)
        {
            case 0:
                return "目录";
            case 1:
                return "简介";
            default:
                break;
        }
        return "";
    }
}
