/*
 * Compound view built from widget_item_button that shows one idiom label. Tapping it looks the
 * label up with IdiomDatabase.findIdiom and opens DetailActivity with the result. The click
 * listener sits on the inner layout, and the stored Context builds and starts the Intent.
 */
package com.dramenex.android.app.idiom.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dict.Idiom;
import app.dict.IdiomDatabase;

import com.dramenex.android.app.idiom.R;
import com.dramenex.android.app.idiom.activity.DetailActivity;

public class ItemButton extends LinearLayout implements View.OnClickListener {
    private TextView textView;
    private LinearLayout layout;

    /**
     * Kept so that onClick can build and start the Intent.
     */
    private Context context;

    public ItemButton(Context context) {
        // Passes null attrs so the inflation and listener setup happen only in the two-argument
        // constructor.
        this(context, null);
    }

    public ItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_item_button, this, true);
        layout = findViewById(R.id.item_button_layout);
        textView =  findViewById(R.id.item_button_text);
        layout.setOnClickListener(this);
    }

    public void setLangType(int langType) {
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Only the inner layout registers this listener, so only its id is handled.
        if (v.getId() == R.id.item_button_layout) {
            // The lookup key is whatever setText last put in the label.
            String key = textView.getText().toString();
            Intent intent = new Intent(context, DetailActivity.class);
            Idiom item = IdiomDatabase.findIdiom(key);
            Bundle data = new Bundle();
            // The item is stored under "ciyu", which is the key the receiving activity must read;
            // a null lookup result is stored as-is.
            data.putSerializable("ciyu",item);//序列化,要注意转化(Serializable)
            intent.putExtras(data);
            context.startActivity(intent);
        }
    }

}
