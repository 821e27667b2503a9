/*
 * Starts the stub backend before each test, then follows the app's real entry path. The manifest's
 * launcher intent must name GuideActivity, and the skip button must start MainActivity and finish
 * the guide. The main screen, built from that started intent, must select the home tab and show
 * HomeFragment in its container.
 */
package com.dralelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dralelin.android.ui.home.HomeFragment;
import com.dralelin.android.ui.splash.GuideActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher shows the guide, skip opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Must run before the app builds its network layer, because that layer reads the base URL
        // from the system property set here.
        TestServer.start();
    }

    @Test
    public void launcherGuideSkipsToMainWithHomeTab() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so a change of launcher activity
        // fails the next assertion.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();

        guide.findViewById(R.id.skip_btn).performClick();
        // Robolectric records rather than starts activities, so this is the intent the guide asked
        // for, and the main screen is then built from it by hand.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // Checks both the selected nav item and the fragment actually placed in the container,
        // since each could differ from the other.
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof HomeFragment);
    }
}
