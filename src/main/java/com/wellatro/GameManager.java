/*
 * Runs a four-team turn loop as a lazily created singleton. initGame builds the board, the teams,
 * the dice and an explosion effect. After each move, onTokenMoved decides whether a piece is
 * captured, the same team rolls again, or the turn passes on. Every turn change goes through
 * switchScene(0), and the end of the dice animation switches to scene 2. currentIndex starts at
 * -1, so resetGame must set it to 0 before getCurrentPlayer, nextTurn or onTokenMoved; otherwise
 * players.get is asked for index -1.
 */
package com.wellatro;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

public class GameManager extends SceneHolder{
	private final int playerCount=4;
	private static GameManager instance;
	private Dice dice;
	ArrayList<Team> players;
	private boolean[] playerActive;
	ExplosionEffect explosion;
	
	private int currentIndex=-1;
	private TurnListener turnListener;
	
	private GameManager(){
		handler = new GameHandler();
		dice = null;
	}
	
	public static synchronized GameManager getInstance() {   
		if (instance == null) {            
			instance = new GameManager();        
		}        
		return instance;   
	}
	public int getCurrentIndex(){
		return currentIndex;
	}
	@Override
	public Scene switchScene(int index){
		return super.switchScene(index);
	}
	private static boolean started=false;
	/**
	 * setPlayerActive must run first, because playerActive is read here. Teams, dice and explosion
	 * are built once and kept until clearPlayers.
	 */
	public void initGame(Context context,PointF[] p){
		started=true;
		if (players==null){
			players = new ArrayList<Team>();
			Board.getInstance().initBoard(p);
			for (int i=0;i<playerCount;i++){
				Team t = new Team(i,!playerActive[i]);		
				players.add(t);
			}
		}
		
		if (dice==null){
			dice =new Dice();
			dice.load(context, 50, 2);
			dice.setListener(new AnimationEndListener() {
				
				@Override
				public void onAnimationEnd() {
					// getInstance returns this same singleton, so the switch happens on this
					// manager.
					GameManager.getInstance().switchScene(2);
				}
			});
		}
		
		if (explosion==null){
			explosion = new ExplosionEffect();
			explosion.load(context);
			explosion.setListener(new AnimationEndListener() {
				
				@Override
				public void onAnimationEnd() {
					// Hiding the explosion when it ends leaves it ready for the next showExplosion
					// call.
					GameManager.this.explosion.setVisible(false);
				}
			});
		}

	}
	Handler handler;
	
	class GameHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
		}
	}
	/**
	 * This needs initGame first, because explosion stays null until then.
	 */
	public void showExplosion(PointF position){
		explosion.setPosition(position);
		explosion.setVisible(true);
		explosion.start();
	}
	public void setTurnListener(TurnListener listener){
		turnListener=listener;
	}
	
	public void setPlayerActive(boolean p1,boolean p2,boolean p3,boolean p4){
		playerActive = new boolean[playerCount];
		playerActive[0]=p1;
		playerActive[1]=p2;
		playerActive[2]=p3;
		playerActive[3]=p4;
	}
	
	
	/**
	 * The moved token's exact float coordinates are compared with every other piece. The first
	 * match from another team is sent home and the search stops, so at most one piece is captured
	 * per move. A match from the same team does not stop the search.
	 */
	public boolean captureToken(Airplane token){
		if (players!=null){
			for (Team player:players)
				for (Airplane piece: player.getPieces())
					if (token!=piece && piece.getPosition().x==token.getPosition().x && piece.getPosition().y==token.getPosition().y){
						// only a piece of another team on the same spot is sent home
						if (piece.getTeam()!=token.getTeam()){
							player.moveToHome(piece.getPlayerIndex());
							return true;
						}
					}
		}
		return false;
	}
	
	public Dice getDice(){
		return dice;
	}
	public void onTokenMoved(Airplane token){
		if (players!=null){
			// On a cell whose jump index Tile.isSafe accepts, a capture ends handling with no turn
			// change. Otherwise a 6 replays the round for the same team, unless it has no plane left
			// to move.
			if (Tile.isSafe(Board.getInstance().getCell(token.getIndex()).getJumpIndex())){
				if (!getInstance().captureToken(token)){
					if (getDice().getValue()== 6 && !getCurrentPlayer().allArrived()){
						replayRound();
					} else {
						nextTurn();
					}
				}				
			} else {
				if (getDice().getValue()==6 && !getCurrentPlayer().allArrived()){
					replayRound();
				} else {
					nextTurn();
				}
			}
		}
	}
	public ArrayList<Team> getPlayers() {
		return players;
	}
	public Team getCurrentPlayer(){
		return players!=null?players.get(currentIndex):null;
	}
	public ExplosionEffect getExplosion(){
		return explosion;
	}
	public void nextTurn(){
		if (players!=null){
			// A team whose pieces have all arrived does not advance the turn; turnListener is told
			// its index instead, so the listener must be set before this runs.
			if (getCurrentPlayer().allArrived()){				
				turnListener.onTurn(currentIndex);
			}else{
				// The index wraps, so 3 becomes 0.
				currentIndex=(currentIndex+1)%playerCount;				
				int i=0;
				// skip players whose pieces have all arrived
				while (getCurrentPlayer().allArrived() && i<=Team.humanCount){
					currentIndex=(currentIndex+1)%playerCount;
					i++;
				}
				// i counts the skipped teams. Reaching playerCount is only logged.
				if (i==playerCount){
					Log.d("nextRound","win win win!!");
				}
					Log.d("nextRound","round index : "+currentIndex);
				
				
				
				switchScene(0);
			}
		}
	}
	
	/**
	 * GameHandler ignores messages, so only the posted runnable does anything: nextTurn runs one
	 * second later on the thread whose looper the handler was built with.
	 */
	public void postNextRound(){
		handler.postDelayed(new NextRoundTask(), 1000);
	}
	/**
	 * The index is left unchanged, so the same team plays again.
	 */
	public void replayRound(){
		Log.d("this","round index : "+currentIndex);
		switchScene(0);
	}
	
	public void resetGame(){
		currentIndex=0;
		switchScene(0);
		
	}
	class NextRoundTask implements Runnable{
		@Override
		public void run() {
			GameManager.this.nextTurn();
		}
	}
	/**
	 * Only the teams are dropped. The next initGame rebuilds them, but Board keeps its old cells,
	 * because initBoard skips building once cells exist.
	 */
	public void clearPlayers(){
		players=null;
	}
}
