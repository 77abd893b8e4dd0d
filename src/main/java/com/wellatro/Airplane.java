/*
 * Contract for a board piece that follows a Path step by step, reports its board index, team and
 * slot within the team, and can be flagged as arrived.
 */
package com.wellatro;

import android.graphics.PointF;

public interface Airplane {

	PointF getPosition();

	void setPath(Path path);

	void advance();
	
	int getIndex();
	
	int getPlayerIndex();
	
	int getTeam();
	
	void markArrived();
}
