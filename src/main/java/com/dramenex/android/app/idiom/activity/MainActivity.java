/*
 * Shows the main screen: a list of random idioms from IdiomDatabase, with a refresh button, a
 * search bar, menu entries for rating, sharing, favorites and settings, a delayed rating prompt,
 * in-app billing, and a consent-gated banner ad. onCreate fixes the order: it sets activity first,
 * then preferences, views, list, billing, and last the ad container before requestConsent, since
 * each helper reads fields set by the one before. The two Handlers hand the rating prompt and list
 * reloads to the main thread. BillingListener stores the purchase flag that requestConsent checks;
 * a new non-consumable purchase also restarts the app so the flag is read at launch.
 */
package com.dramenex.android.app.idiom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import billing.BillingHelper;

import app.dict.AppUtils;
import app.dict.Idiom;
import app.dict.IdiomDatabase;
import app.dict.PrefsHelper;

import billing.PurchaseChecker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.dramenex.android.app.idiom.R;
import com.dramenex.android.app.idiom.rate.Rate;
import com.dramenex.android.app.idiom.view.FtTextView;
import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductConfig;
import com.tjhello.lib.billing.base.info.ProductInfo;
import com.tjhello.lib.billing.base.info.PurchaseHistoryInfo;
import com.tjhello.lib.billing.base.info.PurchaseInfo;
import com.tjhello.lib.billing.base.listener.BillingEasyListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lomol.tool.ad.AdUtil;
import net.lomol.tool.ad.GoogleMobileAdsConsentManager;

import consent.ConsentFormError;

