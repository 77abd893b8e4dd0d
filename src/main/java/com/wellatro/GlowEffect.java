package com.wellatro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class GlowEffect extends SpriteAnimation {

	private static Bitmap glowBitmap;

	public void load(Context context) {
		// The bitmap is decoded once and then shared by every instance.
		if (glowBitmap == null) {
			glowBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.plane_glow);
		}

		super.initFrames(7, 1, 150, -1, glowBitmap);
	}
}
