/*
 * Drives DetailActivity, SearchActivity, FavoriteActivity and SetActivity by clicking their views.
 * Each test then checks the intents the screens start, their dialogs, the lists they show, and the
 * history and favourite rows in IdiomDatabase. Every test works on the fresh dictionary that
 * AppTestBase installs, so history and favourites added in one test do not carry into the next.
 * The helpers share conventions: idioms travel in the ciyu extra, lists are read item by item
 * through the adapter, and clicks whose results arrive later are followed by a fixed run of the
 * main looper.
 */
package com.dramenex.android.app.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.dict.Idiom;
import app.dict.IdiomDatabase;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dramenex.android.app.idiom.activity.DetailActivity;
import com.dramenex.android.app.idiom.activity.FavoriteActivity;
import com.dramenex.android.app.idiom.activity.SearchActivity;
import com.dramenex.android.app.idiom.activity.SetActivity;
import com.dramenex.android.app.idiom.view.ItemButton;
import com.dramenex.android.app.idiom.view.ItemLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Detail, search, favourites and settings, driven through their views. */
public class ScreensTest extends AppTestBase {

    /**
     * DetailActivity reads the idiom from the ciyu extra, the same key that sent reads back from
     * the intents the screens start.
     */
    private DetailActivity openDetail(Idiom idiom) {
        Intent intent = new Intent(context(), DetailActivity.class);
        intent.putExtra("ciyu", idiom);
        return launch(DetailActivity.class, intent);
    }

