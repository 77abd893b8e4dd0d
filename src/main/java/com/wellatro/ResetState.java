/*
 * Scene that begins a roll. It resets and shows the die, rolls at once for an AI team, and
 * deactivates every piece of every team while the die is live. Leaving the scene deactivates the
 * die.
 */
package com.wellatro;

class ResetState extends Scene{
	
	ResetState(int i)
	{
		super(i);
	}
	
	@Override
	public void onEnter()
	{
		super.onEnter();
		Dice dice = GameManager.getInstance().getDice();
		dice.startRolling();
		// Human teams leave the die waiting, while AI teams trigger Dice.update immediately.
		if(GameManager.getInstance().getCurrentPlayer().isAI()) {
			dice.update();
		}
		for(Team team : GameManager.getInstance().getPlayers()) {
			for(int i = 0; i < team.getPieces().size(); i++) {
				PlanePiece piece = (PlanePiece) team.getPieces().get(i);
				piece.setActive(false);
			}
		}
		
	}
	
	@Override
	public void onLeave()
	{
		super.onLeave();
		GameManager.getInstance().getDice().setActive(false);
	}
}
