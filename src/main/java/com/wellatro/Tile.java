/*
 * Board cell data: a colour type, a jump index that classifies the cell, the index of the cell
 * that follows it, a team index that Team.movePiece uses as a jump target, and a screen position.
 */
package com.wellatro;

import android.graphics.PointF;

public class Tile {

	private int type;
	private int jumpIndex;
	private int nextIndex;
	private int teamIndex;
	private PointF position;
	
	public static boolean isSafe(int jumpIndex) {
		// Tests the lowest bit, so 3, 17 and 33 are safe and 8 is not.
		return (jumpIndex & 1) == 1;
	}
	
	public static boolean isStart(int jumpIndex) {
		// Accepts odd indices plus 8, so 8 passes here but fails isSafe.
		return (jumpIndex & 1) == 1 || jumpIndex == 8;
	}
	
	public int getNextIndex() {
		return nextIndex;
	}

	public void setNextIndex(int index) {
		nextIndex = index;
	}

	public void setPosition(PointF position) {
		// Stores the caller's point itself, so changing that point moves the tile;
		// Sprite.setPosition copies instead.
		this.position = position;
	}

	public int getJumpIndex() {
		return jumpIndex;
	}
	
	public int getTeamIndex() {
		return teamIndex;
	}

	public int getType() {
		return type;
	}

	public void setJumpIndex(int jumpIndex) {
		this.jumpIndex = jumpIndex;
	}

	public PointF getPosition() {
		return position;
	}

	public void setTeamIndex(int index) {
		this.teamIndex = index;
	}

	public void setType(int type) {
		this.type = type;
	}

}
