/*
 * Resolves the launcher intent from the package manager and builds that activity, so the test
 * follows whatever the manifest declares as the entry point.
 */
package com.jalretec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does, lets the splash pass and writes the main screen to
 * target/main-screen.png (the README's start command runs this class alone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherReachesMainWithHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's application class must be App.
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // The splash must start MainActivity and finish itself within 1.5 s of main-looper time.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the very intent the splash sent, so anything that intent
        // carries is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Home is the current fragment and its view visible, while the profile view is GONE rather
        // than removed.
        assertSame(main.homeFragment, main.currentFragment);
        assertEquals(View.VISIBLE, main.homeFragment.mView.getVisibility());
        assertEquals(View.GONE, main.profileFragment.mView.getVisibility());

        View root = main.getWindow().getDecorView();
        // The bitmap matches the decor view, which the qualifiers place on a 360 by 640 dp screen
        // at xhdpi, 720 by 1280 pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
