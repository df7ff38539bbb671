/*
 * Runs the idiom search screen. When the keyword is empty it shows stored search history;
 * otherwise it shows database matches for the keyword and the selected category tab. A banner ad
 * sits below unless the app is purchased. Every list reload goes through searchHandler message
 * 100, which calls search(keyword). Typing only stores the keyword, while the search button, tab
 * taps, clearing the box and clearing history post that message. Results go into ResultAdapter,
 * whose rows open DetailActivity with the tapped Idiom. Ads follow consent: requestAds starts SDK
 * setup once on a worker thread, and the banner is then built on the UI thread.
 */
package com.dramenex.android.app.idiom.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.dramenex.android.app.idiom.view.FtTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lomol.tool.ad.GoogleMobileAdsConsentManager;

import consent.ConsentFormError;

/**
 * Acts as its own click listener and text watcher, so one onClick switch and afterTextChanged
 * handle all user input on this screen.
 */
public class SearchActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    // 广告相关
    private FrameLayout adContainer;
    private AdView adView;
    private GoogleMobileAdsConsentManager consentManager;

    private Activity activity;
    private ListView listView;
    private RelativeLayout emptyView;
    private EditText searchInput;
    private ImageView clearInputButton;
    private TextView searchText;
    private ImageView clearHistoryButton;
    private ImageView backButton;
    /**
     * Lowercased text of the search box, written by afterTextChanged and read when message 100
     * runs; an empty value means show history instead of searching.
     */
    private String keyword = "";
    /**
     * Raw list of Idiom objects shared with the adapter; each search replaces it with a new list
     * from IdiomDatabase rather than changing it in place.
     */
    private ArrayList results;

    /**
     * Selected tab, 0 to 3, passed to IdiomDatabase.search; 0 is the All tab and is the state that
     * initList paints at start.
     */
    private int category = 0;
    private ResultAdapter adapter;
    private Button tabAll;
    private Button tabFirst;
    private Button tabSecond;
    private Button tabThird;

    /**
     * Flips to true on the first ad request, so the immediate check in setupAds and the consent
     * callback cannot both initialize the SDK and load a banner.
     */
    private final AtomicBoolean adsRequested = new AtomicBoolean(false);

    /**
     * Created while the activity is constructed on the main thread, so search and the adapter
     * updates it triggers run on the UI thread, whoever posts message 100.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                search(keyword);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        activity = this;
        Window window = getWindow();
        int statusBarColor = getResources().getColor(R.color.primary);
        // Turns off translucent bars, lays content out under them and paints both bars with the
        // primary colour; the first content child is then set to fit system windows so it gets
        // padding instead of drawing under the bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(statusBarColor);
        ViewGroup contentView = findViewById(android.R.id.content);
        View child = contentView.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(true);
        }
        // Order matters: views must be found before initList fills the list, and the adapter must
        // exist before any message 100 reaches search and calls adapter.setItems.
        initViews();
        initList();
        bindListeners();

        // 初始化广告容器
        adContainer = findViewById(R.id.ad_container);
        // adContainer is looked up first because setupAds either hides it or later fills it with
        // the banner.
        setupAds();
    }

    private void initViews() {
        listView = findViewById(R.id.list_view);
        emptyView = findViewById(R.id.clear_div);
        searchInput = findViewById(R.id.search_input);
        clearInputButton = findViewById(R.id.clear_input_text);
        clearHistoryButton = findViewById(R.id.clear_history);
        searchText = findViewById(R.id.search_text);
        backButton = findViewById(R.id.back_button);

        tabAll = findViewById(R.id.tab_all);
        tabFirst = findViewById(R.id.tab_first);
        tabSecond = findViewById(R.id.tab_second);
        tabThird = findViewById(R.id.tab_third);
    }

    private void setupAds() {
        // 已购买时隐藏广告容器并直接返回
        if (PurchaseChecker.isPurchased(this)) {
            adContainer.setVisibility(View.GONE);
            return;
        }

        // 获取 GoogleMobileAdsConsentManager 单例，并尝试收集同意
        consentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // The callback runs when the consent flow finishes. The check below covers consent already
        // stored earlier, so ads can start without waiting for the callback.
        consentManager.gatherConsent(
                this,
                consentError -> {
                    // 隐私表处理完成后的回调
                    onConsentGathered(consentError);
                });

        // 如果可以请求广告（已同意），则立即初始化并加载广告
        if (consentManager.canRequestAds()) {
            requestAds();
        }
    }

    /**
     * Cancel only closes the dialog; confirm also clears the stored history and resets the keyword,
     * so message 100 reloads the now-empty history list.
     */
    private void showClearHistoryDialog() {
        showDialog(SweetAlertDialog.SUCCESS_TYPE, getString(R.string.no), getString(R.string.yes), getString(R.string.clear_tip), true, true,
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                },
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        IdiomDatabase.clearHistory();
                        keyword = "";
                        searchHandler.sendEmptyMessage(100);
                    }
                });
    }

    private void requestAds() {
        // 仅请求一次；如果已请求则直接返回
        if (adsRequested.getAndSet(true)) {
            return;
        }

        // 设置测试设备
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // 在后台线程初始化 Mobile Ads SDK
        new Thread(()->initMobileAds()).start();
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    private void initMobileAds() {
        // 初始化 Mobile Ads SDK
        MobileAds.initialize(this, (initStatus)->onAdsInitialized(initStatus));

        // 在主线程加载横幅广告
        runOnUiThread(()->{loadBannerAd();});
    }

    /** 处理同意收集完成后的回调 */
    private void onConsentGathered(ConsentFormError error) {
        // Consent may have just been granted in the form, so ads are requested here too;
        // adsRequested stops a second load if setupAds already started one.
        if (consentManager.canRequestAds()) {
            requestAds();
        }

        if (consentManager.isPrivacyOptionsRequired()) {
            // 刷新菜单以显示隐私选项
            invalidateOptionsMenu();
        }
    }

    // 加载 AdMob 的横幅广告。

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Anchored adaptive banner sized for a width of 360 dp in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 360);
        adView.setAdSize(adSize);

        // 清理旧的广告视图并添加新的视图
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private void showNoResultDialog(){
        // Cancel text is null and both buttons only dismiss; the dialog just tells the user that
        // nothing matched.
        showDialog(SweetAlertDialog.SUCCESS_TYPE, null, activity.getString(R.string.noresult), activity.getString(R.string.noresult_tip), true, true,
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                },
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
    }
    /**
     * An empty key reloads history and shows the clear-history row only when there is history to
     * clear. Any other key hides that row, queries the database with the current category and
     * shows the no-result dialog when the list is empty. Either way the adapter gets the new list.
     */
    private void search(String key) {
        if (key.equals("")) {
            results =IdiomDatabase.getHistory();
            if (results.size()>0){
                emptyView.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(View.GONE);
            }
        }else{
            emptyView.setVisibility(View.GONE);
            results = IdiomDatabase.search(key, category);
            if (results.size()==0){
                showNoResultDialog();
            }
        }
        // setItems only swaps the list reference, so notifyDataSetChanged is needed for the
        // ListView to redraw.
        adapter.setItems(results);
        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        clearInputButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        backButton.setOnClickListener(this);
        tabAll.setOnClickListener(this);
        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);
    }

    /**
     * Starts the screen as if the keyword were empty, showing history, and paints the All tab as
     * selected to match category 0.
     */
    private void initList() {
        results = IdiomDatabase.getHistory();
        if (results.size()>0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        adapter = new ResultAdapter(this, results);
        listView.setAdapter(adapter);
        // The selected tab takes the first colour as background and the second as text; the other
        // tabs use the reverse, the same pairing that onClick applies.
        tabAll.setBackgroundColor(Color.parseColor("#ffdddddd"));
        tabAll.setTextColor(Color.parseColor("#ff134978"));
        tabFirst.setBackgroundColor(Color.parseColor("#ff134978"));
        tabFirst.setTextColor(Color.parseColor("#ffdddddd"));
        tabSecond.setBackgroundColor(Color.parseColor("#ff134978"));
        tabSecond.setTextColor(Color.parseColor("#ffdddddd"));
        tabThird.setBackgroundColor(Color.parseColor("#ff134978"));
        tabThird.setTextColor(Color.parseColor("#ffdddddd"));
    }

    /**
     * Holds a raw list whose elements getView and the row click listener cast to Idiom.
     */
    protected class ResultAdapter extends BaseAdapter {
        private ArrayList items = new ArrayList();
        /**
         * Built from the outer activity field when the adapter is constructed, so activity must
         * already be set; onCreate assigns it before initList creates the adapter.
         */
        private LayoutInflater inflater = LayoutInflater.from(activity);

        /**
         * The context argument is not used; inflation uses the outer activity.
         */
        ResultAdapter(Context context, ArrayList results) {
            items = results;
        }

        public void setItems(ArrayList results){
            items = results;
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
            // The position doubles as the id, so ids change whenever the result list is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (null == v) {
                v = inflater.inflate(R.layout.search_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.ciText = v.findViewById(R.id.ci_text);
                viewHolder.pinyinText = v.findViewById(R.id.pinyin_text);
                viewHolder.icon = v.findViewById(R.id.delete_icon);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }
            Idiom idiom = (Idiom) items.get(position);
            viewHolder.ciText.setText(idiom.getCi());
            // Pinyin comes with '#' separators; for example "a#b#" becomes "a b " after the
            // replace and "a b" after trim.
            viewHolder.pinyinText.setText(idiom.getPinyin().replaceAll("#", " ").trim());

            // A new listener is set on every bind, so a recycled row opens the idiom at its
            // current position. The Idiom is read from items at click time and passed as a
            // Serializable extra under the key "ciyu".
            v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DetailActivity.class);
                            Idiom idiom = (Idiom) items.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ciyu",idiom);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    }
            );
            return v;
        }
    }

    /**
     * Caches the row views that getView finds once per inflated row.
     */
    class ViewHolder {
        public FtTextView ciText;
        public FtTextView pinyinText;
        public ImageView icon;
    }

    /**
     * Type, texts, visibility flags and both click listeners are passed straight to
     * SweetAlertDialog; this screen always calls it with SUCCESS_TYPE.
     */
    public void showDialog(int type, String cancel, String confirm, String title, boolean show_cancel, boolean show_content, SweetAlertDialog.OnSweetClickListener cancelClick, SweetAlertDialog.OnSweetClickListener confirmClick) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this);
        pDialog.changeAlertType(type);
        pDialog.setCancelText(cancel);
        pDialog.showCancelButton(show_cancel);
        pDialog.setConfirmText(confirm);
        pDialog.setTitleText(title);
        pDialog.showContentText(show_content);
        pDialog.setCancelClickListener(cancelClick);
        pDialog.setConfirmClickListener(confirmClick);
        pDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Each tab sets category, posts message 100 after 100 ms, and then recolours all four tabs
        // so only the tapped one is highlighted.
        switch (view.getId()) {
            case R.id.back_button:
                activity.finish();
                break;
            case R.id.tab_all:
                category = 0;
                searchHandler.sendEmptyMessageDelayed(100,100);
                tabAll.setBackgroundColor(Color.parseColor("#ffdddddd"));
                tabAll.setTextColor(Color.parseColor("#ff134978"));
                tabFirst.setBackgroundColor(Color.parseColor("#ff134978"));
                tabFirst.setTextColor(Color.parseColor("#ffdddddd"));
                tabSecond.setBackgroundColor(Color.parseColor("#ff134978"));
                tabSecond.setTextColor(Color.parseColor("#ffdddddd"));
                tabThird.setBackgroundColor(Color.parseColor("#ff134978"));
                tabThird.setTextColor(Color.parseColor("#ffdddddd"));
                break;
            case R.id.tab_first:
                category = 1;
                searchHandler.sendEmptyMessageDelayed(100,100);
                tabAll.setBackgroundColor(Color.parseColor("#ff134978"));
                tabAll.setTextColor(Color.parseColor("#ffdddddd"));
                tabFirst.setBackgroundColor(Color.parseColor("#ffdddddd"));
                tabFirst.setTextColor(Color.parseColor("#ff134978"));
                tabSecond.setBackgroundColor(Color.parseColor("#ff134978"));
                tabSecond.setTextColor(Color.parseColor("#ffdddddd"));
                tabThird.setBackgroundColor(Color.parseColor("#ff134978"));
                tabThird.setTextColor(Color.parseColor("#ffdddddd"));
                break;
            case R.id.tab_second:
                category = 2;
                searchHandler.sendEmptyMessageDelayed(100,100);
                tabAll.setBackgroundColor(Color.parseColor("#ff134978"));
                tabAll.setTextColor(Color.parseColor("#ffdddddd"));
                tabFirst.setBackgroundColor(Color.parseColor("#ff134978"));
                tabFirst.setTextColor(Color.parseColor("#ffdddddd"));
                tabSecond.setBackgroundColor(Color.parseColor("#ffdddddd"));
                tabSecond.setTextColor(Color.parseColor("#ff134978"));
                tabThird.setBackgroundColor(Color.parseColor("#ff134978"));
                tabThird.setTextColor(Color.parseColor("#ffdddddd"));
                break;
            case R.id.tab_third:
                category = 3;
                searchHandler.sendEmptyMessageDelayed(100,100);
                tabAll.setBackgroundColor(Color.parseColor("#ff134978"));
                tabAll.setTextColor(Color.parseColor("#ffdddddd"));
                tabFirst.setBackgroundColor(Color.parseColor("#ff134978"));
                tabFirst.setTextColor(Color.parseColor("#ffdddddd"));
                tabSecond.setBackgroundColor(Color.parseColor("#ff134978"));
                tabSecond.setTextColor(Color.parseColor("#ffdddddd"));
                tabThird.setBackgroundColor(Color.parseColor("#ffdddddd"));
                tabThird.setTextColor(Color.parseColor("#ff134978"));
                break;
            case R.id.clear_history:
                showClearHistoryDialog();
                break;
            case R.id.clear_input_text:
                // Clearing the text fires afterTextChanged with an empty string, which posts
                // message 100 and reloads the history list.
                searchInput.setText("");
                break;
            case R.id.search_text:
                // Searches with the keyword already stored by afterTextChanged, after a 100 ms
                // delay.
                searchHandler.sendEmptyMessageDelayed(100,100);
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each edit only stores the lowercased keyword; a search runs on its own only when the box
     * becomes empty. For example, typing "Ab" stores "ab" and waits for the search button, while
     * deleting the last letter reloads history.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString();
        keyword = key.toLowerCase();
        if (s.length()==0){
            searchHandler.sendEmptyMessage(100);
        }
    }


    @Override
    protected void onDestroy() {
        // adView exists only after a banner was loaded, so it stays null when the app is purchased
        // or ads were never requested; each lifecycle hook checks for that.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

}
