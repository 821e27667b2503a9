/*
 * Shows four tab fragments in one container under a bottom navigation bar and keeps an unread
 * badge on the mine tab. onCreate builds the view models, starts the home request, binds the badge
 * and then shows the starting tab. Every tab change goes through showTab, which creates a fragment
 * on its first visit and afterwards only hides and shows it, so each tab keeps its state. NAV_IDS,
 * fragments and createTab share one index order.
 */
package com.dralelin.android;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dralelin.android.base.BaseActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.ui.college.CollegeFragment;
import com.dralelin.android.ui.course.CourseFragment;
import com.dralelin.android.ui.home.HomeFragment;
import com.dralelin.android.ui.mine.MineFragment;
import com.dralelin.android.util.CommonUtils;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen: four tabs, 0 home, 1 courses, 2 colleges, 3 mine. The int extra "selectNav"
 * picks the tab shown first.
 */
public class MainActivity extends BaseActivity {

    private static final int[] NAV_IDS = {R.id.navigation_home, R.id.navigation_course,
            R.id.navigation_college, R.id.navigation_mine};
    /**
     * Filled lazily by showTab; a null slot means that tab was never shown.
     */
    private final Fragment[] fragments = new Fragment[NAV_IDS.length];
    private BottomNavigationView navView;
    /**
     * Index of the visible tab; it is -1 before the first showTab, so nothing is hidden on that
     * call.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navView = findViewById(R.id.nav_view);
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        // The factory hands MainViewModel the activity-scoped DialogViewModel that its
        // ReplyObservers are built on.
        MainViewModel mainViewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel))
                .get(MainViewModel.class);
        mainViewModel.homeDataRefresh(CommonUtils.getMyUserId(this));
        mainViewModel.getUnreadCount().observe(this, count -> {
            BadgeDrawable badge = navView.getOrCreateBadge(R.id.navigation_mine);
            badge.setNumber(count);
            // Hidden at 0, so the badge appears only for a positive count.
            badge.setVisible(count > 0);
        });
        navView.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < NAV_IDS.length; i++) {
                if (NAV_IDS[i] == item.getItemId()) {
                    showTab(i);
                }
            }
            return true;
        });
        // A value outside 0 to 3 makes the NAV_IDS lookup below throw
        // ArrayIndexOutOfBoundsException.
        int selectNav = getIntent().getIntExtra("selectNav", 0);
        navView.setSelectedItemId(NAV_IDS[selectNav]);
        // If the listener already showed this tab when the item was selected, this call returns
        // early because index equals current.
        showTab(selectNav);
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_fragment, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow runs the transaction synchronously, so the fragment is added or shown by the
        // time showTab returns.
        transaction.commitNow();
        current = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new CourseFragment();
            case 2:
                return new CollegeFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }
}
