/*
 * Robolectric check that walks the launch path twice in one process. start drives the flow, open
 * builds and shows one activity and snapshots it, and follow takes the next intent the current
 * activity started and opens it. open and follow share the shown set and the shots counter. shown
 * decides how follow tears a screen down, and shots numbers the PNG files in the order screens
 * appear.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a launcher would: the activity the manifest names for MAIN/LAUNCHER, then
 * whatever screen the app itself starts next. Prints each screen reached and writes a PNG of it
 * under target/start/. First start: how-to page, "next", main screen. Second start: the launcher
 * routes to the splash, whose delay leads to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Relative to the working directory the test runs in.
     */
    private final File outDir = new File("target/start");
    /**
     * Incremented before use, so the first file is numbered 01.
     */
    private int shots;
    /**
     * Only activities that reached resume; ones that finished in onCreate are never added.
     */
    private final java.util.Set<Activity> shown = new java.util.HashSet<>();

    @Test
    public void start() throws Exception {
        // mkdirs returns false when the folder already exists, which is fine here.
        outDir.mkdirs();
        // What the system does before any screen: create the manifest's startup provider, so the
        // process lifecycle (app-open ad) follows the screens.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Resolved from the manifest at run time, so the test follows whichever activity is the
        // launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launcher intent there is no first screen to open.
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", launcher);

        System.out.println("== first start");
        // The first screen must carry relNext; if it shows another layout, findViewById returns
        // null and the click throws.
        ActivityController<?> screen = open(launcher);
        screen.get().findViewById(R.id.relNext).performClick();
        // The click started the next screen; follow opens it and retires the how-to page.
        screen = follow(screen);

        System.out.println("== second start");
        // The same launcher intent again; the app's stored state from the first start now decides
        // where it routes.
        screen = open(launcher);
        screen = follow(screen);
        // Advances the main looper's clock by 3.5 s so the delayed start runs; a longer delay in
        // the app would leave follow with no intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // The last screen needs no further handling, so the returned controller is dropped.
        follow(screen);
    }

    /** Creates the activity the intent names and, unless it finished in onCreate, shows it. */
    private ActivityController<?> open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Only create at first, so a screen that finishes and redirects in onCreate is not driven
        // further.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        Activity activity = controller.get();
        if (activity.isFinishing()) {
            System.out.println("screen: " + cls.getSimpleName() + " (finished in onCreate)");
            return controller;
        }
        // No saved state is passed to postCreate; visible() attaches and lays out the window, so
        // the decor view has a size for the snapshot.
        controller.start().postCreate(null).resume().visible();
        shown.add(activity);
        // Runs what resume and layout posted before the picture is taken.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + cls.getSimpleName() + " -> " + snapshot(activity));
        return controller;
    }

    /** Opens the screen the current one started, and takes the current one off the screen. */
    private ActivityController<?> follow(ActivityController<?> current) throws Exception {
        Activity activity = current.get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent with no component is a system action such as a permission request, not a
        // screen; it is logged and skipped.
        while (next != null && next.getComponent() == null) {
            System.out.println("system: " + next.getAction());   // e.g. the permission request
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(activity.getClass().getSimpleName() + " started no screen", next);
        // Three teardowns by how far the screen got. Never shown means only created, so destroy
        // alone. Shown and finishing goes through pause and stop first. Shown and still alive is
        // only paused and stopped, as the system leaves a screen under a new one.
        if (!shown.contains(activity)) {
            current.destroy();
        } else if (activity.isFinishing()) {
            current.pause().stop().destroy();
        } else {
            current.pause().stop();
        }
        // Opens the next screen after the current one is off, in the order the system uses.
        return open(next);
    }

    private String snapshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A zero width or height makes createBitmap throw IllegalArgumentException; visible() in
        // open gives the view its size first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The counter prefix keeps files in the order reached, e.g. the third screen's file starts
        // with 03-; a screen reached twice gets a new number and no overwrite.
        File file = new File(outDir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
