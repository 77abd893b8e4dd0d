package com.wellatro;

/**
 * One leg of a path: the target tile, and the milliseconds the piece takes to reach it.
 */
public class Step {

	private Tile tile;
	private long duration;

	public Step(Tile tile, long duration) {
		this.tile = tile;
		this.duration = duration;
	}
	
	public Tile getTile() {
		return tile;
	}
	
	public long getDuration() {
		return duration;
	}
}
