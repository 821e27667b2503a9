/*
 * Builds the school tab of the search results in code. It shows a vertical RecyclerView listing
 * the colleges from the activity-scoped search view model, inside a full-size ConstraintLayout
 * with 15dp start and end margins. The adapter is filled from the current result when the view is
 * created. An observer on the shared result then pushes later non-empty college lists into the
 * same adapter.
 */
package com.dralelin.android.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.R;
import com.dralelin.android.adapter.SearchCollegeAdapter;
import com.dralelin.android.model.SearchResultData;
import com.dralelin.android.util.DensityUtils;

public class SearchSchoolFragment extends Fragment {
    private RecyclerView schoolList;
    private searchViewModel searchViewModel;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoping to the activity means this reads the same result that SearchResultFragment
        // checked before choosing this page.
        searchViewModel= new ViewModelProvider(getActivity()).get(com.dralelin.android.ui.search.searchViewModel.class);
        schoolList= new RecyclerView(getActivity());
        // SearchResultFragment creates this fragment only when the current result is non-null and
        // has at least one college, and this direct read relies on that.
        SearchCollegeAdapter schoolAdapter=new SearchCollegeAdapter(getActivity(),searchViewModel.getSearchResultLiveData().getValue().getSearchColleges());

        schoolList.setHasFixedSize(true);
        schoolList.setLayoutManager(new LinearLayoutManager(getActivity()));
        schoolList.setAdapter(schoolAdapter);

        // LiveData delivers the current value once the owner is active, so setData may first run
        // with the same list just passed to the constructor.
        searchViewModel.getSearchResultLiveData().observe(getActivity(), new Observer<SearchResultData>() {
            @Override
            public void onChanged(SearchResultData searchResultData) {
                // An empty college list leaves the adapter's previous data in place instead of
                // clearing it.
                if(searchResultData.getSearchColleges().size()>0){
                    schoolAdapter.setData(searchResultData.getSearchColleges());
                }
            }
        });

        ConstraintLayout layout=new ConstraintLayout(getActivity());
        // Giving the layout an id lets the start constraint below name it as the parent.
        layout.setId(R.id.search_news_layout);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        ConstraintLayout.LayoutParams schoolListParams=new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT);

        schoolListParams.leftToLeft=R.id.search_news_layout;
        // Converts 15dp to pixels for the screen density; unlike the news tab, no top margin is
        // set.
        schoolListParams.setMarginStart(DensityUtils.dp2px(getActivity(),15f));
        schoolListParams.setMarginEnd(DensityUtils.dp2px(getActivity(),15f));
        schoolList.setLayoutParams(schoolListParams);

        layout.addView(schoolList);
        return layout;
    }
}