/**
 * Implements View.OnClickListener so setupList can register the activity itself as the click
 * listener for the search bar and the refresh button.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity; onCreate assigns it before any setup helper runs, because the helpers
     * and the adapter all go through it.
     */
    private Activity activity;
    private ListView listView;
    private IdiomAdapter adapter;
    private RelativeLayout searchBar;
    private PrefsHelper preferences;
    /**
     * Built from an asset in onCreate; being public static, other classes can read it without a
     * reference to this activity.
     */
    public static Typeface font;
    private ImageView refreshButton;
    /**
     * Raw list of Idiom objects that the adapter casts back on each row; every reload replaces it
     * with a new list.
     */
    private ArrayList items;

    private GoogleMobileAdsConsentManager consentManager;
    private FrameLayout adContainer;
    /**
     * Lets only the first call to startAdsInit go on, since both requestConsent and the consent
     * callback may call it; getAndSet keeps this true even across threads.
     */
    private final AtomicBoolean adsRequested = new AtomicBoolean(false);
    private AdView adView;

    /**
     * Kept in a field so onDestroy can remove the same instance that setupBilling registered.
     */
    private final BillingListener billingListener = new BillingListener();


    /**
     * bindViews posts message 0 with a one-second delay; the prompt shows only while the "rate"
     * preference is 0, which is also its value when never set.
     */
    Handler rateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (preferences.getInt("rate", 0) == 0) {
                    Rate.show(activity);
                }
            }
        }
    };
    /**
     * The refresh button posts message 100 here, so the reload runs as a separate message on this
     * Handler's thread, not inside the click callback.
     */
    Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                reloadItems();
            }
        }
    };

    /**
     * Needs bindViews to have run, or the views would be null. The cast works because MainActivity
     * implements View.OnClickListener.
     */
    private void setupList() {

        items = IdiomDatabase.getRandomIdioms();
        adapter = new IdiomAdapter(activity, items);
        listView.setAdapter(adapter);
        refreshButton.setOnClickListener((View.OnClickListener) activity);
        searchBar.setOnClickListener((View.OnClickListener) activity);
    }

    /**
     * Buyers get the ad container hidden and no consent flow at all. Everyone else starts the
     * consent gathering, and canRequestAds is also checked at once, so consent from an earlier
     * session starts ads without waiting for the callback; adsRequested stops a second start.
     */
    private void requestConsent() {
        if (PurchaseChecker.isPurchased(MainActivity.this)) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        consentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        consentManager.gatherConsent(this, this::onConsentGathered);
        if (consentManager.canRequestAds()) {
            startAdsInit();
        }
    }

    /**
     * Must run after setContentView, because the last step reads the first child of the content
     * view.
     */
    private void setupWindow() {
        Window window = getWindow();
        int color = getResources().getColor(R.color.colorPrimaryDark);

        // 清除半透明标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 让内容布局延伸到系统栏下方
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // 允许绘制背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置颜色
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);

        // 修复系统栏占用的空间
        ViewGroup content = findViewById(android.R.id.content);
        View view = content.getChildAt(0);
        // With the layout stretched under the system bars, fitsSystemWindows makes the root view
        // take padding, so content is not drawn behind the status and navigation bars.
        if (view != null) {
            view.setFitsSystemWindows(true);
        }
    }


    /**
     * The request configuration must be set before MobileAds.initialize, which then runs on a new
     * thread off the UI thread.
     */
    private void startAdsInit() {
        if (adsRequested.getAndSet(true)) {
            return;
        }

        // Set the test devices.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Initialize the Google Mobile Ads SDK on a background thread.
        new Thread(
                        this::initializeAds)
                .start();
    }

    /**
     * Nothing waits for this callback; banner loading is started from initializeAds, not from
     * here.
     */
    private static void onInitComplete(InitializationStatus initializationStatus) {
        // The Google Mobile Ads SDK is initialized.
    }

    /**
     * Runs on the background thread from startAdsInit. The banner load is posted to the UI thread
     * right after initialize is called, because creating the AdView and changing the container are
     * view operations.
     */
    private void initializeAds() {
        MobileAds.initialize(
                this, initializationStatus -> onInitComplete(initializationStatus));

        runOnUiThread(this::loadBannerAd);
    }

    /**
     * The form error is not checked; the outcome depends only on whether ads may now be requested.
     * Rebuilding the options menu lets it reflect whether privacy options are required.
     */
    private void onConsentGathered(ConsentFormError consentFormError) {
        if (consentManager.canRequestAds()) {
            startAdsInit();
        }

        if (consentManager.isPrivacyOptionsRequired()) {
            // Regenerate the options menu.
            invalidateOptionsMenu();
        }
    }


    /**
     * Each call creates a new AdView and clears the container first, so it holds at most one
     * banner. The adaptive size is computed for a width of 360 dp in the current orientation.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 360);
        adView.setAdSize(adSize);
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Every message goes to the log at error level under the tag "dramenex".
     */
    private void logMessage(String msg) {
        Log.e("dramenex", msg);
    }

    /**
     * setItems only swaps the adapter's list; notifyDataSetChanged is what makes the ListView
     * redraw with the new rows.
     */
    private void reloadItems() {
        items = IdiomDatabase.getRandomIdioms();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * The product config and the listener are added before init and start, so the listener is in
     * place for the connection and query callbacks. The non-consumable type matches the branch in
     * handlePurchases that saves the purchase.
     */
    private void setupBilling() {

        BillingHelper.addProductConfig(ProductConfig.build("inapp-non-consumable", "dict_clear_ad", "dict_clear_ad"));
        BillingHelper.addListener(billingListener);
        BillingHelper.init(this);
        BillingHelper.start();
    }

    private void initPreferences() {
        preferences = new PrefsHelper(activity, "s_file");
    }

    /**
     * Besides finding views, this schedules the rating check one second after startup.
     */
    private void bindViews() {
        listView = findViewById(R.id.list);
        searchBar = activity.findViewById(R.id.WDJR);
        refreshButton = activity.findViewById(R.id.refresh);
        rateHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // The search bar opens SearchActivity; refresh goes through refreshHandler instead of
        // calling reloadItems directly.
        switch (v.getId()) {

            case R.id.WDJR:
                Intent intent = new Intent(MainActivity.this.activity, SearchActivity.class);
                this.activity.startActivity(intent);
                break;
            case R.id.refresh:
                refreshHandler.sendEmptyMessage(100);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Must come before setupWindow and the helpers below, which read activity.
        activity = MainActivity.this;

        setupWindow();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });


        font = Typeface.createFromAsset(activity.getAssets(), "fonts/xinhua.ttf");
        initPreferences();
        bindViews();
        setupList();
        setupBilling();

        // Looked up before requestConsent, which hides or fills this container.
        adContainer = findViewById(R.id.adContainer);
        requestConsent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Removing the listener stops billing callbacks from reaching this destroyed activity. adView
     * is still null when no banner was ever loaded, for example for buyers or without consent.
     */
    @Override
    protected void onDestroy() {
        BillingHelper.removeListener(billingListener);
        AdUtil.destroyQuitNativeAd();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are separate ifs rather than else-ifs, and every path still returns the
        // superclass result.
        int id = item.getItemId();

        if (id == R.id.review) {
            AppUtils.rateApp(activity, activity.getPackageName());
        }
        if (id == R.id.give) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is the share string resource followed directly by the package name.
            intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.share) + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.pengyouquan)));
        }

        if (id == R.id.star) {
            Intent favorites = new Intent(activity, FavoriteActivity.class);
            activity.startActivity(favorites);
        }

        if (id == R.id.shezhi) {
            Intent settings = new Intent(activity, SetActivity.class);
            activity.startActivity(settings);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Holds a reference to the caller's list rather than a copy; setItems replaces it without
     * notifying, so callers must call notifyDataSetChanged.
     */
    protected class IdiomAdapter extends BaseAdapter {

        private ArrayList items = new ArrayList<>();
        private LayoutInflater inflater;

        IdiomAdapter(Context context, ArrayList items) {
            inflater = LayoutInflater.from(activity);
            this.items = items;
        }

        public void setItems(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is its position, so ids change whenever the list is reloaded.
            return position;
        }

        /**
         * Recycles rows: a new row is inflated only when contentView is null, and its child views
         * are cached in a ViewHolder stored as the tag; a recycled row reuses that holder.
         */
        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            ViewHolder holder;
            Idiom item = (Idiom) items.get(position);

            if (contentView == null) {
                contentView = inflater.inflate(R.layout.item_ciyu, parent, false);

                holder = new ViewHolder();
                holder.ci = contentView.findViewById(R.id.ci);
                holder.pinyin = contentView.findViewById(R.id.pinyin);
                holder.icon = contentView.findViewById(R.id.icon);

                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }


            holder.ci.setText(item.getCi());
            // Each "#" becomes a space and the ends are trimmed, so "yi#xin#" shows as "yi xin".
            holder.pinyin.setText(item.getPinyin().replaceAll("#", " ").trim());

            // The listener is set again on every bind because recycled rows keep the old one. It
            // reads the item at click time and sends it as a Serializable extra under "ciyu".
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detail = new Intent(activity, DetailActivity.class);
                    Idiom item = (Idiom) items.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ciyu", item);
                    detail.putExtras(bundle);
                    activity.startActivity(detail);
                }
            });

            return contentView;
        }
    }

    /**
     * The banner, if any, is paused before the activity pauses and resumed after it resumes.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Receives billing callbacks: onPurchases saves new purchases through handlePurchases,
     * onQueryOrder restores an earlier purchase, and the other callbacks only log.
     */
    private class BillingListener implements BillingEasyListener {
        /**
         * Returns true at the first non-null valid purchase; an empty list gives false.
         */
        private boolean hasValidPurchase(List<PurchaseInfo> purchases) {
            for (PurchaseInfo purchase : purchases) {
                if (purchase != null && purchase.isValid()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Only a successful result is handled. For each valid purchase, each product is handled by
         * type: consumables are consumed, while non-consumables and subscriptions are acknowledged
         * if needed and saved. WelActivity is then started in a new, cleared task and the process
         * is killed, so the app relaunches and requestConsent sees the purchase. Products with a
         * null or other type are skipped.
         */
        private void handlePurchases(BillingEasyResult result, List<PurchaseInfo> purchases) {
            if (result.isSuccess) {

                for (PurchaseInfo purchase : purchases) {
                    if (purchase.isValid()) {

                        for (ProductConfig product : purchase.getProductList()) {
                            String type = product.getType();
                            if (type == null) {
                                continue;
                            }
                            switch (type) {
                                case "inapp-consumable":
                                    BillingHelper.consume(purchase.getPurchaseToken());
                                    break;
                                case "inapp-non-consumable":
                                case "subs":
                                    if (!purchase.isAcknowledged()) {
                                        BillingHelper.acknowledge(purchase.getPurchaseToken());
                                    }
                                    // The saved value is the encoded form of the key turned into a
                                    // string by appending "".
                                    PurchaseChecker.savePurchase(activity, PurchaseChecker.encode(PurchaseChecker.getKey(activity) + ""));
                                    logMessage("onPurchaseSuccess");
                                    Intent intent = new Intent(activity, WelActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    activity.startActivity(intent);
                                    Process.killProcess(Process.myPid());
                                    break;
                            }
                        }
                    }
                }
            }


        }

        @Override
        public void onConnection(@NonNull BillingEasyResult res) {
            logMessage("内购服务已连接:" + res.isSuccess + ":responseCode=" + res.responseCode + ",responseMsg=" + res.responseMsg);

        }

        @Override
        public void onDisconnected() {
            logMessage("内购服务已断开");
        }

        /**
         * On success, any valid order saves the purchase flag, which restores ad-free mode for
         * earlier buyers. In this class the flag is checked only by requestConsent, so it takes
         * effect at the next onCreate. Each product is then logged as code:orderId.
         */
        @Override
        public void onQueryOrder(@NonNull BillingEasyResult res, @NonNull String type, @NonNull List<PurchaseInfo> purchaseInfoList) {
            logMessage("查询有效订单:" + res.isSuccess);
            if (res.isSuccess) {
                if (purchaseInfoList != null && purchaseInfoList.size() > 0) {
                    logMessage("有效订购数:" + purchaseInfoList.size());
                    if (hasValidPurchase(purchaseInfoList)) {
                        PurchaseChecker.savePurchase(activity, PurchaseChecker.encode(PurchaseChecker.getKey(activity) + ""));
                    }
                } else {
                    logMessage("有效订购数:0(无有效订购)");
                }
            }

            StringBuilder sb = new StringBuilder();
            for (PurchaseInfo purchaseInfo : purchaseInfoList) {
                for (ProductConfig pc : purchaseInfo.getProductList()) {
                    sb.append(String.format(Locale.getDefault(), "%s:%s\n", pc.getCode(), purchaseInfo.getOrderId()));
                }
            }
            if (!sb.toString().isEmpty()) {
                logMessage(sb.toString());
            }
        }

        @Override
        public void onQueryOrderHistory(@NonNull BillingEasyResult res, @NonNull String type, @NonNull List<PurchaseHistoryInfo> purchaseHistoryInfoList) {
            logMessage("查询历史订单:" + res.isSuccess);


            StringBuilder sb = new StringBuilder();
            for (PurchaseHistoryInfo purchaseInfo : purchaseHistoryInfoList) {
                for (ProductConfig pc : purchaseInfo.getProductList()) {
                    sb.append(String.format(Locale.getDefault(), "%s\n", pc.getCode()));
                }
            }
            if (!sb.toString().isEmpty()) {
                logMessage(sb.toString());
            }
        }

        @Override
        public void onQueryProduct(@NonNull BillingEasyResult res, @NonNull List<ProductInfo> productInfoList) {
            logMessage("查询商品信息:" + res.isSuccess);

            StringBuilder sb = new StringBuilder();
            logMessage("productInfoList:" + productInfoList.size());
            for (ProductInfo productInfo : productInfoList) {
                String str = String.format(Locale.getDefault(), "%s , %s\n", productInfo.getCode(), productInfo.getPrice());
                sb.append(str);

                logMessage("查询商品信息:" + str);
            }

            if (!sb.toString().isEmpty()) {
                logMessage(sb.toString());
            }
        }

        @Override
        public void onPurchases(@NonNull BillingEasyResult result, @NonNull List<PurchaseInfo> purchases) {
            handlePurchases(result,purchases);
            logMessage("购买商品:" + result.isSuccess);

            StringBuilder sb = new StringBuilder();
            for (PurchaseInfo purchaseInfo : purchases) {
                for (ProductConfig pc : purchaseInfo.getProductList()) {
                    sb.append(String.format(Locale.getDefault(), "%s:%s\n", pc.getCode(), purchaseInfo.getOrderId()));
                }
            }
            if (!sb.toString().isEmpty()) {
                logMessage(sb.toString());
            }
        }


    }

    /**
     * Caches the child views of one row so getView does not look them up again on recycled rows.
     */
    class ViewHolder {
        public ImageView icon;
        public FtTextView ci;
        public FtTextView pinyin;
    }
}
