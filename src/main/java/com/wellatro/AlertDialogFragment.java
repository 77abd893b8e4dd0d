/*
 * Shows a title-less dialog whose wording and style come from the arguments bundle. The confirm
 * button, the cancel button and the BACK key are routed to a DialogCallback before the dialog is
 * dismissed. Style 1 shows both buttons, while style 2 hides cancel and the separator and
 * recolours confirm. The callback is the host activity when that activity implements
 * DialogCallback, or whatever setCallback supplies. The fragment is made non-cancelable in
 * onCreate, which leaves BACK to BackKeyListener.
 */
package com.wellatro;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialogFragment extends DialogFragment implements View.OnClickListener {

	private String wording;
	private DialogCallback callback;
	private Button confirmButton;
	private Button cancelButton;
	private TextView wordingView;
	private LinearLayout separator;

	private Marker marker;

	private View rootView;

	/**
	 * Value 1 shows both buttons and value 2 shows only confirm, and BackKeyListener reads this to
	 * choose cancel or confirm. Any other value keeps both buttons, and BACK then does nothing.
	 */
	int style = 1;

	/**
	 * Notifies the callback, if any, before dismiss(); BACK takes this path for style 2.
	 */
	final void confirm()
	{
		if(callback != null)
			callback.onConfirm();
		this.dismiss();
	}

	/**
	 * Notifies the callback, if any, before dismiss(); BACK takes this path for style 1.
	 */
	final void cancel()
	{
		if(callback != null)
			callback.onCancel();
		this.dismiss();
	}
	
    /**
     * Called from onCreateView, by which point DialogFragment has already created the dialog that
     * getDialog() returns.
     */
    private void setKeyListener() {
		this.getDialog().setOnKeyListener(new BackKeyListener(this));
    }

	/**
	 * Wording and style travel in the arguments bundle and are read back in onCreate.
	 */
	public static AlertDialogFragment newInstance(String wording, int style) {
		AlertDialogFragment fragment = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putString("dialog_wording", wording);
		args.putInt("dialog_style", style);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The no-title feature has to be requested before content is added to the dialog window,
		// so this step comes first.
		this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getDialog().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_popup);
		rootView = inflater.inflate(R.layout.fragment_alert_dialog,
								container, false);

		confirmButton = rootView.findViewById(R.id.sure_button);
		cancelButton = rootView.findViewById(R.id.cancel_button);
		wordingView = rootView.findViewById(R.id.wording);
		separator = rootView.findViewById(R.id.sep);
		
		// Style 2 leaves a single confirm button, so the separator that sits between the two
		// buttons is hidden along with cancel.
		if(style==2){
			cancelButton.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			
			confirmButton.setTextColor(getResources().getColor(R.color.dialog_guide));
		}
		
		wordingView.setText(wording);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		

		// handle the BACK key
		setKeyListener();
		
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// An activity that implements DialogCallback becomes the callback on attach, and a later
		// setCallback call replaces it. With a null callback, confirm and cancel only dismiss.
		if (activity instanceof DialogCallback) {
			this.callback = (DialogCallback)activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Non-cancelable means BACK and outside touches don't dismiss the dialog on their own;
		// BACK is handled by BackKeyListener instead.
		setCancelable(false);
		
		// Without arguments, wording stays null and style keeps its default of 1.
		if (getArguments() != null) {
			wording = getArguments().getString("dialog_wording");
			style = getArguments().getInt("dialog_style");
		}
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		marker = null;
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view identity against the two buttons inflated in onCreateView,
		// and any other view is ignored.
		if(v == confirmButton) {
			confirm();
		} else if(v == cancelButton) {
			cancel();
		}
	}
}
