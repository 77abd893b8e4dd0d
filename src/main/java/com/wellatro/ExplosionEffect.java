package com.wellatro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ExplosionEffect extends SpriteAnimation {

	private static Bitmap explodeBitmap;

	public void load(Context context) {
		if (explodeBitmap == null) {
			explodeBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.explode);
		}
		// Stays hidden after load until made visible.
		visible = false;
		super.initFrames(7, 1, 50, 1, explodeBitmap);
	}
}
