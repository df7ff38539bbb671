/*
 * Shows one idiom passed in the launching intent under the key "ciyu": its explanation HTML in a
 * WebView, its word and pinyin, buttons for its synonyms and antonyms, and a star that toggles its
 * favorite state in IdiomDatabase. onCreate sets the layout, draws edge-to-edge, binds the views,
 * fills them and records the idiom in history, and then turns to ads. Unless PurchaseChecker
 * reports a purchase, consent is gathered. Once ads may be requested, the Mobile Ads SDK is set up
 * once on a worker thread and a banner is loaded on the UI thread into the ad container. The
 * lifecycle callbacks pause, resume and destroy that banner.
 */
package com.dramenex.android.app.idiom.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dict.Idiom;
import app.dict.IdiomDatabase;

import billing.PurchaseChecker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.dramenex.android.app.idiom.R;
import com.dramenex.android.app.idiom.view.FtTextView;
import com.dramenex.android.app.idiom.view.ItemButton;
import com.dramenex.android.app.idiom.view.ItemLayout;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lomol.tool.ad.GoogleMobileAdsConsentManager;

import consent.ConsentFormError;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this same instance, set in onCreate; findViews and the synonym and antonym buttons use
     * it as their Context, so it must be set before either runs.
     */
    private Activity activity;
    private WebView webView;
    private TextView pinyinText;
    private FtTextView ciText;
    private ItemLayout synonymLayout;
    private ItemLayout antonymLayout;
    private LinearLayout synonymContainer;
    private LinearLayout antonymContainer;
    private ImageView backButton;
    private TextView favoriteButton;
    /**
     * Read from the intent extra in onCreate; bindIdiom and the star click read it with no null
     * check.
     */
    private Idiom idiom;

    private GoogleMobileAdsConsentManager consentManager;
    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Both requestConsent and the consent callback can call initializeAds, and getAndSet checks
     * and marks this flag in one atomic step so SDK setup happens only once.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    
    /**
     * 设置 Edge-to-Edge 显示模式
     */
    private void setupWindow() {
        Window window = getWindow();
        
        // 设置状态栏颜色
        int statusBarColor = getResources().getColor(R.color.status_bar_color);

        // Removes translucent bars and lets the layout extend under the status and navigation
        // bars; the added flag makes the window paint both bars with the colors set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            
        // 设置状态栏颜色
        window.setStatusBarColor(statusBarColor);
            
        // 设置导航栏颜色
        window.setNavigationBarColor(statusBarColor);

        // 设置内容视图的 fitsSystemWindows，让系统自动处理 insets
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // The content frame has a child only after setContentView, so this must run after it;
        // fitsSystemWindows pads that root so it does not sit under the bars.
        if (contentView != null) {
            contentView.setFitsSystemWindows(true);
        }
    }
    private void initializeAds() {
        // The first caller flips the flag to true before any SDK work, and every later call
        // returns here.
        if (adsInitialized.getAndSet(true)) {
          return;
        }

        // The request configuration is set before initialize so that it covers every later ad
        // request.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Initialize the Mobile Ads SDK on a background thread.
        new Thread(this::initializeMobileAds).start();
    }

    /**
     * Empty completion callback; the banner is not loaded from here but is posted right after
     * initialize returns in initializeMobileAds.
     */
    private static void onAdsInitialized(InitializationStatus status) {}

    private void initializeMobileAds() {
        // Initialize the Google Mobile Ads SDK on a background thread.
        MobileAds.initialize(this, DetailActivity::onAdsInitialized);

        // loadBannerAd creates and attaches views, so it is posted to the UI thread instead of
        // running on this worker thread.
        runOnUiThread(this::loadBannerAd);
    }

    /**
     * Runs when consent gathering ends; the error argument is not inspected, and only the
     * manager's current state decides whether ads start.
     */
    private void onConsentGathered(ConsentFormError consentError) {
        if (consentManager.canRequestAds()) {
            initializeAds();
        }

        if (consentManager.isPrivacyOptionsRequired()) {
            // ...and update options menu state
            invalidateOptionsMenu();
        }
    }

    /**
     * Replaces whatever adContainer holds with a new banner; its adaptive size uses a width of 360
     * dp and a height the SDK picks for the current orientation.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 360);
        adView.setAdSize(adSize);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Fills the views from idiom, so findViews must have run first.
     */
    private void bindIdiom() {

        // Wraps the explanation HTML from getZhujie in a page that pulls its stylesheet from the
        // app's assets.
        String template = "<html><header><link rel=\"stylesheet\" href=\"file:///android_asset/stylea.css\" type=\"text/css\"></header>" + idiom.getZhujie() + "</body></html>";
        webView.loadDataWithBaseURL(null, template, "text/html", "utf-8", null);

        ciText.setText(idiom.getCi());
        // Pinyin syllables are stored with '#' between them, e.g. "yi#ma#" becomes "yi ma " and
        // then "[yi ma]" after trim.
        pinyinText.setText("[" + idiom.getPinyin().replaceAll("#", " ").trim() + "]");

        // The synonym section is made visible only for a non-null, non-empty string; otherwise no
        // buttons are added.
        if (idiom.getTongyici() != null && !idiom.getTongyici().equals("")) {
            synonymContainer.setVisibility(View.VISIBLE);

            String synonyms = idiom.getTongyici().replaceAll("#", " ").trim();
            // Splitting on runs of spaces after '#' replacement keeps doubled separators, e.g.
            // "a##b", from adding a blank button.
            String[] words = synonyms.split(" +");
            // Each word becomes one ItemButton appended to the layout; nothing removes earlier
            // buttons, so this runs once per created activity.
            for (int i = 0; i < words.length; i++) {
                ItemButton button = new ItemButton(activity);
                button.setText(words[i]);
                synonymLayout.addView(button);
            }
        }

        // Same handling as synonyms, using the antonym string, layout and container.
        if (idiom.getFanyici() != null && !idiom.getFanyici().equals("")) {
            antonymContainer.setVisibility(View.VISIBLE);

            String antonyms = idiom.getFanyici().replaceAll("#", " ").trim();
            String[] words = antonyms.split(" +");
            for (int i = 0; i < words.length; i++) {
                ItemButton button = new ItemButton(activity);
                button.setText(words[i]);
                antonymLayout.addView(button);
            }
        }

        // The star starts in the stored favorite state, looked up by the idiom's word.
        if (IdiomDatabase.isCollected(idiom.getCi())) {
            favoriteButton.setBackgroundResource(R.drawable.star_on);
        } else {
            favoriteButton.setBackgroundResource(R.drawable.star_off);
        }

        // Every bind calls addHistory, so each opening of this screen passes the idiom to the
        // history.
        IdiomDatabase.addHistory(idiom);
    }

    /**
     * Looks views up through activity and routes the back and star clicks to onClick.
     */
    private void findViews() {
        webView = activity.findViewById(R.id.zhujie);
        pinyinText = activity.findViewById(R.id.pinyin_text);
        ciText = activity.findViewById(R.id.ci_text);
        synonymLayout = activity.findViewById(R.id.synonym_layout);
        antonymLayout = activity.findViewById(R.id.antonym_layout);
        synonymContainer = activity.findViewById(R.id.synonym_container);
        antonymContainer = activity.findViewById(R.id.antonym_container);
        backButton = activity.findViewById(R.id.back_button);
        favoriteButton = activity.findViewById(R.id.favorite_button);

        backButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
    }

    /**
     * Purchasers get the ad container hidden and no consent or SDK work. For others, canRequestAds
     * is also checked right after gathering starts, so ads can begin from consent state already
     * present without waiting for the callback; the flag in initializeAds stops a second start.
     */
    private void requestConsent() {
        if (PurchaseChecker.isPurchased(this)) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        consentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        consentManager.gatherConsent(this, consentError -> onConsentGathered(consentError));

        if (consentManager.canRequestAds()) {
            initializeAds();
        }
    }

    @Override
    public void onClick(View v) {
        // The star click flips the stored state and the icon together: a collected idiom is
        // removed by its word, and otherwise the whole Idiom is added.
        switch (v.getId()) {
            case R.id.back_button:
                activity.finish();
                break;
            case R.id.favorite_button:
                if (IdiomDatabase.isCollected(idiom.getCi())) {
                    favoriteButton.setBackgroundResource(R.drawable.star_off);
                    IdiomDatabase.removeCollection(idiom.getCi());
                } else {
                    favoriteButton.setBackgroundResource(R.drawable.star_on);
                    IdiomDatabase.addCollection(idiom);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        activity = this;

        // 设置 Edge-to-Edge 显示
        setupWindow();

        // A missing extra leaves idiom null here.
        idiom = (Idiom) getIntent().getSerializableExtra("ciyu");

        findViews();
        bindIdiom();
        // Found before requestConsent, which either hides this container or later fills it with
        // the banner.
        adContainer = findViewById(R.id.ad_container);

        requestConsent();
    }
    /** Destroys the BannerAd when leaving the activity. */
    @Override
    protected void onDestroy() {
        // adView stays null until loadBannerAd runs, e.g. for purchasers or before consent allows
        // ads, so each lifecycle hook checks it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Pauses the BannerAd when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call here and resumed after it in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Resumes the BannerAd when the activity comes back. */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }

    }
}
