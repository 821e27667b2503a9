/*
 * Shows one teacher's profile and course list, with the teacher id taken from the launching
 * intent. The id goes to an activity-scoped TeacherDetailViewModel, which fetches profile and
 * courses and raises two LiveData flags. One flag fills the header views; the other fills the
 * adapter and the course count and adds or removes an empty-state fragment. The filter button adds
 * CourseFilterFragment, which shares the view model and calls setCourseFilterType. That call
 * stores the price type, which starts a new course fetch, removes the fragment and updates the
 * filter caption.
 */
package com.dralelin.android.ui.teacher;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.labels.LabelsView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;
import com.dralelin.android.adapter.TeacherCourseAdapter;
import com.dralelin.android.base.BaseActivity;
import com.dralelin.android.model.Teacher;
import com.dralelin.android.myView.ExpandableTextView;
import com.dralelin.android.util.CommonUtils;

import java.util.Arrays;
import java.util.List;

public class TeacherDetailActivity extends BaseActivity {

    /**
     * Same instance CourseFilterFragment gets through the activity, so the chosen price type
     * persists between openings of the filter.
     */
    TeacherDetailViewModel viewModel;

    FragmentManager fragmentManager;
    /**
     * Reassigned for every fragment change; each transaction is begun where it is needed and
     * committed at most once.
     */
    FragmentTransaction fragmentTransaction;

    /**
     * Non-null only while the empty-state fragment is added; the null checks below depend on this
     * to add it at most once.
     */
    TeacherCourseEmptyFragment courseEmptyFragment;
    /**
     * Kept after removal and reused on the next filter click.
     */
    CourseFilterFragment filterFragment;

    TeacherCourseAdapter courseAdapter;

