/*
 * Lists the idioms saved as favorites in IdiomDatabase and lets the user open one in
 * DetailActivity, remove one, or clear them all after a confirmation dialog. It also shows the
 * same consent-gated banner ad as the detail screen. The favorites field is shared by the activity
 * and its adapter: each change reloads it from the database and posts message 100 to the handler,
 * whose refreshList passes the new list to the adapter and notifies the ListView. onCreate sets
 * the layout, draws edge-to-edge, builds the list, finds the ad container and then requests
 * consent unless a purchase is recorded.
 */
package com.dramenex.android.app.idiom.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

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
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.dramenex.android.app.idiom.view.FtTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lomol.tool.ad.GoogleMobileAdsConsentManager;

import consent.ConsentFormError;

public class FavoriteActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    private ImageView backButton;
    private ImageView emptyImage;
    private ListView listView;
    private ItemAdapter adapter;
    /**
     * Raw list of Idiom objects from getCollections; each change assigns a new list here, so the
     * adapter has to be handed the new reference through setItems.
     */
    private ArrayList favorites;

    private GoogleMobileAdsConsentManager consentManager;

    private FrameLayout adContainer;
    private AdView adView;
    
    // 标志位：跟踪 SDK 是否已初始化
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the UI
     * thread, so refreshList runs there; 100 is the only message handled.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    refreshList();
                    break;
            }
        }
    };

    private void showClearDialog() {
        // Success-type dialog whose cancel and confirm buttons are both shown; the cancel listener
        // only closes it.
        showAlert(SweetAlertDialog.SUCCESS_TYPE, getString(R.string.cancel), getString(R.string.confirm), getString(R.string.are_you_sure), true, true, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                //取消
                dialog.dismissWithAnimation();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                // Confirm clears every collection, reloads the now empty list and schedules a
                // refresh.
                IdiomDatabase.clearCollections();
                favorites = IdiomDatabase.getCollections();
                handler.sendEmptyMessage(100);
            }
        });
    }

    /**
     * Needs activity set first, since the adapter inflates rows through it; emptyImage also serves
     * as the clear-all control through onClick.
     */
    private void setupList() {
        backButton = findViewById(R.id.back_button);
        emptyImage = findViewById(R.id.empty_image);
        listView = findViewById(R.id.list_view);
        backButton.setOnClickListener(this);
        emptyImage.setOnClickListener(this);

        favorites = IdiomDatabase.getCollections();
        adapter = new ItemAdapter(activity, favorites);
        listView.setAdapter(adapter);
    }

    /**
     * 设置 Edge-to-Edge 显示模式
     * 处理 WindowInsets，实现内容自适应布局
     */
    private void setupWindow() {
        Window window = getWindow();
        
        // 设置状态栏颜色
        int statusBarColor = getResources().getColor(R.color.status_bar_color);

        // Removes translucent bars and lets the layout extend under the system bars; the added
        // flag makes the window paint both bars with the colors set below.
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
        // The content frame has a child only after setContentView; fitsSystemWindows pads that
        // root so it clears the bars.
        if (contentView != null) {
            contentView.setFitsSystemWindows(true);
        }
    }
    private void initializeAds() {
        // The first caller sets the flag before any SDK work, and every later call returns here.
        if (adsInitialized.getAndSet(true)) {
          return;
        }

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Initialize the Mobile Ads SDK on a background thread.
        new Thread(this::initializeMobileAds).start();
    }

    /**
     * Empty completion callback; the banner is posted right after initialize returns, not from
     * here.
     */
    private static void onAdsInitialized(InitializationStatus status) {}

    private void initializeMobileAds() {
        // Initialize the Google Mobile Ads SDK on a background thread.
        MobileAds.initialize(this, FavoriteActivity::onAdsInitialized);

        // Banner creation touches views, so it is posted back to the UI thread from the worker.
        runOnUiThread(() -> loadBannerAd());
    }

    /**
     * Runs when consent gathering ends; the error is not inspected, and only the manager's current
     * state decides whether ads start.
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
     * Replaces whatever adContainer holds with a banner 360 dp wide, with a height the SDK picks
     * for the current orientation.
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
     * Hides the clear-all image once no favorites remain, e.g. after clearing or removing the last
     * row; nothing here makes it visible again.
     */
    private void refreshList() {
        if (favorites.size() == 0) {
            emptyImage.setVisibility(View.GONE);
        }
        // setItems is needed because favorites now points at a new list, and notifyDataSetChanged
        // makes the ListView ask for getCount and getView again.
        adapter.setItems(favorites);
        adapter.notifyDataSetChanged();
    }

    /**
     * Purchasers get the ad container hidden and no consent work. For others, canRequestAds is
     * checked right after gathering starts, so ads can begin from consent state already present;
     * the flag in initializeAds stops a second start.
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

    /**
     * Adapter over the favorites list; each row shows word and pinyin, with the remove control
     * visible and the star hidden.
     */
    protected class ItemAdapter extends BaseAdapter {
        private ArrayList items = new ArrayList();

        private LayoutInflater inflater;

        ItemAdapter(Context context, ArrayList items) {
            inflater = LayoutInflater.from(activity);
            this.items = items;
        }

        public void setItems(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position, so ids change when rows above are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            Idiom item = (Idiom) items.get(position);
            // Recycled rows take their ViewHolder from the tag and skip the findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_list, parent, false);
                holder = new ViewHolder();
                holder.ciText = convertView.findViewById(R.id.item_ci_text);
                holder.pinyinText = convertView.findViewById(R.id.pinyin_text);
                holder.removeButton = convertView.findViewById(R.id.remove_button);
                holder.starButton = convertView.findViewById(R.id.star_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.ciText.setText(item.getCi());
            // '#' separators in the pinyin become spaces, e.g. "a#b#" shows as "a b".
            holder.pinyinText.setText(item.getPinyin().replaceAll("#", " ").trim());
            holder.starButton.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.VISIBLE);

            // Listeners are set again on every bind so that a recycled view does not keep the
            // position of the row it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    // Passes the Idiom under the "ciyu" key that DetailActivity reads.
                    Idiom idiom = (Idiom) items.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ciyu", idiom);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });

            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row's idiom by its word, reloads the list and posts the refresh,
                    // which the handler delivers after this click returns.
                    IdiomDatabase.removeCollection(((Idiom) favorites.get(position)).getCi());
                    favorites = IdiomDatabase.getCollections();
                    handler.sendEmptyMessage(100);
                }
            });
            return convertView;
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                activity.finish();
                break;
            case R.id.empty_image:
                showClearDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        activity = this;

        // 设置 Edge-to-Edge 显示
        setupWindow();

        setupList();
        adContainer = findViewById(R.id.ad_container);

        requestConsent();
    }
    /** Destroys the BannerAd when leaving the activity. */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Pauses the BannerAd when leaving the activity. */
    @Override
    public void onPause() {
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

    /**
     * Builds and shows a SweetAlertDialog from the given alert type, texts, visibility flags and
     * the two click listeners.
     */
    public void showAlert(int alertType, String cancelText, String confirmText, String titleText,
            boolean showCancel, boolean showContent,
            SweetAlertDialog.OnSweetClickListener cancelListener,
            SweetAlertDialog.OnSweetClickListener confirmListener) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.changeAlertType(alertType);
        dialog.setCancelText(cancelText);
        dialog.showCancelButton(showCancel);
        dialog.setConfirmText(confirmText);
        dialog.setTitleText(titleText);
        dialog.showContentText(showContent);
        dialog.setCancelClickListener(cancelListener);
        dialog.setConfirmClickListener(confirmListener);
        dialog.show();
    }

    /**
     * Caches a row's child views so getView looks them up only once for each inflated row.
     */
    class ViewHolder { public FtTextView ciText;
        public FtTextView pinyinText;
        public ImageView starButton;
        public ImageView removeButton;
    }

}
