/*
 * Text view whose three constructors each apply the shared typeface held in MainActivity.font.
 */
package com.dramenex.android.app.idiom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dramenex.android.app.idiom.activity.MainActivity;

public class FtTextView extends AppCompatTextView {

    public FtTextView(Context context) {
        super(context);
        setFont(context);
    }

    public FtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public FtTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont(context);
    }

    private void setFont(Context context){
        // Any exception here is printed and swallowed, so construction still succeeds and the view
        // keeps its current typeface.
        try{
           this.setTypeface(MainActivity.font);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
