package com.wellatro;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.l;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows a word, whose word it is and a number, all handed in as a Bundle by newInstance.
 */
public class ForgetWordDialog extends l{	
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
		// The key "whosword" must match the one read back in a(Bundle), not the field name.
		bundle.putString("whosword", whoseWord);
		bundle.putString("number", number);
		dialog.g(bundle);
		return dialog;
	}
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_forget_word_dialog, container,false);
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				a();
			}
		});
		wordView=(TextView) rootView.findViewById(R.id.word);
		whoseWordView=(TextView) rootView.findViewById(R.id.whosword);
		numberView=(TextView) rootView.findViewById(R.id.number);
		rememberView=(ImageView) rootView.findViewById(R.id.remember);
		rememberView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				a();				
			}
		});
		wordView.setText(word);
		// A missing or empty owner is shown as "???" rather than a blank field.
		if (whoseWord==null || whoseWord.length()<=0){
			whoseWordView.setText("???");
		} else {
			whoseWordView.setText(whoseWord);
		}
		numberView.setText(number);
		return rootView;
	}
	@Override
	public void a(Activity activity) {
		super.a(activity);
		if (activity instanceof DismissListener){
			dismissListener=(DismissListener)activity;
		}
	}
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		a(1, R.style.CustomDialog);
		// Without arguments the three fields stay null and the views get no text from them.
		if (i()!=null){
			word=i().getString("word");
			whoseWord=i().getString("whosword");
			number=i().getString("number");
		}

	}
	
	public void setDismissListener(DismissListener listener){
		dismissListener=listener;
	}
	@Override
	public void d() {
		super.d();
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
