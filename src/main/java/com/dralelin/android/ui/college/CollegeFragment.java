/*
 * Shows the college catalog tabs. It observes the enrollment catalogs in the activity-scoped
 * MainViewModel for as long as its view lives. Every time that list emits, it builds a new CollegeViewPagerAdapter for the
 * ViewPager2 and attaches a TabLayoutMediator that labels each tab with its catalog's name. The
 * back arrow is hidden and the title set in onCreateView, before any catalogs arrive.
 */
package com.dralelin.android.ui.college;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dralelin.android.MainViewModel;
import com.dralelin.android.R;
import com.dralelin.android.adapter.CollegeViewPagerAdapter;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;

public class CollegeFragment extends Fragment {
    @BindView(R.id.view_page)
    ViewPager2 viewPage;
    @BindView(R.id.fliter2)
    TabLayout tabLayout;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    private MainViewModel mainViewModel;
    private CollegeViewPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school, container, false);
        ButterKnife.bind(this, view);
        // INVISIBLE hides the arrow but keeps its space in the layout.
        imgBack.setVisibility(View.INVISIBLE);
        title.setText("晨光书苑");
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both view models come from requireActivity, so this fragment shares MainViewModel and
        // DialogViewModel with its host activity.
        DialogViewModel dialogViewModel = new ViewModelProvider(requireActivity()).get(DialogViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(dialogViewModel)).get(MainViewModel.class);
        mainViewModel.getMyEnrollCatalog().observe(getViewLifecycleOwner(), enrollCatalogs -> {
            adapter = new CollegeViewPagerAdapter(requireActivity(), enrollCatalogs);
            viewPage.setAdapter(adapter);
            // The tab text is read from the same catalog list and position the adapter uses, so
            // tab i always labels page i.
            new TabLayoutMediator(tabLayout, viewPage, (tab, position) -> tab.setText(enrollCatalogs.get(position).getErca_name())).attach();
        });
    }
}
