/*
 * Backs a FragmentStatePagerAdapter with one page per Catalog in mData. Each page is a
 * BigCatalogFragment built from the shared bigCatalogId and title plus that catalog's
 * getCoca_id(). Its tab title is the catalog's getCoca_name(). The list is held by reference, and
 * getCount reads its current size.
 */
package com.dralelin.android.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dralelin.android.model.Catalog;
import com.dralelin.android.ui.bigCatalog.BigCatalogFragment;

import java.util.List;

public class BigCatalogPagerAdapter extends FragmentStatePagerAdapter {
    private List<Catalog> mData;
    private String title;
    private int bigCatalogId;

    public BigCatalogPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Catalog> mData, String title, int bigCatalogId) {
        super(fm, behavior);
        this.mData = mData;
        this.title = title;
        this.bigCatalogId = bigCatalogId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager asks for pages on demand. Position must be below getCount(), or List.get
        // throws IndexOutOfBoundsException.
        return BigCatalogFragment.newInstance(this.bigCatalogId, this.mData.get(position).getCoca_id(), this.title);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getCoca_name();
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