    /**
     * Returns null when the intent carries no ciyu extra; it fails first if the intent targets
     * another class.
     */
    private static Idiom sent(Intent intent, Class<?> target) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return (Idiom) intent.getSerializableExtra("ciyu");
    }

    /**
     * Each adapter item is an Idiom; only its word is kept, in list order.
     */
    private static List<String> words(Activity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(((Idiom) list.getAdapter().getItem(i)).getCi());
        }
        return words;
    }

    /**
     * getView with a null recycled view builds a new row on each call; clicking it runs the row's
     * listeners even though the row is not placed in the list.
     */
    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list_view);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The tab id picks the match mode; the list is read only after 200 ms of main-looper time.
     */
    private static void search(SearchActivity activity, String keyword, int tab) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(keyword);
        activity.findViewById(tab).performClick();
        idle(200);
    }

    /**
     * Takes the most recently shown dialog; the cast fails if that dialog is not a
     * SweetAlertDialog.
     */
    private static SweetAlertDialog dialog(String title) {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, dialog.getTitleText());
        return dialog;
    }

    /** Taps a dialog button; the dialog is expected to close afterwards. */
    private static void tap(SweetAlertDialog dialog, int button) {
        // Runs a full second of main-looper time so that any delayed closing work has run before
        // the caller checks isShowing.
        dialog.findViewById(button).performClick();
        idle(1000);
    }

    @Test
    public void detailShowsIdiomAnnotationSynonymsAndRecordsHistory() {
        DetailActivity detail = openDetail(IdiomDatabase.findIdiom("一马当先"));

        assertEquals("一马当先", ((TextView) detail.findViewById(R.id.ci_text)).getText().toString());
        // Pinyin is shown in square brackets, while the annotation page gives it after its own
        // label.
        assertEquals("[yī mǎ dāng xiān]", ((TextView) detail.findViewById(R.id.pinyin_text)).getText().toString());
        // The annotation is loaded as HTML through loadDataWithBaseURL, and the shadow keeps the
        // last data passed.
        String html = shadowOf((WebView) detail.findViewById(R.id.zhujie)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>拼音：yī mǎ dāng xiān</p><p>同义词组 Ie11A01："));
        // The page links a stylesheet from the app's assets.
        assertTrue(html.contains("href=\"file:///android_asset/stylea.css\""));

        assertEquals(View.VISIBLE, detail.findViewById(R.id.synonym_container).getVisibility());
        ViewGroup synonyms = detail.findViewById(R.id.synonym_layout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < synonyms.getChildCount(); i++) {
            texts.add(((TextView) synonyms.getChildAt(i).findViewById(R.id.item_button_text)).getText().toString());
        }
        // Synonym buttons keep the order of the stored list, and an idiom with no antonyms hides
        // the whole antonym container.
        assertEquals(List.of("打先锋", "遥遥领先", "打前站", "打头阵", "最前沿"), texts);
        assertTrue(synonyms.getChildAt(0) instanceof ItemButton);
        assertEquals(View.GONE, detail.findViewById(R.id.antonym_container).getVisibility());

        // Opening the detail screen alone records the idiom in history.
        assertEquals("一马当先", ((Idiom) IdiomDatabase.getHistory().get(0)).getCi());
    }

    @Test
    public void detailSynonymOpensItsDetailAndBackFinishes() {
        DetailActivity detail = openDetail(IdiomDatabase.findIdiom("一马当先"));
        ViewGroup synonyms = detail.findViewById(R.id.synonym_layout);

        synonyms.getChildAt(1).findViewById(R.id.item_button_layout).performClick();
        // Tapping a synonym starts another DetailActivity with that idiom rather than changing
        // this one; 9519 is that idiom's id in the shipped dictionary.
        Idiom next = sent(nextStarted(detail), DetailActivity.class);
        assertEquals("遥遥领先", next.getCi());
        assertEquals(9519, next.get_id());

        detail.findViewById(R.id.back_button).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailStarAddsThenRemovesFavourite() {
        DetailActivity detail = openDetail(IdiomDatabase.findIdiom("一马当先"));
        View star = detail.findViewById(R.id.favorite_button);
        // A handle opened before the tap must be closed by the favourite toggle, as the assertion
        // below checks.
        SQLiteDatabase earlier = IdiomDatabase.openDatabase();

        star.performClick();
        assertFalse("an earlier handle stays open", earlier.isOpen());
        // The star toggles: the first tap adds the favourite and the second removes it.
        assertTrue(IdiomDatabase.isCollected("一马当先"));
        star.performClick();
        assertFalse(IdiomDatabase.isCollected("一马当先"));
    }

    @Test
    public void detailShowsOnlyTheSectionsThatHaveWords() {
        Idiom idiom = IdiomDatabase.findIdiom("一马当先");
        // An empty synonym field hides its section; the antonym field is split on #, so two words
        // give two buttons.
        idiom.setTongyici("");
        idiom.setFanyici("打先锋#遥遥领先");
        DetailActivity detail = openDetail(idiom);

        assertEquals(View.GONE, detail.findViewById(R.id.synonym_container).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.antonym_container).getVisibility());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.antonym_layout)).getChildCount());
    }

    @Test
    public void synonymFlowWrapsWithinTheWidthWithoutOverlap() {
        ItemLayout flow = new ItemLayout(context());
        // Each pair is a minimum width and height; 10 + 120 + 40 = 170 fits in 200, and the test
        // expects those last three on one row.
        int[][] sizes = {{90, 40}, {90, 20}, {10, 20}, {120, 60}, {40, 20}};
        for (int[] size : sizes) {
            View child = new View(context());
            child.setMinimumWidth(size[0]);
            child.setMinimumHeight(size[1]);
            flow.addView(child);
        }
        // A height spec of 0 is UNSPECIFIED with size 0, so the layout picks its own height, and
        // every child must end above it.
        flow.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), 0);
        flow.layout(0, 0, 200, flow.getMeasuredHeight());

        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            Rect b = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            assertTrue("child " + i + " passes the width", b.right <= 200);
            assertTrue("child " + i + " is cut off below", b.bottom <= flow.getMeasuredHeight());
            // Each child is checked against all earlier ones, so any two overlapping children fail
            // the test.
            for (Rect other : bounds) {
                assertFalse("child " + i + " overlaps " + other, Rect.intersects(b, other));
            }
            bounds.add(b);
        }
        assertEquals("the last three share a row", bounds.get(2).top, bounds.get(4).top);
    }

    @Test
    public void reopeningAnIdiomKeepsOneHistoryRow() {
        // Three openings of two idioms leave two history rows, so reopening an idiom does not add
        // a duplicate.
        openDetail(IdiomDatabase.findIdiom("一马当先"));
        openDetail(IdiomDatabase.findIdiom("遥遥领先"));
        openDetail(IdiomDatabase.findIdiom("一马当先"));

        assertEquals(2, IdiomDatabase.getHistory().size());
    }

    @Test
    public void searchRowOpensDetailAndClearingInputReturnsToHistory() {
        // History added before launch is what the search screen lists while the input is empty.
        IdiomDatabase.addHistory(IdiomDatabase.findIdiom("遥遥领先"));
        SearchActivity search = launch(SearchActivity.class);
        assertEquals(List.of("遥遥领先"), words(search));

        search(search, "一马", R.id.search_text);
        assertTrue(words(search).contains("一马当先"));
        // The clear-history bar hides while results show and returns along with the history list.
        assertEquals(View.GONE, search.findViewById(R.id.clear_div).getVisibility());
        row(search, words(search).indexOf("一马当先")).performClick();
        assertEquals("一马当先", sent(nextStarted(search), DetailActivity.class).getCi());

        search.findViewById(R.id.clear_input_text).performClick();
        idle(200);
        assertEquals(List.of("遥遥领先"), words(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.clear_div).getVisibility());

        search.findViewById(R.id.back_button).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchTabsMatchAnywhereStartEndAndMiddle() {
        SearchActivity search = launch(SearchActivity.class);

        // The same keyword is searched on the all tab and then on each of the three position tabs.
        search(search, "龙", R.id.search_text);
        List<String> all = words(search);
        search(search, "龙", R.id.tab_first);
        List<String> first = words(search);
        search(search, "龙", R.id.tab_second);
        List<String> second = words(search);
        search(search, "龙", R.id.tab_third);
        List<String> third = words(search);

        // Each tab must find something for 龙, and the three position lists must add up to the
        // count of all matches.
        assertFalse(first.isEmpty() || second.isEmpty() || third.isEmpty());
        for (String w : all) {
            assertTrue(w, w.contains("龙"));
        }
        for (String w : first) {
            assertTrue(w, w.startsWith("龙"));
        }
        for (String w : second) {
            assertTrue(w, w.endsWith("龙"));
        }
        for (String w : third) {
            assertTrue(w, w.contains("龙") && !w.startsWith("龙") && !w.endsWith("龙"));
        }
        assertEquals(all.size(), first.size() + second.size() + third.size());
    }

    @Test
    public void searchWithoutMatchShowsNoResultDialog() {
        SearchActivity search = launch(SearchActivity.class);

        // With no match, the list stays empty and a dialog titled noresult_tip appears, its
        // confirm button labelled with noresult.
        search(search, "xyz", R.id.search_text);
        assertTrue(words(search).isEmpty());
        SweetAlertDialog dialog = dialog(search.getString(R.string.noresult_tip));
        assertEquals(search.getString(R.string.noresult),
                ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button)).getText().toString());

        tap(dialog, cn.pedant.SweetAlert.R.id.confirm_button);
        assertFalse("the no-result dialog stays open after its button", dialog.isShowing());
    }

    @Test
    public void searchClearsHistoryAfterConfirm() {
        IdiomDatabase.addHistory(IdiomDatabase.findIdiom("一马当先"));
        SearchActivity search = launch(SearchActivity.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.clear_div).getVisibility());

        // Clearing history asks first; confirming empties the history table, the list and the
        // clear bar, and closes the dialog.
        search.findViewById(R.id.clear_history).performClick();
        SweetAlertDialog dialog = dialog(search.getString(R.string.clear_tip));
        tap(dialog, cn.pedant.SweetAlert.R.id.confirm_button);

        assertTrue(IdiomDatabase.getHistory().isEmpty());
        assertTrue(words(search).isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.clear_div).getVisibility());
        assertFalse("the clear-history dialog stays open after confirm", dialog.isShowing());
    }

    @Test
    public void favouritesListOpensAndRemovesRows() {
        IdiomDatabase.addCollection(IdiomDatabase.findIdiom("一马当先"));
        IdiomDatabase.addCollection(IdiomDatabase.findIdiom("遥遥领先"));
        FavoriteActivity favorites = launch(FavoriteActivity.class);
        List<String> listed = words(favorites);
        assertEquals(2, listed.size());
        // The test does not fix the order of the two rows, so later steps use whatever order
        // listed holds.
        assertTrue(listed.containsAll(List.of("一马当先", "遥遥领先")));

        row(favorites, 0).performClick();
        assertEquals(listed.get(0), sent(nextStarted(favorites), DetailActivity.class).getCi());

        // The remove button inside a row deletes that favourite from the database and, after 100
        // ms of looper time, from the list.
        row(favorites, 0).findViewById(R.id.remove_button).performClick();
        idle(100);
        assertFalse(IdiomDatabase.isCollected(listed.get(0)));
        assertEquals(List.of(listed.get(1)), words(favorites));

        favorites.findViewById(R.id.back_button).performClick();
        assertTrue(favorites.isFinishing());
    }

    @Test
    public void favouritesClearAllAfterConfirm() {
        IdiomDatabase.addCollection(IdiomDatabase.findIdiom("一马当先"));
        IdiomDatabase.addCollection(IdiomDatabase.findIdiom("遥遥领先"));
        FavoriteActivity favorites = launch(FavoriteActivity.class);
        // The empty_image view acts as the clear-all button and is shown while favourites exist.
        View clear = favorites.findViewById(R.id.empty_image);
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        SweetAlertDialog dialog = dialog(favorites.getString(R.string.are_you_sure));
        tap(dialog, cn.pedant.SweetAlert.R.id.confirm_button);

        assertTrue(IdiomDatabase.getCollections().isEmpty());
        assertTrue(words(favorites).isEmpty());
        assertEquals(View.GONE, clear.getVisibility());
        assertFalse("the clear-all dialog stays open after confirm", dialog.isShowing());
    }

    @Test
    public void settingsLinksOpenWebsiteAndPrivacyPages() {
        SetActivity settings = launch(SetActivity.class);

        // The website and privacy rows open ACTION_VIEW intents for fixed pages on the app's site.
        settings.findViewById(R.id.rl_website).performClick();
        Intent website = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://www.app-site.example/index.html", website.getDataString());

        settings.findViewById(R.id.rl_privacy).performClick();
        Intent privacy = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://www.app-site.example/privacy.html", privacy.getDataString());
    }

    @Test
    public void settingsFeedbackAndShareGoThroughChoosers() {
        SetActivity settings = launch(SetActivity.class);

        // Feedback wraps a mailto SENDTO intent in a chooser, and share wraps a plain-text SEND
        // whose text ends with the package name.
        settings.findViewById(R.id.rl_feedback).performClick();
        Intent chooser = nextStarted(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        settings.findViewById(R.id.rl_share).performClick();
        chooser = nextStarted(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(settings.getPackageName()));
    }

    @Test
    public void settingsRateWithoutStoreShowsDialogAndBackFinishes() {
        SetActivity settings = launch(SetActivity.class);

        // With no store app to take the rating link, the test expects a dialog titled cannot_rate.
        settings.findViewById(R.id.rl_rate).performClick();
        assertNotNull(dialog(settings.getString(R.string.cannot_rate)));

        settings.findViewById(R.id.back_button).performClick();
        assertTrue(settings.isFinishing());
    }
}
