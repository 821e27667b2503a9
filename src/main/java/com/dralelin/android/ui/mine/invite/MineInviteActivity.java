/*
 * Hosts the invite screen and swaps one content area among a poster view, an invite record list
 * and an empty-record view, recording which one is shown in state. At creation it loads the
 * current user's invite record into an activity-scoped view model. The header button then picks
 * the list or the empty view from that data. Back returns to the posters or closes the screen.
 */
package com.dralelin.android.ui.mine.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.dralelin.android.R;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.base.BaseActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.User;

public class MineInviteActivity extends BaseActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_invite_record)
    TextView btnInviteRecord;

    /**
     * A FragmentTransaction can be committed only once, so each show method begins a fresh one
     * here instead of reusing the last.
     */
    FragmentTransaction transaction;
    FragmentManager fragmentManager;

    /**
     * Each fragment is created on its first show and kept, so later switches put back the same
     * instance.
     */
    MineInviteFragment inviteFragment;
    MineInviteRecordFragment recordFragment;
    MineInviteRecordEmpty emptyFragment;

    MineInviteViewModel inviteViewModel;
    AppViewModel appViewModel;

    /**
     * Which fragment fills the content area: 0 posters, 1 record list, 2 empty record; the back
     * handler only tells 0 apart from the rest.
     */
    int state = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine_invite);
        ButterKnife.bind(this);

        DialogViewModel dialogViewModel = new ViewModelProvider(this)
                .get(DialogViewModel.class);
        // Scoped to this activity, so MineInviteRecordFragment, which asks its activity for
        // MineInviteViewModel, gets this same instance and the record loaded below.
        inviteViewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel))
                .get(MineInviteViewModel.class);
        appViewModel = new ViewModelProvider((App) getApplication()).get(AppViewModel.class);

        // Assumes the app-wide user is already loaded; a null value would throw at getUserId().
        User user = appViewModel.getUser().getValue();
        inviteViewModel.getInviteRecord(user.getUserId());

        fragmentManager = getSupportFragmentManager();
        // Needs fragmentManager from the line above before any show method runs.
        showInvite();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 0) {
                    finish();
                } else {
                    showInvite();
                }
            }
        });

        btnInviteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decided at tap time: a null list (not yet loaded) or an empty one opens the
                // empty view, while a list of 3 opens the record list.
                if (!(inviteViewModel.getInviteRecord().getValue() == null || inviteViewModel.getInviteRecord().getValue().size() <= 0)) {
                    showInviteRecord();
                } else {
                    showInviteRecordEmpty();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each result on to the share SDK so it can handle the results of screens it
        // started for sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void showInvite() {
        title.setText("邀请好友");
        btnInviteRecord.setVisibility(View.VISIBLE);
        transaction = fragmentManager.beginTransaction();
        if (inviteFragment == null) {
            inviteFragment = new MineInviteFragment();
        }
        transaction.replace(R.id.fragment_layout, inviteFragment);
        transaction.commit();
        state = 0;
    }

    /**
     * The header button is hidden while a record view shows; back leads out through showInvite,
     * which shows it again.
     */
    public void showInviteRecord() {
        title.setText("邀请记录");
        transaction = fragmentManager.beginTransaction();
        if (recordFragment == null) {
            recordFragment = new MineInviteRecordFragment();
        }
        transaction.replace(R.id.fragment_layout, recordFragment);
        transaction.commit();

        btnInviteRecord.setVisibility(View.GONE);
        state = 1;
    }

    public void showInviteRecordEmpty() {
        title.setText("邀请记录");
        transaction = fragmentManager.beginTransaction();
        if (emptyFragment == null) {
            emptyFragment = new MineInviteRecordEmpty();
        }
        transaction.replace(R.id.fragment_layout, emptyFragment);
        transaction.commit();
        btnInviteRecord.setVisibility(View.GONE);
        state = 2;
    }

}
