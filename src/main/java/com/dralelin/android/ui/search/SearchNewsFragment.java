/*
 * Builds the news tab of the search results in code. It shows a vertical RecyclerView filled from
 * the news list of the result held by the activity-scoped view model, inside a full-size
 * ConstraintLayout with 15dp start, end and top margins. The view model is shared with the other
 * search fragments through the activity, so the list shows whatever result the last search stored.
 * That value is read once, when the view is created.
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
import com.dralelin.android.adapter.SearchNewsAdapter;
import com.dralelin.android.model.SearchResultData;
import com.dralelin.android.util.DensityUtils;

public class SearchNewsFragment extends Fragment {
    private RecyclerView newsListView;
    private searchViewModel searchViewModel;
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoping the provider to the activity rather than to this fragment returns the same
        // instance that SearchResultFragment and the sibling tabs use.
        searchViewModel= new ViewModelProvider(getActivity()).get(com.dralelin.android.ui.search.searchViewModel.class);
        // The observer is tied to the activity's lifecycle and its onChanged does nothing, so the
        // list is filled only from the value read below.
        searchViewModel.getSearchResultLiveData().observe(getActivity(), new Observer<SearchResultData>() {
            @Override
            public void onChanged(SearchResultData searchResultData) {
            }
        });

        newsListView= new RecyclerView(getActivity());
        // SearchResultFragment creates this fragment only when the current result is non-null and
        // has at least one news item, and this direct read relies on that.
        SearchNewsAdapter adapter=new SearchNewsAdapter(getActivity(), searchViewModel.getSearchResultLiveData().getValue().getSearchNews());
        newsListView.setHasFixedSize(true);
        newsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsListView.setAdapter(adapter);


        ConstraintLayout layout=new ConstraintLayout(getActivity());
        // Giving the layout an id lets the constraint below name it as the parent.
        layout.setId(R.id.search_school_layout);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        ConstraintLayout.LayoutParams listParams=new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT);

        listParams.leftToLeft=R.id.search_school_layout;
        // Converts 15dp to pixels for the screen density; the same value is used for the start,
        // end and top margins.
        int margin= DensityUtils.dp2px(getActivity(),15f);
        listParams.setMarginStart(margin);
        listParams.setMarginEnd(margin);
        listParams.topMargin=margin;
        newsListView.setLayoutParams(listParams);

        layout.addView(newsListView);
        return layout;
    }
}
