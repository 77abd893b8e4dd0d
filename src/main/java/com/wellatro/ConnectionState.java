package com.wellatro;

/**
 * Three connectivity states; NetworkMonitor's state field starts at UNKNOWN.
 */
public enum ConnectionState {

	UNKNOWN,
	
	CONNECTED,
	
	NOT_CONNECTED;
}
