package com.dralelin.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example (mvn -Pstart test): starts the app the way a device does, from the launcher
 * activity of the manifest, against the stub backend; goes past the guide to the main screen,
 * prints the texts each screen shows and saves pictures of them under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + TestServer.start().baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity guide = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show("launcher " + guide.getClass().getSimpleName(), guide, "start-guide.png");

        guide.findViewById(R.id.skip_btn).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> TestServer.texts(root).size() > 10);
        // a few seconds more for the pictures that Glide fetches from the backend
        long until = System.currentTimeMillis() + 3000;
        TestServer.waitFor(() -> System.currentTimeMillis() > until);
        show("then " + main.getClass().getSimpleName(), main, "start-main.png");
    }

    private static void show(String title, Activity activity, String picture) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + title + " shows:");
        for (String text : TestServer.texts(root)) {
            System.out.println("   " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", picture);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
