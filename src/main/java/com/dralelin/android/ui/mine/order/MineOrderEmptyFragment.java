/*
 * Shows a fixed empty-order layout with no bound views or logic, inflating it into the container
 * without attaching it, since fragments must leave attachment to the host.
 */
package com.dralelin.android.ui.mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralelin.android.R;

public class MineOrderEmptyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_order_empty, container, false);
    }
}
