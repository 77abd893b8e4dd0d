package com.wellatro;

/**
 * Notified with a piece once that piece's path has been fully walked; Team implements it and
 * forwards the call to GameManager.
 */
public interface PieceFinishListener {

	void onPieceFinished(Airplane piece);
}
