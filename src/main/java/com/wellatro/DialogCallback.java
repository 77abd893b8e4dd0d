package com.wellatro;

/**
 * Receives the user's choice from AlertDialogFragment, with onConfirm or onCancel called just
 * before the dialog dismisses.
 */
public interface DialogCallback {
	void onConfirm();
	void onCancel();
}
