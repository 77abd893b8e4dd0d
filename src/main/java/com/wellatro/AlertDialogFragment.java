package com.wellatro;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm/cancel dialog; style 2 hides the cancel button and separator, and any other style shows
 * both.
 */
public class AlertDialogFragment extends android.support.v4.app.l implements View.OnClickListener {

	private String wording;
	private DialogCallback callback;
	private Button confirmButton;
	private Button cancelButton;
	private TextView wordingView;
	private LinearLayout separator;

	private Marker marker;

	private View rootView;

	/**
	 * 1 shows both buttons; 2 shows only confirm, which BACK then triggers.
	 */
	int style = 1;

	/**
	 * Notifies the callback, if any, before a(); BACK takes this path for style 2.
	 */
	final void confirm()
	{
		if(callback != null)
			callback.onConfirm();
		this.a();
	}

	/**
	 * Notifies the callback, if any, before a(); BACK takes this path for style 1.
	 */
	final void cancel()
	{
		if(callback != null)
			callback.onCancel();
		this.a();
	}
	
    private void setKeyListener() {
		this.b().setOnKeyListener(new BackKeyListener(this));
    }

	/**
	 * Wording and style travel in the arguments bundle and are read back in a(Bundle).
	 */
	public static AlertDialogFragment newInstance(String wording, int style) {
		AlertDialogFragment fragment = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putString("dialog_wording", wording);
		args.putInt("dialog_style", style);
		fragment.g(args);
		return fragment;
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.b().requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.b().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_popup);
		rootView = inflater.inflate(R.layout.fragment_alert_dialog,
								container, false);

		confirmButton = (Button) rootView.findViewById(R.id.sure_button);
		cancelButton = (Button) rootView.findViewById(R.id.cancel_button);
		wordingView = (TextView) rootView.findViewById(R.id.wording);
		separator = (LinearLayout) rootView.findViewById(R.id.sep);
		
		// Only style 2 changes the layout; every other value keeps both buttons.
		if(style==2){
			cancelButton.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			
			confirmButton.setTextColor(k().getColor(R.color.dialog_guide));
		}
		
		wordingView.setText(wording);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		

		// handle the BACK key
		setKeyListener();
		
		return rootView;
	}

	@Override
	public void a(Activity activity) {
		super.a(activity);
		// Set on attach, so an activity implementing DialogCallback replaces a callback given
		// earlier through setCallback.
		if (activity instanceof DialogCallback) {
			this.callback = (DialogCallback)activity;
		}
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		b(false);
		
		// Without arguments, wording stays null and style keeps its default of 1.
		if (i() != null) {
			wording = i().getString("dialog_wording");
			style = i().getInt("dialog_style");
		}
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void d() {
		super.d();
		marker = null;
	}

	@Override
	public void onClick(View v) {
		if(v == confirmButton) {
			confirm();
		} else if(v == cancelButton) {
			cancel();
		}
	}
}
