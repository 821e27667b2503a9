/*
 * Shows the fixed layout fragment_search_empty, with no data or listeners. The view is inflated
 * with attachToRoot false, so the fragment manager adds it to the container itself.
 */
package com.dralelin.android.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralelin.android.R;

public class SearchEmptyFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_empty,container,false);
    }
}
