/*
 * Told the team index when nextTurn finds that team has all arrived.
 */
package com.wellatro;

interface TurnListener {
	void onTurn(int currentTeamIndex);
}
