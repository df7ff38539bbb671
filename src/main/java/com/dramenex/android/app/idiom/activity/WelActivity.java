/*
 * Plays a splash particle animation, then makes sure the dictionary database file exists before
 * opening MainActivity. The animation starts 200 ms after onCreate. Its end callback checks the
 * file and, one second later, posts message 1000 to go to main or 1001 to copy the bundled
 * dictionary. After a copy, message 1000 follows three seconds later. onDestroy drops pending
 * messages and the animation listener, so a closed splash cannot start MainActivity.
 */
package com.dramenex.android.app.idiom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.dramenex.android.app.idiom.R;

import app.dict.AppUtils;

import com.dramenex.android.app.idiom.particle.ParticleView;

import java.io.File;

public class WelActivity extends Activity implements View.OnClickListener {
    private Activity activity;
    private ParticleView particleView;
    private ProgressBar progressBar;
    private boolean isNavigating =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel);
        activity = this;

        Window window = getWindow();
        int statusBarColor = getResources().getColor(R.color.primary);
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
        progressBar = findViewById(R.id.progressBar);
        particleView = findViewById(R.id.particle_view);
        particleView.setOnParticleAnimListener(new ParticleView.ParticleAnimListener() {
            @Override
            public void onAnimationEnd() {
                checkDictionary();
            }
        });
        particleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                particleView.startAnim();
            }
        }, 200);
    }

    private void checkDictionary(){
        // Whether this database file exists decides between going straight on and copying the
        // dictionary first.
        File file = new File("/data/data/com.dramenex.android.app.idiom/databases/dict");
        if(file.exists()){
            handler.sendEmptyMessageDelayed(1000,1000);
        }else{
            handler.sendEmptyMessageDelayed(1001,1000);
        }
    }
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        particleView.setOnParticleAnimListener(null);
        super.onDestroy();
    }
    /**
     * Created on the main thread with the activity, so both navigation and the database copy run
     * on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    goToMain();
                    break;
                case 1001:
                    copyDictionary();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void goToMain(){
        Intent intent=new Intent(WelActivity.this,MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        this.finish();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * copyDatabase prints and swallows its own failures, so message 1000 is sent even when the
     * copy fails.
     */
    private void copyDictionary() {
        try {
            AppUtils.copyDatabase(WelActivity.this, "dict","/data/data/com.dramenex.android.app.idiom/databases/dict");
            // Reached only if copyDatabase returns without throwing; the three-second delay then
            // leads to MainActivity through message 1000.
            handler.sendEmptyMessageDelayed(1000,3000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
