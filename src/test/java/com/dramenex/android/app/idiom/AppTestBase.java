/*
 * Gives each subclass test a fresh dictionary file at DB and tears down what it started.
 * installDictionary replaces the file before each test, launch builds and records an activity
 * controller, and tearDown destroys each recorded controller and deletes the file.
 */
package com.dramenex.android.app.idiom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import app.dict.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts the shipped dictionary where WelActivity copies it, as the first launch does, and destroys
 * the activities a test started, so that no listener of theirs stays with the billing helper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String DB = "/data/data/com.dramenex.android.app.idiom/databases/dict";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void installDictionary() {
        // Creates the app's data folder two levels above DB, then removes any copy a previous test
        // left, so the copy starts from the shipped file.
        new File(DB).getParentFile().getParentFile().mkdirs();
        new File(DB).delete();
        AppUtils.copyDatabase(context(), "dict", DB);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Activities built with their own controllers are not in this list, so the test must
            // destroy them itself.
            controller.pause().stop().destroy();
        }
        new File(DB).delete();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(context(), type));
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The banner is made on a worker thread and added on the main thread. */
    protected static void waitForBanner(ViewGroup container) throws InterruptedException {
        // Polls at most 200 times with 10 ms sleeps, about two seconds, and stops as soon as a
        // child is there; on timeout it returns quietly and the caller's assertions fail.
        for (int i = 0; i < 200 && container.getChildCount() == 0; i++) {
            Thread.sleep(10);
            // Running the main looper lets the banner posted by the worker thread be added.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
