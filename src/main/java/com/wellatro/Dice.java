/*
 * Animated die. While it runs, each frame interval shows a random face from 1 to 6. After
 * repeatCount loops of frameCount + 1 faces it stops and notifies the SpriteAnimation listener
 * with the face left showing. startRolling resets and shows the die, update() starts the
 * animation, and getValue reads the final face.
 */
package com.wellatro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

public class Dice extends SpriteAnimation {
	
	/**
	 * Decoded once and shared by every die; later load calls reuse it.
	 */
	private static Bitmap diceBitmap;
	
	private int rollCount = 0;
	
	private int lastResult = 0;
	
	public void load(Context context, int interval, int repeatCount) {
		if(diceBitmap == null) {
			diceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dices);
		}
		super.initFrames(7, 1, interval, repeatCount, diceBitmap);
	}
	
	@Override
	public void update() {
		super.update();
		// Active is cleared before start(), so the rolling die is no longer active.
		// ResetState.onEnter calls update() directly for AI teams.
		setActive(false);
		start();
	}
	
	@Override
	public void nextFrame() {
		if(!running) return;
		
		if (System.currentTimeMillis() - lastFrameTime >= this.interval) {
			// Example: nextInt() returning -17 becomes 17, and 17 % 6 + 1 gives face 6.
			frame = Math.abs(new Random().nextInt()) % 6 + 1;
			lastFrameTime = System.currentTimeMillis();
			// The post-increment compares the count before adding to it, so a loop ends on face
			// frameCount + 1. With a frameCount of 7, for example, the check passes on the 8th
			// face.
			if(rollCount++ >= frameCount) {
				rollCount = 0;
				loopsDone++;
				if(loopsDone >= repeatCount) {
					stop();
					// The result is the face drawn in this same call, so getValue() and lastResult
					// agree when the listener runs.
					lastResult = frame;
					notifyListener();
				}
			}
		}
	}
	
	public void startRolling() {
		// Frame 0 is only set by startRolling and stopRolling; rolling itself draws faces 1 to 6.
		frame = 0;
		setVisible(true);
		setActive(true);
	}
	
	public void stopRolling() {
		frame = 0;
		setVisible(false);
		setActive(false);
	}

	/**
	 * Returns the face currently shown, which is the roll's result only after nextFrame has
	 * stopped the animation.
	 */
	public int getValue() {
		return frame;
	}
}
