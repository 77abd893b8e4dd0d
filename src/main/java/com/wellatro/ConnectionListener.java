/*
 * Callback that receives a connected or disconnected flag.
 */
package com.wellatro;

public interface ConnectionListener {

	void onConnectionChanged(boolean connected);
}
