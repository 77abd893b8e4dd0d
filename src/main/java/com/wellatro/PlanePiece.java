/*
 * One team's plane on the board. It walks a Path by linear interpolation, moving by wall-clock
 * time on each advance() call and snapping to each step's tile once that step's duration is used
 * up. When the last step ends, it takes that tile's next index as its board index and reports to
 * its PieceFinishListener. update() is the selection entry point, asking the owning Team to launch
 * or move the piece by the die value.
 */
package com.wellatro;

import android.graphics.PointF;
import android.util.Log;

public class PlanePiece extends Sprite implements Airplane {

	/**
	 * Team colour index, compared with Tile.getType in Team.movePiece.
	 */
	int team;
	
	/**
	 * Velocities are in position units per millisecond toward the current step's tile.
	 */
	private float velocityX = 0;

	private float velocityY = 0;

	private Path path;

	private Step currentStep;

	private Step finished;

	private long lastTime;

	/**
	 * Milliseconds spent on the current step, compared against the step's duration.
	 */
	private long elapsed = 0;

	/**
	 * Board index used as the lookup key for Board cells, set from a tile's next index.
	 */
	private int index;

	private PieceFinishListener listener;

	private int playerIndex = 0;

	private boolean arrived;

	private Team owner;

	/**
	 * Set when the piece is chosen and cleared when its path finishes.
	 */
	boolean selected = false;
	
	public PlanePiece(int team, int playerIndex, Tile tile, Team owner, PieceFinishListener listener) {
		this.team = team;
		path = null;
		currentStep = null;
		this.playerIndex = playerIndex;
		this.listener = listener;
		this.owner = owner;
		// Position is copied from the tile, so later moves don't change the tile's point.
		setPosition(tile.getPosition());
		index = tile.getNextIndex();
		visible = true;
		active = true;
		arrived = false;
	}
	

	private void updateVelocity() {
		if(currentStep != null) {
			// Splits the remaining distance evenly over the step's duration. For example, a tile
			// 300 units to the right with a 300 ms step gives velocityX 1.0 per millisecond.
			velocityY = (currentStep.getTile().getPosition().y - getPosition().y)/ currentStep.getDuration();
			velocityX = (currentStep.getTile().getPosition().x - getPosition().x)/ currentStep.getDuration();
		}
	}

	@Override
	public PointF getPosition() {
		// Returns the live point, so a caller that changes it moves the piece.
		return position;
	}

	@Override
	public void setPath(Path path) {
		// path must be non-null. The first step is taken at once, and the clock restarts so the
		// first advance measures only the time since this call.
		this.path = path;
		currentStep = path.pollStep();
		lastTime = System.currentTimeMillis();
		updateVelocity();
		elapsed = 0;
	}

	@Override
	public void advance() {
		if(currentStep != null) {
			// Moves by the time since the previous call; for example, 16 ms at 1.0 per ms moves 16
			// units.
			long current = System.currentTimeMillis() - lastTime;
			position.x += (current * velocityX);
			position.y += (current * velocityY);
			elapsed += current;
			if(elapsed >= currentStep.getDuration()) {
				finished = currentStep;
				currentStep = path.pollStep();
				if(currentStep != null) {
					// Snapping to the finished tile drops any overshoot before the piece aims at
					// the next tile.
					setPosition(finished.getTile().getPosition());
					updateVelocity();
				} else if(path.remaining() == 0){
					setPosition(finished.getTile().getPosition());
					// The board index only changes at the end of the whole path, not after each
					// step.
					index = finished.getTile().getNextIndex();
					Log.d("fly", "finished in index : " + index);
					selected = false;
					if(listener != null) listener.onPieceFinished(this);
				}
				elapsed = 0;
			}
			// Resetting the clock on every call stops the next delta from counting the same time
			// twice.
			lastTime = System.currentTimeMillis();
		}
	}
	
	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public void update() {
		super.update();
		selected = true;
		// Disabling all of the owner's pieces first stops a second piece from being chosen during
		// this move.
		owner.disablePieces();
		// A piece off its nest positions moves by the die value, while one still on the nest is
		// launched to the team's start tile.
		if(owner.isAtStart(getPlayerIndex())) {
			owner.movePiece(getPlayerIndex(),
					GameManager.getInstance().getDice().getValue());
		} else {
			owner.launchPiece(getPlayerIndex());
		}
	}

	@Override
	public int getPlayerIndex() {
		return playerIndex;
	}
	
	@Override
	public int getTeam() {
		return this.team;
	}

	@Override
	public void markArrived() {
		arrived = true;
	}
	
	public boolean isArrived() {
		return arrived;
	}

}
