/*
 * The test resolves the real launcher intent from the package manager, runs SplashActivity with
 * it, and idles the main looper so the app-open ad can load and the splash delay can pass. The
 * intent that splash started is then used to build HomeActivity, whose shown buttons are collected
 * in view order. Finally the decor view is drawn into a bitmap.
 */
package com.anime.piceditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does and follows it to the home screen; prints that screen and saves it as
 * target/home-screen.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesHomeThroughSplashAndAppOpenAd() throws Exception {
        // Cast to the app's own Application class to reach appOpenAdManager.
        Application app = (Application) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ShadowLooper.idleMainLooper();
        // The app-open ad must be loaded after a single idle of the main looper.
        assertTrue(app.appOpenAdManager.appOpenAd != null);

        // Advances the fake clock three seconds, so the splash must hand over to home within that
        // time.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Robolectric only records started intents, so home is built here from the one splash
        // sent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> labels = new ArrayList<>();
        collectButtons(home.getWindow().getDecorView(), labels);
        // Exact order, counting only buttons that are actually shown.
        assertEquals(List.of("Start", "Camera", "Gallery", "Share"), labels);
        System.out.println("Screen reached: " + home.getClass().getSimpleName() + ", buttons: " + labels);

        View screen = home.getWindow().getDecorView();
        // Uses the decor view's size after setup's layout; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A path relative to the working directory; opening the stream fails if target does not
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first in child order; isShown is false if the view or any ancestor is not visible.
     */
    static void collectButtons(View view, List<String> labels) {
        if (view instanceof Button && view.isShown()) {
            labels.add(((Button) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), labels);
            }
        }
    }
}
