/*
 * Hosts a two-page swiper of message lists under a tab strip, with a back icon that closes the
 * screen. The pager adapter supplies the pages, and the mediator keeps the selected tab and the
 * page position in step.
 */
package com.dralelin.android.ui.mine.message;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dralelin.android.R;
import com.dralelin.android.adapter.MessageViewPagerAdapter;
import com.dralelin.android.base.BaseActivity;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.fliter2)
    TabLayout titleTabLayout;
    @BindView(R.id.view_page)
    ViewPager2 viewPager;
    @BindView(R.id.messageback)
    ImageView imgBack;

    MessageViewPagerAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        messageAdapter = new MessageViewPagerAdapter(this);
        viewPager.setAdapter(messageAdapter);
        // Position 0 gets the label 通知 and every other position gets 消息, so any extra page added
        // to the adapter would share the second label.
        new TabLayoutMediator(titleTabLayout, viewPager, (tab, position) -> tab.setText(position == 0? "通知" : "消息")).attach();

        imgBack.setOnClickListener(view -> finish());
    }
}
