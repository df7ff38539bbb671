package com.dramenex.android.app.idiom.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dramenex.android.app.idiom.R;

import app.dict.AppUtils;

/**
 * The rating prompt: five stars and a rate button. Four or five stars go to the store, fewer open
 * SugguestDialog. The state is kept in the "rate" int of the "s_file" preferences.
 */
public class Rate {

    /**
     * The "rate" value saved once the user goes on to the store.
     */
    public static final int RATE_HAD = 1;

    /**
     * Order matters: the star at index i stands for i + 1 stars.
     */
    private static final int[] STAR_IDS = {R.id.rate_star_1, R.id.rate_star_2, R.id.rate_star_3,
            R.id.rate_star_4, R.id.rate_star_5};

    public static void setRateConf(Context context, int rate) {
        context.getSharedPreferences("s_file", Context.MODE_PRIVATE).edit().putInt("rate", rate).apply();
    }

    public static void show(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.rateDialog);
        dialog.setContentView(R.layout.rate_dialog_layout);
        final ImageView[] stars = new ImageView[STAR_IDS.length];
        // Holds the number of stars chosen; 0 until one is tapped.
        final int[] rating = {0};
        for (int i = 0; i < stars.length; i++) {
            // Each star's 1-based count is captured per iteration, so each listener keeps its own
            // value.
            final int count = i + 1;
            stars[i] = dialog.findViewById(STAR_IDS[i]);
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating[0] = count;
                    for (int j = 0; j < stars.length; j++) {
                        // Lights every star up to and including the tapped one; tapping the third
                        // lights indices 0 to 2.
                        stars[j].setImageResource(j < count ? R.drawable.lib_rate_star_on : R.drawable.lib_rate_star);
                    }
                }
            });
        }
        dialog.findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a star is chosen the button does nothing and the dialog stays open.
                if (rating[0] == 0) {
                    return;
                }
                dialog.dismiss();
                if (rating[0] >= 4) {
                    // Saved before the store opens, so it is kept even if the user never comes
                    // back.
                    setRateConf(activity, RATE_HAD);
                    AppUtils.rateApp(activity, activity.getPackageName());
                } else {
                    // SugguestDialog keeps RATE_HAD once the feedback is sent.
                    new SugguestDialog(activity, activity.getString(R.string.app_name)).show();
                }
            }
        });
        dialog.show();
    }
}
