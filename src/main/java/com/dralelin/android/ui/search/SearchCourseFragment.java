/*
 * Builds a course list page entirely in code: a RecyclerView inside a full-size ConstraintLayout,
 * with the same margin on the start, end and top sides. The adapter gets the course list held in
 * the activity-scoped result LiveData at the moment the view is created. No layout file is
 * inflated, so the container id and constraints are set by hand.
 */
package com.dralelin.android.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.R;
import com.dralelin.android.adapter.SearchCourseAdapter;
import com.dralelin.android.model.SearchResultData;
import com.dralelin.android.util.DensityUtils;

public class SearchCourseFragment extends Fragment {

    private RecyclerView courseListView;
    private searchViewModel searchViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity so it reads the same results the other search screens show.
        searchViewModel = new ViewModelProvider(getActivity()).get(searchViewModel.class);
        searchViewModel.getSearchResultLiveData().observe(getActivity(), new Observer<SearchResultData>() {
            @Override
            public void onChanged(SearchResultData searchResultData) {

            }
        });
        courseListView = new RecyclerView(getActivity());
        // getValue returns the current result, so this fragment must only be created after a
        // result has been posted.
        SearchCourseAdapter searchCourseAdapter = new SearchCourseAdapter(getActivity(),searchViewModel.getSearchResultLiveData().getValue().getSearchCourses());
        courseListView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        courseListView.setLayoutManager(layoutManager);
        courseListView.setAdapter(searchCourseAdapter);

        ConstraintLayout layout = new ConstraintLayout(getActivity());
        // The id is needed because the list's constraint below names its parent by this id.
        layout.setId(R.id.search_course_layout);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        ConstraintLayout.LayoutParams listParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Pins the list's left edge to the parent's left edge.
        listParams.leftToLeft = R.id.search_course_layout;
       // One value, converted by DensityUtils.dp2px, is used for the start, end and top margins.
       int margin = DensityUtils.dp2px(getActivity(),15);
        listParams.setMarginStart(margin);
        listParams.setMarginEnd(margin);
        listParams.topMargin = margin;
        courseListView.setLayoutParams(listParams);
        layout.addView(courseListView);

        return  layout;
    }


}
