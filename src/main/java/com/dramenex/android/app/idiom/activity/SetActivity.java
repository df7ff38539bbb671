/*
 * Shows the settings screen. Most rows start an outside action through an intent: web pages, a
 * feedback email chooser, store rating via AppUtils, or a text share. One row passes an ad key to
 * PrefsHelper.clearAd. onCreate applies the same system-bar styling as the other screens, finds
 * the rows and binds this activity as their single click listener. onResume refreshes the ad
 * section every time the screen comes back to the front.
 */
package com.dramenex.android.app.idiom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dramenex.android.app.idiom.R;

import app.dict.AppUtils;

import app.dict.PrefsHelper;

import billing.PurchaseChecker;

public class SetActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    private RelativeLayout websiteLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout rateLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout clearAdLayout;
    private LinearLayout adSection;
    private TextView priceText;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        Window window = getWindow();
        int statusBarColor = getResources().getColor(R.color.primary);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(statusBarColor);

        // 设置根视图 fitsSystemWindows
        ViewGroup contentView = findViewById(android.R.id.content);
        View child = contentView.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(true);
        }

        // activity must be assigned before initViews, which calls findViewById through it.
        activity = this;

        initViews();
        bindListeners();

    }

    private void initViews(){
        websiteLayout = activity.findViewById(R.id.rl_website);
        privacyLayout = activity.findViewById(R.id.rl_privacy);
        feedbackLayout = activity.findViewById(R.id.rl_feedback);
        rateLayout = activity.findViewById(R.id.rl_rate);
        shareLayout = activity.findViewById(R.id.rl_share);
        clearAdLayout = activity.findViewById(R.id.rl_clear_ad);
        adSection = findViewById(R.id.ad_section);
        priceText= findViewById(R.id.price);
        backButton = activity.findViewById(R.id.back_button);
    }

    private void bindListeners() {
        websiteLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        clearAdLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // One Intent is created up front and filled by the two web rows; feedback and share
        // replace it with intents of their own.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.back_button:
                activity.finish();
                break;
            case R.id.rl_website:
                Uri uri = Uri.parse("http://www.app-site.example/index.html");
                intent.setData(uri);
                intent.setAction(Intent.ACTION_VIEW);
                activity.startActivity(intent);
                break;
            case R.id.rl_privacy:
                uri = Uri.parse("http://www.app-site.example/privacy.html");
                intent.setData(uri);
                intent.setAction(Intent.ACTION_VIEW);
                activity.startActivity(intent);
                break;
            case R.id.rl_feedback:
                uri = Uri.parse("mailto:support@mail.example");
                // ACTION_SENDTO with a mailto URI lets the chooser offer email apps; the subject
                // is added as an extra.
                intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, "关于成语词典");
                activity.startActivity(Intent.createChooser(intent, "关于成语词典"));
                break;
            case R.id.rl_rate:
                AppUtils.rateApp(activity, activity.getPackageName());
                break;
            case R.id.rl_share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the share_content string with the package name appended
                // directly after it.
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_content)
                        + activity.getPackageName());
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
                break;
            case R.id.rl_clear_ad:
                clearAdState();
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the ad section reflects a purchase made while
        // the user was on another screen.
        updateAdState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the ad section when PurchaseChecker reports a purchase and shows it otherwise; the
     * price label gets the same fixed text in both cases.
     */
    private void updateAdState() {
        boolean bought =  PurchaseChecker.isPurchased(activity);
        if (bought) {
            adSection.setVisibility(View.GONE);
        } else {
            adSection.setVisibility(View.VISIBLE);
        }
        priceText.setText("$2.99");
    }

    private void clearAdState() {
        PrefsHelper.clearAd(activity, "dict_clear_ad");
    }

}
