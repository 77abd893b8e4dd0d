/*
 * Builds and holds, as a lazily created singleton, the board tiles made from an array of screen
 * points, one tile per point, and answers lookups by fixed cell index for each team's start cell,
 * lane, home path and nest. initBoard must run before any getter, because every lookup reads
 * cells, which stays null until then. Later calls to initBoard are ignored. Team indexes 0 to 3
 * pick a cell; any other index gives null.
 */
package com.wellatro;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class Board {
	private static Board instance;	
	private ArrayList<Tile> cells;
	private Board(){		
	}
	
	public static synchronized Board getInstance() {   
		if (instance == null) {            
			instance = new Board();        
		}        
		return instance;   
	}
	
	private List<Tile> getHomePath0(){
		// These are views into the shared list, not copies: four cells per team, ending at 92
		// where the nests begin.
		return cells.subList(76, 80);
	}
	private List<Tile> getHomePath1(){
		return cells.subList(80, 84);
	}
	private List<Tile> getHomePath2(){
		return cells.subList(84, 88);
	}
	private List<Tile> getHomePath3(){
		return cells.subList(88, 92);
	}
	public List<Tile> getPlayerHomePath(int playerIndex){
		switch (playerIndex){
		case 0:
			return getHomePath0();
		case 1:
			return getHomePath1();
		case 2:
			return getHomePath2();
		case 3:
			return getHomePath3();
		}
		return null;
	}
	// cells 0-51 form the shared track, 52-75 the team lanes, 76-91 the home paths and 92-95 the nests
	public void initBoard(PointF[] points){
		if (cells==null){
			cells=new ArrayList<Tile>();
			int i=0;
			for (PointF p:points){
				
				Tile tile = new Tile();
				tile.setPosition(p);
				// Each tile's next index is set to its own position in the list.
				tile.setNextIndex(i);
				if (i<52){
					// The types cycle 3, 0, 1, 2 along the track: cell 0 gets 3, cell 1 gets 0 and
					// cell 4 gets 3 again.
					tile.setType((i+3)%4);
					tile.setJumpIndex(1);
					// Both values wrap at 52. Cell 4 gets team index 16; cell 50 gets next index
					// 2, since (50+4)%52 is 2.
					int teamIndex = (i+12)%52;
					int nextIndex = (i+4)%52;
					// These four cells, 13 apart, point 12 cells ahead. For example, cell 43
					// points to 3, since 55%52 is 3.
					if (i==4 || i==17 || i==30 || i==43){
						tile.setJumpIndex(33);
						tile.setTeamIndex(teamIndex);
					} else if (i==23){
						tile.setJumpIndex(17);
						tile.setTeamIndex(64);//64,70,52,58						
					} else if (i==36){
						tile.setJumpIndex(17);
						tile.setTeamIndex(70);//64,70,52,58
					}else if (i==49){
						tile.setJumpIndex(17);
						tile.setTeamIndex(52);//64,70,52,58
					}else if (i==10){
						tile.setJumpIndex(17);
						tile.setTeamIndex(58);//64,70,52,58
					}else {					
						tile.setTeamIndex(nextIndex);
					}
				} else if (i<=75){
					// Each team owns six lane cells, and each lane cell's team index is its own
					// index.
					if (i<=57){
						tile.setType(0);
					} else if (i<=63){
						tile.setType(1);						
					} else if (i<=69){
						tile.setType(2);
					} else if (i<=75){
						tile.setType(3);
					}
					tile.setJumpIndex(3);
					tile.setTeamIndex(i);
				} else if (i<=91){
					if (i<=79){
						tile.setType(0);
					} else if (i<=83){
						tile.setType(1);						
					} else if (i<=87){
						tile.setType(2);
					} else if (i<=91){
						tile.setType(3);
					}
					// Home-path cells get no team index.
					tile.setJumpIndex(4);					
				}else if (i<=95) {
					tile.setJumpIndex(8);					
					tile.setType(i-92);
				}
				cells.add(tile);
				i++;
			}
		}
	}
	public Tile getNest(int teamIndex){
		switch (teamIndex){
		case 0 : 
			return cells.get(92);
		case 1 :
			return cells.get(93);
		case 2 :
			return cells.get(94);
		case 3 :
			return cells.get(95);
		}
		return null;
	}
	
	/**
	 * The start cells are spaced 13 apart around the 52-cell track.
	 */
	public Tile getStartCell(int teamIndex){
		switch (teamIndex){
		case 0 : 
			return cells.get(0);
		case 1 :
			return cells.get(13);
		case 2 :
			return cells.get(26);
		case 3 :
			return cells.get(39);
		}
		return null;
	}
	/**
	 * This is the last of each team's six lane cells, just before its home path.
	 */
	public Tile getPreHomeCell(int teamIndex){
		switch (teamIndex){
		case 0 : 
			return cells.get(57);
		case 1 :
			return cells.get(63);
		case 2 :
			return cells.get(69);
		case 3 :
			return cells.get(75);
		}
		return null;
	}
	
	/**
	 * This is the first of each team's six lane cells.
	 */
	public Tile getHomeEntryCell(int teamIndex){
		switch (teamIndex){
		case 0 : 
			return cells.get(52);
		case 1 :
			return cells.get(58);
		case 2 :
			return cells.get(64);
		case 3 :
			return cells.get(70);
		}
		return null;
	}
	
	public Tile getCell(int cellIndex){
		return cells.get(cellIndex);
	}
	
}
