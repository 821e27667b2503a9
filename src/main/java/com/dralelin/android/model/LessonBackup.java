/*
 * Parcelable lesson node that can hold child lessons of its own type, so a lesson tree can pass
 * between Android components in a Bundle or Intent. writeToParcel and the Parcel constructor must
 * write and read fields in exactly the same order and types; CREATOR links them, and the nested
 * list reuses CREATOR for each child, recursing down the tree.
 */
package com.dralelin.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LessonBackup implements Parcelable {

    private int less_id;
    private int less_course_id;
    private int less_parent;
    private String less_name;

    private int less_if_free;//是否免费课程

    private String less_video_url;
    private int less_duration;

    private String less_file_origin_name;

    private String less_crt_time;

    /**
     * Child lessons of the same type; null survives parceling as null, because writeTypedList
     * writes a -1 length and createTypedArrayList reads that back as null.
     */
    private List<LessonBackup> lessons;

    /**
     * Left out of writeToParcel, so it is always null after a parcel round trip.
     */
    private Lesson lives_predict;

    public String getLess_video_url() {
        return less_video_url;
    }

    public Lesson getLives_predict() {
        return lives_predict;
    }

    public int getLess_id() {
        return less_id;
    }

    public void setLess_id(int less_id) {
        this.less_id = less_id;
    }

    public int getLess_course_id() {
        return less_course_id;
    }

    public void setLess_course_id(int less_course_id) {
        this.less_course_id = less_course_id;
    }

    public int getLess_parent() {
        return less_parent;
    }

    public void setLess_parent(int less_parent) {
        this.less_parent = less_parent;
    }

    public String getLess_name() {
        return less_name;
    }

    public void setLess_name(String less_name) {
        this.less_name = less_name;
    }

    public int getLess_if_free() {
        return less_if_free;
    }

    public void setLess_if_free(int less_if_free) {
        this.less_if_free = less_if_free;
    }

    public int getLess_duration() {
        return less_duration;
    }

    public void setLess_duration(int less_duration) {
        this.less_duration = less_duration;
    }

    public String getLess_file_origin_name() {
        return less_file_origin_name;
    }

    public void setLess_file_origin_name(String less_file_origin_name) {
        this.less_file_origin_name = less_file_origin_name;
    }

    public String getLess_crt_time() {
        return less_crt_time;
    }

    public void setLess_crt_time(String less_crt_time) {
        this.less_crt_time = less_crt_time;
    }

    public List<LessonBackup> getLessons() {
        return lessons;
    }

    public void setLessons(List<LessonBackup> lessons) {
        this.lessons = lessons;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine scalar fields, then the child list; a new field must go at the same position
     * here and in the Parcel constructor, or every later read shifts and returns wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.less_id);
        dest.writeInt(this.less_course_id);
        dest.writeInt(this.less_parent);
        dest.writeString(this.less_name);
        dest.writeInt(this.less_if_free);
        dest.writeString(this.less_video_url);
        dest.writeInt(this.less_duration);
        dest.writeString(this.less_file_origin_name);
        dest.writeString(this.less_crt_time);
        dest.writeTypedList(this.lessons);
    }

    /**
     * The no-argument constructor lets parsers and plain code build an empty instance; ints start
     * at 0, strings and the list at null.
     */
    public LessonBackup() {
    }

    /**
     * Reads in the same order that writeToParcel wrote; being protected, other code builds
     * instances from a parcel through CREATOR.
     */
    protected LessonBackup(Parcel in) {
        this.less_id = in.readInt();
        this.less_course_id = in.readInt();
        this.less_parent = in.readInt();
        this.less_name = in.readString();
        this.less_if_free = in.readInt();
        this.less_video_url = in.readString();
        this.less_duration = in.readInt();
        this.less_file_origin_name = in.readString();
        this.less_crt_time = in.readString();
        // Each child is rebuilt through CREATOR, so a tree three levels deep recurses three levels
        // deep.
        this.lessons = in.createTypedArrayList(LessonBackup.CREATOR);
    }

    public static final Parcelable.Creator<LessonBackup> CREATOR = new Parcelable.Creator<LessonBackup>() {
        @Override
        public LessonBackup createFromParcel(Parcel source) {
            return new LessonBackup(source);
        }

        @Override
        public LessonBackup[] newArray(int size) {
            return new LessonBackup[size];
        }
    };
}
