/*
 * Shows the "all" results page as three stacked sections, courses, news and colleges, each with a
 * tips header and a RecyclerView. The activity-scoped result LiveData is observed only between
 * onResume and onPause. Each emission stores the SearchResultData in searchResult, sets each
 * section's visibility from courses_count, newss_count and colleges_count, and fills the adapters.
 * A course or news section with more than three results is cut to its first three items and gets a
 * "more" link, but only when a section below it also has results; otherwise the full list is
 * shown. The "more" link calls changeTab on the parent SearchResultFragment.
 */
package com.dralelin.android.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralelin.android.R;
import com.dralelin.android.adapter.SearchCollegeAdapter;
import com.dralelin.android.adapter.SearchCourseAdapter;
import com.dralelin.android.adapter.SearchNewsAdapter;
import com.dralelin.android.model.College;
import com.dralelin.android.model.Course;
import com.dralelin.android.model.News;
import com.dralelin.android.model.SearchResultData;

import java.util.List;

public class SearchAllFragment extends Fragment {
    private searchViewModel searchViewModel;
    private Unbinder unbinder;
    private Context context;

    @BindView(R.id.search_all_collegeList)
    RecyclerView collegeList;
    @BindView(R.id.search_all_news_tips2)
    TextView collegeTips;
    @BindView(R.id.search_all_course_tips)
    TextView courseTips;
    @BindView(R.id.search_all_course_more)
    TextView courseMore;
    @BindView(R.id.search_all_courseList)
    RecyclerView  courseList;
    @BindView(R.id.search_all_divider_one)
    ImageView dividerOne;
    @BindView(R.id.search_all_newsList)
    RecyclerView newsList;
    @BindView(R.id.search_all_news_tips)
    TextView newsTips;
    @BindView(R.id.search_all_news_more)
    TextView newsMore;
    @BindView(R.id.search_all_divider_two)
    ImageView dividerTwo;

    private Boolean courseShowMore = false;


    SearchCourseAdapter searchCourseAdapter;
    SearchNewsAdapter searchNewsAdapter;
    SearchCollegeAdapter searchCollegeAdapter;


    /**
     * The last emitted result. onChanged assigns it before calling the setters, which read their
     * counts from it.
     */
    SearchResultData searchResult;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // The activity is the owner, so this is the same instance the activity and its other
        // fragments use.
        searchViewModel = new ViewModelProvider(getActivity()).get(searchViewModel.class);

        View view = LayoutInflater.from(context).inflate(R.layout.fragment_search_result_all,container,false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this,view);

        // All three adapters start with null data and are filled on the first emission that has
        // results.
        searchCourseAdapter = new SearchCourseAdapter(context,null);
        courseList.setHasFixedSize(true);
        RecyclerView.LayoutManager courseLayoutManager = new LinearLayoutManager(getActivity());
        courseList.setLayoutManager(courseLayoutManager);
        courseList.setAdapter(searchCourseAdapter);

        searchNewsAdapter = new SearchNewsAdapter(context,null);
        newsList.setHasFixedSize(true);
        RecyclerView.LayoutManager newsLayoutManager = new LinearLayoutManager(getActivity());
        newsList.setLayoutManager(newsLayoutManager);
        newsList.setAdapter(searchNewsAdapter);

       searchCollegeAdapter = new SearchCollegeAdapter(context,null);
        collegeList.setHasFixedSize(true);
        RecyclerView.LayoutManager collegeLayoutManager = new LinearLayoutManager(getActivity());
        collegeList.setLayoutManager(collegeLayoutManager);
        collegeList.setAdapter(searchCollegeAdapter);

