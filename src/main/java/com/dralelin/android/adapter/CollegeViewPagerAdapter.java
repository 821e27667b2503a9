/*
 * Backs a ViewPager2 with one CollegeListFragment per Catalog, and the page count is the list's
 * size. Each fragment is created for its catalog's getErca_id(). The final field keeps the list
 * given at construction by reference.
 */
package com.dralelin.android.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dralelin.android.model.Catalog;
import com.dralelin.android.ui.college.CollegeListFragment;

import java.util.List;

public class CollegeViewPagerAdapter extends FragmentStateAdapter {
    private final List<Catalog> catalogList;

    public CollegeViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Catalog> catalogList) {
        super(fragmentActivity);
        this.catalogList = catalogList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Runs when the pager first needs a page; the fragment gets only the id, not the Catalog
        // itself.
        return CollegeListFragment.newInstance(catalogList.get(position).getErca_id());
    }

    @Override
    public int getItemCount() {
        return catalogList.size();
    }
}
