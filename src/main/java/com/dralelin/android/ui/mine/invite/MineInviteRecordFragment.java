/*
 * Shows the invite record as a vertical list with the invite count and the getInvitePoint() value.
 * It takes both from the MineInviteViewModel in its activity's scope, so it reads the record the
 * activity already loaded. The list and the counts change whenever that LiveData emits, and the
 * view bindings are released in onDestroyView.
 */
package com.dralelin.android.ui.mine.invite;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralelin.android.R;
import com.dralelin.android.adapter.InviteRecordAdapter;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.myView.LinerItemDecoration;
import com.dralelin.android.util.DensityUtils;

public class MineInviteRecordFragment extends Fragment {

    @BindView(R.id.invite_people_count)
    TextView invitePeopleCount;
    @BindView(R.id.invite_yidian_count)
    TextView inviteYidianCount;
    @BindView(R.id.invite_list)
    RecyclerView inviteList;
    InviteRecordAdapter inviteRecordAdapter;
    Context context;
    MineInviteViewModel inviteViewModel;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_invite_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        inviteRecordAdapter = new InviteRecordAdapter(getActivity());
        // Both view models come from the activity's store, matching the instances
        // MineInviteActivity created.
        DialogViewModel dialogViewModel = new ViewModelProvider(requireActivity())
                .get(DialogViewModel.class);
        inviteViewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(dialogViewModel))
                .get(MineInviteViewModel.class);
        // Observed with this view as owner, so the observer goes with the view and never meets
        // the unbound (null) text views.
        inviteViewModel.getInviteRecord().observe(getViewLifecycleOwner(), inviteModels -> {
            // An empty list changes nothing, so the adapter and the counts keep whatever they last
            // showed.
            if (inviteModels.size() > 0) {
                inviteRecordAdapter.setInviteList(inviteModels);
                inviteRecordAdapter.notifyDataSetChanged();
                // The count text comes from the view model, not from the list size.
                invitePeopleCount.setText(String.valueOf(inviteViewModel.getInviteCount()));
                inviteYidianCount.setText(inviteViewModel.getInvitePoint());
            }
        });
        Drawable drawable = getResources().getDrawable(R.drawable.divider);
        // Adds a 1 dp divider between rows, converted to pixels.
        inviteList.addItemDecoration(new LinerItemDecoration(drawable, DensityUtils.dp2px(getActivity(), 1)));
        // Declares that item changes never resize the list itself.
        inviteList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        inviteList.setLayoutManager(layoutManager);
        inviteList.setAdapter(inviteRecordAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; this pairs with the bind in onCreateView, since a second unbind
        // throws.
        unbinder.unbind();
    }


}
