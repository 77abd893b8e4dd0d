/*
 * Shows a word, whose word it is and a number in a dialog fragment with no title. Tapping the
 * layout or the remember image dismisses it. newInstance packs the three strings into the
 * arguments, onCreate reads them back into fields, and onCreateView fills the text views from
 * those fields, so onCreate must run before the view is built. On dismissal the dismiss listener
 * is told, if one is set; it comes from the host activity when that activity implements
 * DismissListener, or from setDismissListener.
 */
package com.wellatro;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ForgetWordDialog extends DialogFragment{	
	private String word, whoseWord, number;
	private ImageView rememberView;
	private TextView wordView, whoseWordView, numberView;
	private View rootView;
	private FragmentListener hostListener;
	private DismissListener dismissListener;
	public static ForgetWordDialog newInstance(String word, String whoseWord, String number){
		ForgetWordDialog dialog=new ForgetWordDialog();
		Bundle bundle=new Bundle();
		bundle.putString("word", word);
		// The key "whosword" must match the one read back in onCreate, not the field name.
		bundle.putString("whosword", whoseWord);
		bundle.putString("number", number);
		dialog.setArguments(bundle);
		return dialog;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_forget_word_dialog, container,false);
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		wordView=rootView.findViewById(R.id.word);
		whoseWordView=rootView.findViewById(R.id.whosword);
		numberView=rootView.findViewById(R.id.number);
		rememberView=rootView.findViewById(R.id.remember);
		rememberView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();				
			}
		});
		wordView.setText(word);
		// A null or empty owner shows "???" instead of a blank.
		if (whoseWord==null || whoseWord.length()<=0){
			whoseWordView.setText("???");
		} else {
			whoseWordView.setText(whoseWord);
		}
		numberView.setText(number);
		return rootView;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A listener given to setDismissListener before attach is replaced here when the activity
		// is a DismissListener. One given after attach is kept.
		if (activity instanceof DismissListener){
			dismissListener=(DismissListener)activity;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
		if (getArguments()!=null){
			word=getArguments().getString("word");
			whoseWord=getArguments().getString("whosword");
			number=getArguments().getString("number");
		}

	}
	
	public void setDismissListener(DismissListener listener){
		dismissListener=listener;
	}
	@Override
	public void onDetach() {
		super.onDetach();
		hostListener=null;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener!=null){
			dismissListener.onDismiss();
		}
	}
}
