/*
 * Shows a vertical list built from the activity-scoped BigCatalogActivityViewModel's category
 * data, plus a close button that calls the host activity's closeAllPage. The views are bound
 * first, then the view models are obtained and the adapter is attached, all inside onCreateView.
 */
package com.dralelin.android.ui.bigCatalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.adapter.TagListAdapter;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;

public class SelectTagFragment extends Fragment {

    @BindView(R.id.parent_recycle_view)
    RecyclerView parentRecycleView;
    @BindView(R.id.img_close)
    ImageView imgClose;
    private BigCatalogActivityViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_tag, container, false);
        ButterKnife.bind(this, view);
        // This DialogViewModel is scoped to the fragment, while the other view model is scoped to
        // the activity. The factory, and so this dialog model, is only used if the activity does
        // not already hold a BigCatalogActivityViewModel.
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        viewModel = new ViewModelProvider(requireActivity(),  new MyViewModelFactory( dialogViewModel)).get(BigCatalogActivityViewModel.class);

        TagListAdapter tagListAdapter = new TagListAdapter(requireActivity(),viewModel.getCategoryCourseList());
        parentRecycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        parentRecycleView.setAdapter(tagListAdapter);

        // The cast requires the host to be BigCatalogActivity; any other host throws
        // ClassCastException on click.
        imgClose.setOnClickListener(v -> {
           ((BigCatalogActivity) getActivity()).closeAllPage();
        });
        return view;
    }
}
