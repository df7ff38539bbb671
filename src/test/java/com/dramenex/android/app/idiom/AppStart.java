package com.dramenex.android.app.idiom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramenex.android.app.idiom.activity.MainActivity;
import com.dramenex.android.app.idiom.activity.WelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app as the phone would: the launcher opens WelActivity, which plays its animation,
 * copies the dictionary and opens MainActivity; this prints what that screen shows. Run it with
 * "mvn -q test -Dtest=AppStart"; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // On a phone the system makes the app's data folder.
        File dataDir = new File("/data/data/com.dramenex.android.app.idiom");
        dataDir.mkdirs();
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        // Runs WelActivity's delayed work on virtual time. Ten seconds covers the 2000 ms default
        // animation and the copy that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(wel).getNextStartedActivity();
        // Fails loudly, because a null intent would only fail later in buildActivity.
        if (next == null) {
            throw new IllegalStateException("WelActivity opened nothing");
        }
        // Uses the intent WelActivity sent, so MainActivity gets its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = main.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        System.out.println(main.getString(R.string.app_name) + ": " + adapter.getCount() + " idioms");
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds each row with no recycled view, so every row shows its own data.
            View row = adapter.getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.ci)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.pinyin)).getText());
        }
        // Removes the copied dictionary, so the next run copies it again as a first launch would.
        new File(dataDir, "databases/dict").delete();
    }
}
