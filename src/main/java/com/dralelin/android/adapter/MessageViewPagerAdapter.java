/*
 * Supplies two message-list pages to a ViewPager2, each a MessageListFragment, with getItemCount
 * fixing the count at two.
 */
package com.dralelin.android.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dralelin.android.ui.mine.message.MessageListFragment;

public class MessageViewPagerAdapter extends FragmentStateAdapter {

    public MessageViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 maps to list type 1 and position 1 to type 2.
        return MessageListFragment.newInstance(position == 0 ? 1 : 2);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
