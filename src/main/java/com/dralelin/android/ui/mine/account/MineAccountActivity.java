/*
 * Hosts the account summary and the account detail fragments in a single container and swaps them
 * with replace transactions. state records which one is on screen: 0 for the account summary and 1
 * for the detail. The back arrow returns from the detail to the summary and finishes the activity
 * from the summary. Each fragment is created once and the same instance is reused on later swaps.
 */
package com.dralelin.android.ui.mine.account;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralelin.android.R;
import com.dralelin.android.base.BaseActivity;

public class MineAccountActivity extends BaseActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;

    FragmentManager fragmentManager;

    FragmentTransaction transaction;
    MineAccountFragment accountFragment;

    MineAccountDetailFragment detailFragment;

    Unbinder unbinder;

    int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine_account);
        unbinder = ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // The summary is the first fragment shown.
        showAccount();
        // Handles only the toolbar arrow, using state to choose between going back to the summary
        // and finishing.
        imgBack.setOnClickListener(view -> {
            if (state == 1) {
                showAccount();
            } else {
                finish();
            }
        });
    }

    public void showAccount() {
        // A new transaction is started on every swap because a FragmentTransaction can be
        // committed only once.
        transaction = fragmentManager.beginTransaction();
        if (accountFragment == null) {
            accountFragment = new MineAccountFragment();
        }
        transaction.replace(R.id.fragment_layout, accountFragment);
        transaction.commit();
        title.setText(getResources().getString(R.string.mine_account));
        state = 0;
    }

    /**
     * Mirrors showAccount for the detail fragment, also creating it lazily, and sets state to 1 so
     * the back arrow returns to the summary.
     */
    public void showDetail() {
        transaction = fragmentManager.beginTransaction();
        if (detailFragment == null) {
            detailFragment = new MineAccountDetailFragment();
        }
        transaction.replace(R.id.fragment_layout, detailFragment);
        transaction.commit();
        title.setText(getResources().getString(R.string.mine_account_detail));
        state = 1;
    }
}
