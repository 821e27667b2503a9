/*
 * Lesson tree node carried between Android components as a Parcel. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, recursing into the child list.
 */
package com.dralelin.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable lesson node whose children are lessons of the same type: a chapter holds its lessons
 * in lessons, a plain lesson has an empty list. Type 1 is a video lesson, any other type a live
 * lesson with its live status and start time.
 */
public class Lesson implements Parcelable {

    private int less_id;
    private String less_name;
    private int less_if_free;//是否免费课程
    private int less_type;//1 视频 其他 直播
    private String less_video_url;
    private int less_duration;
    private int less_live_status;
    private String less_live_start;
    private List<Lesson> lessons;

    public int getLess_id() {
        return less_id;
    }

    public String getLess_name() {
        return less_name;
    }

    public int getLess_if_free() {
        return less_if_free;
    }

    public int getLess_type() {
        return less_type;
    }

    public String getLess_video_url() {
        return less_video_url;
    }

    public int getLess_duration() {
        return less_duration;
    }

    public int getLess_live_status() {
        return less_live_status;
    }

    public String getLess_live_start() {
        return less_live_start;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel format. The Parcel constructor must read the same
        // types in the same order, or every later field shifts.
        dest.writeInt(this.less_id);
        dest.writeString(this.less_name);
        dest.writeInt(this.less_if_free);
        dest.writeInt(this.less_type);
        dest.writeString(this.less_video_url);
        dest.writeInt(this.less_duration);
        dest.writeInt(this.less_live_status);
        dest.writeString(this.less_live_start);
        // Each child is written by its own writeToParcel, so a chapter's whole subtree travels in
        // one parcel. A null list is written as a marker and read back as null rather than as an
        // empty list.
        dest.writeTypedList(this.lessons);
    }

    protected Lesson(Parcel in) {
        this.less_id = in.readInt();
        this.less_name = in.readString();
        this.less_if_free = in.readInt();
        this.less_type = in.readInt();
        this.less_video_url = in.readString();
        this.less_duration = in.readInt();
        this.less_live_status = in.readInt();
        this.less_live_start = in.readString();
        // Rebuilds the children through CREATOR, which calls this constructor again for each
        // nested lesson.
        this.lessons = in.createTypedArrayList(Lesson.CREATOR);
    }

    public static final Parcelable.Creator<Lesson> CREATOR = new Parcelable.Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel source) {
            return new Lesson(source);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };
}