    private int teacherId = 0;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.teacher_poster_name)
    TextView posterName;
    @BindView(R.id.teacher_poster_desc)
    TextView posterDesc;
    @BindView(R.id.teacher_poster)
    ConstraintLayout posterBg;

    @BindView(R.id.teacher_info_avator)
    ImageView avatar;
    @BindView(R.id.teacher_info_name)
    TextView name;

    @BindView(R.id.info_colloge)
    TextView infoCollege;
    @BindView(R.id.info_profession)
    TextView infoProfession;
    @BindView(R.id.info_tag)
    LabelsView infoTag;
    @BindView(R.id.teacher_detail)
    ExpandableTextView teacherDetail;
    @BindView(R.id.teacher_info)
    ConstraintLayout teacherInfo;

    @BindView(R.id.course_num)
    TextView courseNum;
    @BindView(R.id.course_filter)
    TextView courseFilter;

    @BindView(R.id.course_list)
    SmartRefreshLayout courseLayout;
    @BindView(R.id.recycle_view_course)
    RecyclerView courseList;
    @BindView(R.id.course_list_area)
    ConstraintLayout courseListArea;

    @BindView(R.id.float_view)
    ConstraintLayout floatHeaderView;
    @BindView(R.id.float_img_back)
    ImageView floatImgBack;
    @BindView(R.id.float_teacher_name)
    TextView floatTeacherName;
    @BindView(R.id.float_course_num)
    TextView floatCourseNum;
    @BindView(R.id.float_course_filter)
    TextView floatCourseFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        ButterKnife.bind(this);
        fragmentManager = this.getSupportFragmentManager();

        // Falls back to 0 when the intent carries no "teacher_id" extra.
        teacherId = getIntent().getIntExtra("teacher_id", 0);
        viewModel = new ViewModelProvider(this).get(TeacherDetailViewModel.class);
        // Stores the id and starts the course fetch; an id that differs from the view model's
        // current one also starts the profile fetch.
        viewModel.setTeacherId(teacherId);

        viewModel.getTeacherInfoLoaded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean teacherInfoLoaded) {
                // A false value short-circuits, so getTeacherInfo is not called after a failed
                // fetch. A profile is applied only when its id matches the id this screen was
                // opened with.
                if(teacherInfoLoaded && viewModel.getTeacherInfo().getTeacId() == teacherId) {
                    setTeacherInfo(viewModel.getTeacherInfo());
                }
            }
        });

        // Registered before courseAdapter is created, which is fine because LiveData delivers
        // values only once the activity has started, after onCreate assigned the adapter.
        viewModel.getDataLoadCompleted().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean completed) {

                // False means the fetch failed; the list, count and placeholder are then left as
                // they were.
                if(completed == true) {
                    // After a successful fetch the view model's list is non-null, because a null
                    // list from the server is stored as an empty one.
                    if(viewModel.getCourseList().size() > 0) {
                        courseAdapter.setCourseList(viewModel.getCourseList());

                        // Count text is a fixed prefix, the number in an accent colour, then a
                        // fixed suffix. With 12 courses, "12" is coloured over indices 0 to 2.
                        courseNum.setText("共");
                        String courseSize = String.valueOf(viewModel.getCourseList().size());
                        SpannableString numString = new SpannableString(courseSize);
                        numString.setSpan(new ForegroundColorSpan(Color.parseColor("#F57B44")), 0, courseSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        courseNum.append(numString);
                        courseNum.append("个内容");

                        // Drops a placeholder left by an earlier empty result and nulls the field,
                        // so a later empty result adds a fresh one.
                        if(courseEmptyFragment != null) {
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.remove(courseEmptyFragment);
                            fragmentTransaction.commit();
                            courseEmptyFragment = null;
                        }
                    }
                    else {
                        // Passes the empty list so the adapter stops showing courses from a
                        // previous filter.
                        courseAdapter.setCourseList(viewModel.getCourseList());
                        fragmentTransaction = fragmentManager.beginTransaction();
                        // Several empty results in a row still add only one placeholder.
                        if(courseEmptyFragment == null) {
                            courseEmptyFragment = new TeacherCourseEmptyFragment();
                            fragmentTransaction.add(R.id.courseListFragme, courseEmptyFragment);
                            fragmentTransaction.commit();
                        }
                        courseNum.setText("共");
                        // Here the number is always "0", so the colour span covers the single
                        // character 0 to 1.
                        SpannableString numString = new SpannableString("0");
                        numString.setSpan(new ForegroundColorSpan(Color.parseColor("#F57B44")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        courseNum.append(numString);
                        courseNum.append("个内容 >");
                    }
                }
            }
        });

        //RecycleView数据初始化
        courseAdapter = new TeacherCourseAdapter(this);
        courseList.setHasFixedSize(true);
        courseList.setLayoutManager(new LinearLayoutManager(this));
        courseList.setAdapter(courseAdapter);

        courseFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same fragment instance is reused; a second click while it is showing adds
                // nothing.
                fragmentTransaction = fragmentManager.beginTransaction();
                if(filterFragment == null) {
                    filterFragment = new CourseFilterFragment();
                }
                if(!filterFragment.isAdded()) {
                    // Hosted in the course_list_area container; CourseFilterFragment's callback
                    // removes it again.
                    fragmentTransaction.add(R.id.course_list_area,filterFragment);
                    fragmentTransaction.commit();
                }
            }
        });

        // Both back buttons, in the header and in the floating header, just close the screen.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        floatImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the header and info views from a loaded Teacher. The banner goes to a custom target
     * because it becomes a layout background rather than an ImageView's content. The avatar is
     * loaded with rounded-corner options built by CommonUtils from square_bg and 40.
     */
    private void setTeacherInfo(Teacher teacher) {

        SimpleTarget target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                posterBg.setBackground(resource);
            }
        };
        Glide.with(this).load(teacher.getTeacBanner()).into(target);

        RequestOptions requestOptions = CommonUtils.getRoundCornerRequestOption(this,R.mipmap.square_bg,40);
        Glide.with(this).load(teacher.getTeacAvatar()).apply(requestOptions).into(avatar);

        // The teacher name appears in three places: the poster, the info section and the floating
        // header.
        posterName.setText(teacher.getTeacName());
        name.setText(teacher.getTeacName());
        posterDesc.setText(teacher.getTeacTitle());
        infoCollege.setText(teacher.getTeacOrgan());
        infoProfession.setText(teacher.getTeacProfession());

        if (teacher.getTeacDirection() != null) {
            // The direction is comma-separated, so "a,b" gives two tags. An empty string gives one
            // empty tag. A string of only commas splits to no elements and leaves the tags
            // unchanged.
            String[] arrayTag = teacher.getTeacDirection().split(",");
            if (arrayTag.length > 0) {
                List<String> listTag = Arrays.asList(arrayTag);
                infoTag.setLabels(listTag);
            }
        }

        teacherDetail.setText(teacher.getTeacIntro());
        floatTeacherName.setText(teacher.getTeacName());

    }

    /**
     * Called by CourseFilterFragment with -1, 0 or 1. Setting the type on the view model starts a
     * course fetch whose result arrives through the dataLoadCompleted observer. The panel is then
     * removed, and the caption is set to the matching label. filterFragment must be non-null here;
     * it is, because only that fragment calls this method.
     */
    public void setCourseFilterType(int type) {
        viewModel.setPriceType(type);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(filterFragment);
        fragmentTransaction.commit();

        // Values outside -1 to 1 keep this first label.
        String filterString = "全部";
        switch(type) {
            case -1:
                filterString = "全部";
                break;
            case 1:
                filterString = "付费";
                break;
            case 0:
                filterString = "免费";
                break;
        }
        courseFilter.setText(filterString);
    }

    /**
     * Copies the current count and filter caption into the floating header and shows it. Later
     * changes to either reach the floating views only if this method runs again.
     */
    private void showFloatHeader() {
        floatCourseNum.setText(courseNum.getText());
        floatCourseFilter.setText(courseFilter.getText());
        floatHeaderView.setVisibility(View.VISIBLE);
    }

}
