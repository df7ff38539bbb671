/*
 * Drives the app under Robolectric from the splash screen through the main list, its menu and the
 * rating prompt, asserting which intents each step starts and which dialogs appear. Each test
 * launches an activity through the base class, advances time with idle so delayed work runs, and
 * reads the next started intent to see where control went. The rating tests share the stored rate
 * state and the package manager's resolvable intents. The helpers at the end read that state,
 * register resolvable intents, collect list words and search a view tree for text.
 */
package com.dramenex.android.app.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.dict.Idiom;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dramenex.android.app.idiom.activity.DetailActivity;
import com.dramenex.android.app.idiom.activity.FavoriteActivity;
import com.dramenex.android.app.idiom.activity.MainActivity;
import com.dramenex.android.app.idiom.activity.SearchActivity;
import com.dramenex.android.app.idiom.activity.SetActivity;
import com.dramenex.android.app.idiom.activity.WelActivity;
import com.dramenex.android.app.idiom.rate.Rate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class SplashMainTest extends AppTestBase {
    private static final String PACKAGE = "com.dramenex.android.app.idiom";
    /**
     * Store-app link; the rating tests expect it to be opened with the store package set.
     */
    private static final Uri STORE = Uri.parse("market://details?id=" + PACKAGE);
    /**
     * Web link, used only when the store app cannot resolve its intent.
     */
    private static final Uri WEB_STORE = Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE);

    // The splash waits 200 ms, animates for 2 s, then checks the dictionary 1 s later.
    private static final long SPLASH_DONE = 3500;

    @Test
    public void firstLaunchCopiesTheDictionaryThenOpensMain() {
        // Removing the dictionary file forces the copy path, which delays the move to the main
        // screen.
        new File(DB).delete();
        WelActivity wel = launch(WelActivity.class);
        idle(SPLASH_DONE);
        assertTrue(new File(DB).length() > 0);
        // At 3500 ms the copy is done but nothing has started yet; the further 3000 ms are what
        // the first launch adds.
        assertNull(nextStarted(wel));
        idle(3000);
        assertEquals(MainActivity.class.getName(), nextStarted(wel).getComponent().getClassName());
        assertTrue(wel.isFinishing());
    }

    @Test
    public void laterLaunchFindsTheDictionaryAndGoesStraightOn() {
        // The dictionary file is not deleted here, so the check at SPLASH_DONE finds it and the
        // main screen starts with no extra wait.
        WelActivity wel = launch(WelActivity.class);
        idle(SPLASH_DONE);
        assertEquals(MainActivity.class.getName(), nextStarted(wel).getComponent().getClassName());
    }

    @Test
    public void mainListsRandomIdiomsRefreshesAndOpensDetail() {
        MainActivity main = launch(MainActivity.class);
        ListView list = main.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        // Ten ids are drawn; two of them coincide about once in a thousand starts.
        assertTrue(adapter.getCount() >= 9);
        Idiom first = (Idiom) adapter.getItem(0);
        View row = adapter.getView(0, null, list);
        assertEquals(first.getCi(), ((TextView) row.findViewById(R.id.ci)).getText().toString());
        String pinyin = ((TextView) row.findViewById(R.id.pinyin)).getText().toString();
        // Stored pinyin separates syllables with '#', and each one shows as a space in the row.
        assertEquals(first.getPinyin().replace('#', ' '), pinyin);
        assertFalse(pinyin.contains("#"));

        row.performClick();
        Intent detail = nextStarted(main);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked idiom travels to the detail screen as a Serializable extra under "ciyu".
        assertEquals(first.getCi(), ((Idiom) detail.getSerializableExtra("ciyu")).getCi());

        // The words are compared as a set, so the order of rows does not matter, only which idioms
        // are drawn.
        Set<String> before = words(adapter);
        main.findViewById(R.id.refresh).performClick();
        // The short idle lets the work posted by the refresh click run before the adapter is read
        // again.
        idle(10);
        assertNotEquals(before, words(list.getAdapter()));
    }

    @Test
    public void searchBarOpensSearchAndFabShowsSnackbar() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.WDJR).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.fab).performClick();
        idle(100);
        // The whole decor view is searched because the snackbar is added to the window, not to a
        // known view id.
        assertTrue(showsText(main.getWindow().getDecorView(), "Replace with your own action"));
    }

    @Test
    public void menuSharesAndOpensFavouritesAndSettings() {
        MainActivity main = launch(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.give);
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent as its extra, so the SEND action and text are
        // checked on the inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(PACKAGE));

        shadowOf(main).clickMenuItem(R.id.star);
        assertEquals(FavoriteActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.shezhi);
        assertEquals(SetActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void reviewTriesTheStoreAppThenTheBrowserThenSaysItCannot() {
        MainActivity main = launch(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.review);
        // With no store or browser resolvable, nothing is started and a dialog says rating is not
        // possible.
        assertNull(nextStarted(main));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.cannot_rate), dialog.getTitleText());

        // Once the web link resolves, the next click opens it.
        resolvable(new Intent(Intent.ACTION_VIEW, WEB_STORE));
        shadowOf(main).clickMenuItem(R.id.review);
        assertEquals(WEB_STORE, nextStarted(main).getData());

        // With both registered, the store app wins, which shows it is tried before the browser.
        resolvable(new Intent(Intent.ACTION_VIEW, STORE).setPackage("com.android.vending"));
        shadowOf(main).clickMenuItem(R.id.review);
        Intent store = nextStarted(main);
        assertEquals(STORE, store.getData());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void ratingPromptComesAfterASecondAndAGoodRatingGoesToTheStore() {
        // Registered before launch so the five-star path can open the store app.
        resolvable(new Intent(Intent.ACTION_VIEW, STORE).setPackage("com.android.vending"));
        MainActivity main = launch(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // The prompt is posted after one second; 1100 ms leaves 100 ms of slack.
        idle(1100);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.rate_star_5).performClick();
        prompt.findViewById(R.id.btn_rate).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(STORE, nextStarted(main).getData());
        // A good rating stores RATE_HAD, which suppresses later prompts.
        assertEquals(Rate.RATE_HAD, rateState());
    }

    @Test
    public void poorRatingOpensFeedbackMailWithTheTypedText() {
        MainActivity main = launch(MainActivity.class);
        idle(1100);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // No star chosen yet: the rate button does nothing.
        prompt.findViewById(R.id.btn_rate).performClick();
        assertTrue(prompt.isShowing());
        // Two stars lead to a feedback dialog instead of the store, and the rate state stays 0
        // until feedback is sent.
        prompt.findViewById(R.id.rate_star_2).performClick();
        prompt.findViewById(R.id.btn_rate).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertNotEquals(prompt, feedback);
        assertEquals(0, rateState());

        ((EditText) feedback.findViewById(R.id.rate_et)).setText(" 字太小 ");
        feedback.findViewById(R.id.rate_btn_submit).performClick();
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The typed text arrives trimmed of its outer spaces and followed by a period.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("字太小."));
        assertEquals(Rate.RATE_HAD, rateState());
    }

    @Test
    public void noPromptOnceRated() {
        // Storing RATE_HAD before launch should keep the prompt from being posted at all.
        Rate.setRateConf(context(), Rate.RATE_HAD);
        launch(MainActivity.class);
        idle(1100);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static int rateState() {
        // Reads the same preference the app writes; 0 means no rating has been stored.
        return context().getSharedPreferences("s_file", 0).getInt("rate", 0);
    }

    /**
     * Adds a resolve entry to the shadow package manager so that an intent matching this one
     * counts as resolvable; the package and class names only need to be non-empty.
     */
    private static void resolvable(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.example";
        info.activityInfo.name = "store.example.Viewer";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Duplicate words collapse, so the set can hold fewer entries than the adapter has rows.
     */
    private static Set<String> words(ListAdapter adapter) {
        Set<String> words = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            words.add(((Idiom) adapter.getItem(i)).getCi());
        }
        return words;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; partial matches do
     * not count.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
