/*
 * Scene entered after a roll. It activates the pieces the current team may move, and posts the
 * next round if none can move. For an AI team it also picks an active piece and moves it
 * immediately. onLeave deactivates that team's pieces and hides the die.
 */
package com.wellatro;

import java.util.Random;

class DiceRollState extends Scene{
	
	DiceRollState(int i)
	{
		super(i);
	}
	
	@Override
	public void onEnter()
	{
		super.onEnter();
		int result = GameManager.getInstance().getDice().getValue();
		// find current team pieces
		Team team = GameManager.getInstance().getCurrentPlayer();
		if(team == null) return;

		// A result of 2, 4 or 6 activates every piece that has not arrived, including pieces still
		// in the nest. Any other result, such as 3, activates only pieces on a cell whose jump
		// index is odd or 8.
		if(result == 6 || result == 4 || result == 2) {
			team.enablePieces();
		} else if(!team.enableMovablePieces()) {
			// next round
			GameManager.getInstance().postNextRound();
		}
		// The AI starts at a random slot from 0 to 3 and walks forward with wraparound, trying up
		// to 8 slots with four pieces. For example, if index starts at 2 and only piece 0 is
		// active, slots 2 and 3 are skipped and piece 0 is updated.
		int index = Math.abs(new Random().nextInt()) % 4;
		if(team.isAI()) {
			// select a piece
			for(int i = 0; i < team.getPieces().size() + 4; i++) {
				index = index % 4;
				PlanePiece piece = (PlanePiece) team.getPieces().get(index);
				if(piece.isActive()) {
					
					// PlanePiece.update disables the whole team and then launches or moves this
					// piece by the die value.
					piece.update();
					break;
				}
				index++;
			}
		}
	}
	
	@Override
	public void onLeave()
	{
		// disable all pieces
		super.onLeave();
		Team team = GameManager.getInstance().getCurrentPlayer();
		for(int i = 0; i < team.getPieces().size(); i++) {
			PlanePiece piece = (PlanePiece) team.getPieces().get(i);
			piece.setActive(false);
		}
		GameManager.getInstance().getDice().stopRolling();
	}

}
