/*
 * Fragment that only inflates its empty-state layout, with no state or listeners.
 */
package com.dralelin.android.ui.mine.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralelin.android.R;

/**
 * Shown instead of the invite records while the user has invited nobody.
 */
public class MineInviteRecordEmpty extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // container is still passed so the layout's parameters resolve against it.
        return inflater.inflate(R.layout.fragment_mine_invite_record_empty, container, false);
    }
}
