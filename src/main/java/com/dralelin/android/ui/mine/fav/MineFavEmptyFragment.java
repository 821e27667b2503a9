/*
 * Static empty-state screen for favourites: it inflates fragment_mine_fav_empty without attaching
 * it and leaves placing it in the activity's container to the fragment manager.
 */
package com.dralelin.android.ui.mine.fav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dralelin.android.R;

public class MineFavEmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_fav_empty, container, false);
    }
}
