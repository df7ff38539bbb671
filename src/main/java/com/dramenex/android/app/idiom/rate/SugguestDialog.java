/*
 * Feedback dialog. On submit it runs the rate callback and opens an email chooser with the typed
 * text. It then records the rated state through Rate.setRateConf and dismisses. Cancel runs the
 * close callback and dismisses. onCreate inflates the layout, binds the views and only then
 * attaches the handlers. The callbacks are read at click time, so they may be set before or after
 * the dialog is shown.
 */
package com.dramenex.android.app.idiom.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dramenex.android.app.idiom.R;

public class SugguestDialog extends Dialog{
	private Context mContext;
	private Button btn_cancel,btn_submit;
	private EditText et_text;
	private onCloseOnclickListener closeOnclickListener;
	private onRateOnclickListener rateOnclickListener;
	/**
	 * Extra text that is appended to the mail body and also used as the chooser title.
	 */
	private String feedContext;
	
	public SugguestDialog(Context context,String fc) {
		super(context,R.style.rate_dialog_style);
		mContext=context;
		feedContext=fc;
	}
	
	private void setListeners(){
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rateOnclickListener!=null){
					rateOnclickListener.onRateClick();
				}

				String mailToPath="mailto:"+"feedback@mail.example";
				Uri uri = Uri.parse(mailToPath); 
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);  
                intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.email_title));  
                // The body is the trimmed input, then a period, then feedContext; input " hi "
                // with feedContext "v1" gives "hi.v1".
                intent.putExtra(Intent.EXTRA_TEXT, et_text.getText().toString().trim()+"."+feedContext);  
                mContext.startActivity(Intent.createChooser(intent, feedContext));  
				// Runs right after the chooser is started, so the rated state is stored even if no
				// mail is sent.
				Rate.setRateConf(mContext, Rate.RATE_HAD);
				dismiss();
			}
		});
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(closeOnclickListener!=null){
					closeOnclickListener.onCloseClick();
				}
				dismiss();
			}
		});
	}
	
	private void setView(){
		btn_cancel=findViewById(R.id.rate_btn_cancel);
		btn_submit=findViewById(R.id.rate_btn_submit);
		et_text=findViewById(R.id.rate_et);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate_suggest_dialog);
		// Touches outside the dialog do not dismiss it.
		setCanceledOnTouchOutside(false);
		// Must come before setListeners, which would throw NullPointerException on the unbound
		// buttons.
		setView();
		setListeners();
	}
	
	public void setCloseOnclickListener(onCloseOnclickListener listener){
		this.closeOnclickListener=listener;
	}
	
	public void setRateOnclickListener(onRateOnclickListener listener){
		this.rateOnclickListener=listener;
	}
	
	public static interface onCloseOnclickListener{
		void onCloseClick();
	}
	
	public static interface onRateOnclickListener{
		void onRateClick();
	}
	
	
	

}
