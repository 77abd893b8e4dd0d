/*
 * Relays message code 1000 to MainActivity.refresh on the handler's thread and ignores every other
 * code.
 */
package com.wellatro;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	
	final MainActivity activity;

	MainHandler(MainActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if(msg.what == 1000)
		{
			this.activity.refresh();
		}
	}
	

}
