/*
 * Base for game objects. It holds visible and active flags and a position point of its own, plus
 * an update() hook that does nothing here and is overridden by the pieces and the die.
 */
package com.wellatro;

import android.graphics.PointF;

public class Sprite {
	
	protected boolean visible = true;

	protected boolean active = true;

	protected PointF position = new PointF(0, 0);

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isActive() {
		return active;
	}

	public PointF getPosition() {
		return position;
	}

	/**
	 * Copies the coordinates into the sprite's own point instead of keeping the caller's object,
	 * so a sprite never shares a tile's point.
	 */
	public void setPosition(PointF position) {
		this.position.x = position.x;
		this.position.y = position.y;
	}

	public void update() {

	}
}