        return view;
    }

    /**
     * Example: with courses_count 5 and newss_count 2, courseMore shows its prefix, then "5" in
     * color, then its suffix, and the list shows three courses. With courses_count 5 and no news
     * or colleges, all courses are listed.
     */
    private void setCourseListData(List<Course> courses) {

        if(courses !=null) {
            // The branch is chosen by the reported count, not by courses.size().
            int num = searchResult.courses_count;
            if(num <=3) {
                courseMore.setVisibility(View.INVISIBLE);
                searchCourseAdapter.setData(courses);
            }

            else if(num >3) {
                if(searchResult.newss_count ==0 && searchResult.colleges_count ==0) {
                    searchCourseAdapter.setData(courses);
                }
                else {
                    courseMore.setVisibility(View.VISIBLE);
                    // setText resets the text, then append adds the colored count. append keeps
                    // the span, which a string concatenation would lose.
                    courseMore.setText("共");
                    String numberString = String.valueOf(num);
                    SpannableString ss = new SpannableString(numberString);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F57B44"));
                    // The span covers the whole number; for "12" that is 0..2. EXCLUSIVE_EXCLUSIVE
                    // stops the suffix appended next from taking on the color.
                    ss.setSpan(span,0,numberString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    courseMore.append(ss);
                    courseMore.append("个内容 >");
                    // Each emission sets a new listener that replaces the old one. The cast needs
                    // this fragment to be a child of SearchResultFragment, and tab 1 is the course
                    // tab there.
                    courseMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((SearchResultFragment)(getParentFragment())).changeTab(1);
                            courseMore.setVisibility(View.INVISIBLE);
                        }
                    });
                    // This needs courses to hold at least three items when the count is above 3;
                    // otherwise subList throws IndexOutOfBoundsException.
                    searchCourseAdapter.setData(courses.subList(0,3));
                }

            }
        }
    }

    /**
     * Same layout rule as courses, except that only colleges_count is checked, because colleges is
     * the only section below news.
     */
    private void setNewsListData(List<News> newss) {

        if(newss !=null) {

            int num = searchResult.newss_count;
            if(num <=3) {
                newsMore.setVisibility(View.INVISIBLE);
                searchNewsAdapter.setData(newss);
            }
            if(num >3) {
                if(searchResult.colleges_count ==0) {
                    searchNewsAdapter.setData(newss);
                }
               else {
                    newsMore.setVisibility(View.VISIBLE);
                    newsMore.setText("共");
                    String numText = String.valueOf(num);
                    SpannableString stringSpan = new SpannableString(numText);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F57B44"));
                    stringSpan.setSpan(colorSpan,0,numText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    newsMore.append(stringSpan);
                    newsMore.append("个内容 >");
                    newsMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((SearchResultFragment)(getParentFragment())).changeTab(2);
                            newsMore.setVisibility(View.INVISIBLE);
                        }
                    });
                    newsTips.setVisibility(View.VISIBLE);
                    // Same precondition as for courses: newss must hold at least three items here.
                    searchNewsAdapter.setData(newss.subList(0,3));
                }

            }

        }
    }

    /**
     * Colleges is the last section, so it is never cut short and has no "more" link.
     */
    private void setCollegeListData(List<College> colleges) {
        if(colleges !=null) {
            searchCollegeAdapter.setData(colleges);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the observer is added on every resume, LiveData delivers the latest result again
        // when the page returns to the foreground.
        searchViewModel.getSearchResultLiveData().observe(getViewLifecycleOwner(), new Observer<SearchResultData>() {
            @Override
            public void onChanged(SearchResultData searchResultData) {
                searchResult = searchResultData;

                if(searchResult.courses_count >0) {
                    courseTips.setVisibility(View.VISIBLE);
                    setCourseListData(searchResult.getSearchCourses());
                }
                else {
                    // GONE rather than INVISIBLE, so an empty section takes up no space; its list
                    // takes the empty result in place of an earlier search's.
                    courseTips.setVisibility(View.GONE);
                    courseMore.setVisibility(View.GONE);
                    searchCourseAdapter.setData(searchResult.getSearchCourses());
                }
                // A divider appears only between two adjacent sections that both have results.
                if(searchResult.courses_count >0 && searchResult.newss_count >0) {
                    dividerOne.setVisibility(View.VISIBLE);
                }
                else dividerOne.setVisibility(View.GONE);

                if(searchResult.newss_count >0) {
                    newsTips.setVisibility(View.VISIBLE);
                    setNewsListData(searchResult.getSearchNews());
                }
                else {
                    newsTips.setVisibility(View.GONE);
                    newsMore.setVisibility(View.GONE);
                    searchNewsAdapter.setData(searchResult.getSearchNews());
                }

                if(searchResult.newss_count > 0 && searchResult.colleges_count >0) {
                    dividerTwo.setVisibility(View.VISIBLE);
                }
                else dividerTwo.setVisibility(View.GONE);

                if(searchResult.colleges_count >0) {
                    collegeTips.setVisibility(View.VISIBLE);
                    setCollegeListData(searchResult.getSearchColleges());
                }
                else {
                    collegeTips.setVisibility(View.GONE);
                    searchCollegeAdapter.setData(searchResult.getSearchColleges());
                }

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every observer tied to the view lifecycle owner, including the one added in
        // onResume, so observers do not pile up across resumes. It also runs before onDestroyView
        // unbinds the views.
        searchViewModel.getSearchResultLiveData().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views. Nothing may touch them after this, which holds because the
        // observer was already removed in onPause.
        unbinder.unbind();
    }


}
