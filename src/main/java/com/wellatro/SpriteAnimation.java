package com.wellatro;

import android.graphics.Bitmap;

public class SpriteAnimation extends Sprite {
	protected int repeatCount, frame, frameCount,interval,loopsDone;	
	protected long lastFrameTime;
	protected boolean running=false;
	private int frameWidth;
	private int frameHeight;
	private Bitmap bitmap;
	private AnimationEndListener listener;
	
	/**
	 * columns frames across and rows down, so a 600px-wide bitmap with 6 columns gives 100px
	 * frames. interval is milliseconds per frame; a repeatCount of -1 loops forever.
	 */
	public void initFrames(int columns, int rows, int interval, int repeatCount, Bitmap bitmap){
		frame=0;	
		this.interval=interval;
		frameCount=columns;
		this.repeatCount=repeatCount;
		this.bitmap = bitmap;
		frameWidth = bitmap.getWidth() / columns;
		frameHeight = bitmap.getHeight() / rows;
	}
	public void setListener(AnimationEndListener l){
		listener=l;
	}
	public void nextFrame(){
		if (running && (System.currentTimeMillis()-lastFrameTime)>=interval){
			frame++;
			// A single pass (repeatCount of 1 or less, other than -1) stops here; more passes are counted below.
			if (frame>=frameCount && repeatCount!=-1 && repeatCount<=1){
				stop();
				frame=0;
				notifyListener();
			} else if (frame>=frameCount){
				loopsDone++;
				if (loopsDone>=repeatCount && repeatCount!=-1){
					stop();
					frame=0;
					notifyListener();
				}
			}
			// Keeps frame within 0..frameCount-1 for looping animations.
			frame=frame%frameCount;
			lastFrameTime=System.currentTimeMillis();
		}
	}
	public Bitmap getBitmap(){	return bitmap; }
	public int getFrameIndex(){ return frame; }
	public int getFrameHeight(){return frameHeight;}	
	public int getFrameWidth(){ return frameWidth; }
	
	protected void notifyListener(){
		if (listener!=null){
			listener.onAnimationEnd();
		}
	}
	public void stop(){
		loopsDone=0;
		running = false;
	}
	
	public void start(){
		lastFrameTime = System.currentTimeMillis();
		running = true;		
	}
}
