/*
 * Owns one colour's four plane pieces and turns die values into paths. launchPiece sends a nest
 * piece to the team's start tile. movePiece walks the 52-cell main track and the 6-cell home lane
 * one pip at a time and adds bonus jumps. moveToHome sends a piece back to its nest slot. The
 * constructor looks up the team's tiles from Board by team index, the enable methods set which
 * pieces are active for selection, and finished paths go to GameManager through onPieceFinished.
 */
package com.wellatro;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Team implements PieceFinishListener {

	/**
	 * Counts non-AI teams across all instances; each human Team that is constructed adds one.
	 */
	public static int humanCount = 0;

	private final int pieceCount = 4;
	private boolean isAI = false;
	private ArrayList<Airplane> pieces = new ArrayList<Airplane>();

	/**
	 * One nest slot per piece, indexed by the piece's slot number. Pieces are created on these
	 * tiles and are sent back to them.
	 */
	private List<Tile> startPositions;
	
	Tile startTile;
	Tile homeTile;
	Tile turnTile;
	Tile finishTile;

	public Team(int index, boolean isAI) {
		this.isAI = isAI;
		if (!isAI) {
			humanCount++;
		}
		// Every Board lookup uses the team index, and the tiles found here feed launchPiece,
		// movePiece and isAtStart.
		startPositions = Board.getInstance().getPlayerHomePath(index);
		startTile = Board.getInstance().getNest(index);
		homeTile = Board.getInstance().getStartCell(index);
		turnTile = Board.getInstance().getPreHomeCell(index);
		finishTile = Board.getInstance().getHomeEntryCell(index);
		for (int i = 0; i < pieceCount; i++) {
			// Each piece gets this Team as both its owner and its finish listener, so the end of
			// its path reaches onPieceFinished.
			pieces.add(new PlanePiece(index, i, startPositions.get(i), this, this));
		}
	}
	
	private int nextIndex(int currentIndex, int step) {
		// Wraps around the 52 main-track cells: 51 + 1 gives 0, and 0 - 1 gives (0 - 1 + 52) % 52
		// = 51. Steps below -52 would give a negative index.
		return step < 0 ? (currentIndex + step + 52) % 52 : 
				(currentIndex + step) % 52;
	}
	
	private int nextHomeIndex(int currentIndex, int step) {
		// Works on the offset from finishTile's next index and returns an offset from 0 to 5,
		// which callers add the base back to. For example, offset 5 + 1 wraps to 0, and offset 0 -
		// 1 gives 5.
		currentIndex = currentIndex - finishTile.getNextIndex();
		return step < 0 ? (currentIndex + step + 6) % 6 : (currentIndex + step) % 6;
	}

	public void launchPiece(int playerIndex) {
		Airplane piece = pieces.get(playerIndex);
		// A single 300 ms step to the team's start tile; the piece's index becomes that tile's
		// next index once the step ends.
		Step step = new Step(getStartTile(), 300);
		ArrayList<Step> steps = new ArrayList<Step>();
		steps.add(step);
		piece.setPath(new Path(steps));
	}
	
	public void movePiece(int playerIndex, int step) {

		Airplane piece = pieces.get(playerIndex);
		// Zero or negative pips throw, which also guarantees at least one step, so steps is never
		// empty further down.
		if (step <= 0) {
			throw new IllegalStateException("step can not less than zero!!!");
		}
		ArrayList<Step> steps = new ArrayList<Step>();
		int current;
		// A piece on a cell with jump index 8 starts one cell before homeTile's next index, so an
		// ordinary first pip lands on that index. For example, a next index of 0 gives a start of
		// 51.
		if (Board.getInstance().getCell(piece.getIndex()).getJumpIndex() == 8) {
			current = nextIndex(homeTile.getNextIndex(), -1);
		} else {
			current = piece.getIndex();
		}
		boolean forward = true;
		Tile next = null;
		// Each pip reads the cell at the current index and then adds exactly one step: 300 ms
		// normally, or 450 ms for a jump-17 shortcut.
		for(int i = 0; i < step; i++) {
			next = Board.getInstance().getCell(current);
			if(next.getType() == piece.getTeam()) {
				if(next.getJumpIndex() == 17) {
					// On the team's own jump-17 cell, a pip jumps straight to the cell's team
					// index instead of moving one cell.
					current = Board.getInstance().getCell(current).getTeamIndex();
					steps.add(new Step(Board.getInstance().getCell(current), 450));
					Log.d("flyStep", "index : " + current);
				} else if(next.getJumpIndex() == 3) {
					// walk the home lane forward, bounce back once its end is passed
					if(forward && Board.getInstance().getCell(current) != turnTile) {
						current = nextHomeIndex(current, 1) + finishTile.getNextIndex();
					} else {
						current = nextHomeIndex(current, -1) + finishTile.getNextIndex();
						forward = false;
					}
					Log.d("flyStep", "index : " + current);
					steps.add(new Step(Board.getInstance().getCell(current), 300));
					// Arrival needs offset 5 on the final pip only. A piece that passes offset 5
					// mid-roll keeps going, while one that lands there gets a 600 ms trip to its
					// nest slot and is marked arrived.
					if((current - finishTile.getNextIndex()) == 5 && i == step - 1) {
						steps.add(new Step(startPositions.get(playerIndex), 600));
						piece.markArrived();
					}
				} else {
					current = nextIndex(current, 1);
					Log.d("flyStep", "index : " + current);
					steps.add(new Step(Board.getInstance().getCell(current), 300));
				}
			} else {
				// Cells of other colours always advance one main-track cell, wrapping at 52.
				current = nextIndex(current, 1);
				Log.d("flyStep", "index : " + current);
				steps.add(new Step(Board.getInstance().getCell(current), 300));
			}
		}
		
		// After all pips, landing on a same-colour cell with an odd jump index other than 17 earns
		// a 600 ms jump to that cell's team index.
		Step target = steps.get(steps.size() - 1);
		if(target.getTile().getType() == piece.getTeam() && Tile.isSafe(target.getTile().getJumpIndex())
		   && target.getTile().getJumpIndex() != 17) {
			steps.add(new Step(Board.getInstance().getCell(target.getTile().getTeamIndex()), 600));
			Step extra = steps.get(steps.size() - 1);
			// Jump index 33 on either the landing cell or the jump target adds one more 600 ms
			// jump from the target's team index.
			if(target.getTile().getJumpIndex() == 33 || extra.getTile().getJumpIndex() == 33) {
				steps.add(new Step(Board.getInstance().getCell(extra.getTile().getTeamIndex()), 600));
			}
		}

		// Replacing the path starts the move at once, and the piece's index updates only when the
		// final step finishes.
		piece.setPath(new Path(steps));
	}

	@Override
	public void onPieceFinished(Airplane piece) {
		GameManager.getInstance().onTokenMoved(piece);
	}

	public boolean isAI() {
		return isAI;
	}

	public Tile getStartTile() {
		return startTile;
	}

	/**
	 * The explosion shows at the piece's position before it moves, since setPath only starts the
	 * path.
	 */
	public void moveToHome(int playerIndex) {
		// One 600 ms step back to the piece's own nest slot.
		Airplane piece = pieces.get(playerIndex);
		Step step = new Step(startPositions.get(playerIndex), 600);
		ArrayList<Step> steps = new ArrayList<Step>();
		steps.add(step);
		piece.setPath(new Path(steps));
		GameManager.getInstance().showExplosion(piece.getPosition());
	}

	public ArrayList<Airplane> getPieces() {
		return pieces;
	}

	// false while the piece still sits on one of its nest positions
	public boolean isAtStart(int playerIndex) {
		Airplane piece = pieces.get(playerIndex);
		// Exact float comparison works because advance() snaps a finished piece onto its tile's
		// point; a piece between tiles normally matches none.
		for (Tile t : startPositions) {
			if (piece.getPosition().x == t.getPosition().x
					&& piece.getPosition().y == t.getPosition().y) {
				return false;
			}
		}
		return true;
	}

	public void enablePieces() {
		for (int i = 0; i < getPieces().size(); i++) {
			PlanePiece piece = (PlanePiece) getPieces().get(i);
			// Arrived pieces are always left inactive, and every other piece is enabled wherever
			// it stands.
			if (!piece.isArrived()) {
				piece.setActive(true);
			} else {
				piece.setActive(false);
			}
		}
	}

	public void disablePieces() {
		for (int i = 0; i < getPieces().size(); i++) {
			PlanePiece piece = (PlanePiece) getPieces().get(i);
			piece.setActive(false);
		}
	}

	public boolean enableMovablePieces() {
		boolean enabled = false;
		for (int i = 0; i < getPieces().size(); i++) {
			PlanePiece piece = (PlanePiece) getPieces().get(i);
			// Tile.isStart accepts odd jump indices and 8, so only pieces on such cells are
			// offered. DiceRollState calls this for rolls other than 2, 4 or 6, and the method
			// returns false when no piece qualifies.
			if (Tile.isStart(Board.getInstance().getCell(piece.getIndex()).getJumpIndex())) {
				piece.setActive(true);
				enabled = true;
			} else {
				piece.setActive(false);
			}
		}
		return enabled;
	}

	/**
	 * True only when every piece is marked arrived. An empty list would also give true, though the
	 * constructor always creates four pieces.
	 */
	public boolean allArrived() {
		for (int i = 0; i < getPieces().size(); i++) {
			PlanePiece piece = (PlanePiece) getPieces().get(i);
			if (!piece.isArrived()) {
				return false;
			}
		}
		return true;
	}
}
