/*
 * Builds the live tab. It gets a LiveViewModel scoped to this fragment, inflates the layout and
 * lets ButterKnife fill the three view fields. It then gives each RecyclerView a CourseLiveAdapter
 * over the current value of one of the view model's two lists. The lists are read once, when the
 * view is created, and are not observed, so later changes to the LiveData do not reach the
 * adapters. When the first list is empty, its header text and its list are hidden.
 */
package com.dralelin.android.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.adapter.CourseLiveAdapter;

public class LiveFragment extends Fragment {

    private LiveViewModel liveViewModel;
    @BindView(R.id.textView12)
    TextView todayLiveTitle;
    @BindView(R.id.today_live_list)
    RecyclerView todayLiveList;
    @BindView(R.id.latest_live_list)
    RecyclerView latestLiveList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) ties the view model to the fragment, so a re-created view gets
        // the same lists back.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        View root = inflater.inflate(R.layout.fragment_live, container, false);
        // Must run before todayLiveTitle or either list is touched; those fields stay null until the
        // binding sets them.
        ButterKnife.bind(this, root);

        //today list init
        CourseLiveAdapter todayListAdapter = new CourseLiveAdapter(getActivity(), liveViewModel.getNewLiveList().getValue());
        todayLiveList.setHasFixedSize(true);
        todayLiveList.setLayoutManager(new LinearLayoutManager(getActivity()));
        todayLiveList.setAdapter(todayListAdapter);

        //latest list init
        CourseLiveAdapter latestListAdapter = new CourseLiveAdapter(getActivity(), liveViewModel.getLatestLiveList().getValue());
        latestLiveList.setHasFixedSize(true);
        latestLiveList.setLayoutManager(new LinearLayoutManager(getActivity()));
        latestLiveList.setAdapter(latestListAdapter);

        // getValue() is non-null here only because the view model sets both lists in its
        // constructor. INVISIBLE keeps the space these views take in the layout.
        if (liveViewModel.getNewLiveList().getValue().size() == 0) {
            todayLiveTitle.setVisibility(View.INVISIBLE);
            todayLiveList.setVisibility(View.INVISIBLE);
        }
        return root;
    }
}
