package com.wellatro;

/**
 * Finishes the activity once the dialog it listens to is dismissed.
 */
class FinishOnCloseCallback implements DismissListener {

	final MainActivity activity;

	FinishOnCloseCallback(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss()
	{
		activity.finish();
	}
}
