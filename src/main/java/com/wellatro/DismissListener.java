/*
 * Callback fired when a dialog such as ForgetWordDialog is dismissed.
 */
package com.wellatro;

public interface DismissListener {
	void onDismiss();
}
