/*
 * Static helpers that build ready-made AlertDialog instances and return them without showing them.
 * Each sets a title and message, as text or as string resource ids, then one preset button set.
 */
package com.fenmeren.widget;

import androidx.annotation.StringRes;

public class AlertDialogFactory {

	/**
	 * Null or empty text hides the title, its divider line or the message when the dialog builds
	 * its views.
	 */
	public static AlertDialog dialogWithOk(CharSequence title, CharSequence message) {
		AlertDialog dlg = new AlertDialog()
				.setTitle(title)
				.setMessage(message)
				.setButtonOk();
		return dlg;
	}

	/**
	 * A resource id of 0 counts as unset, so that part falls back to null text and is hidden.
	 */
	public static AlertDialog dialogWithOk(@StringRes int titleResId, @StringRes int msgResId) {
		AlertDialog dlg = new AlertDialog()
				.setTitle(titleResId)
				.setMessage(msgResId)
				.setButtonOk();
		return dlg;
	}

	public static AlertDialog dialogWithCancelAndOk(CharSequence title, CharSequence message) {
		AlertDialog dlg = new AlertDialog()
				.setTitle(title)
				.setMessage(message)
				.setButtonCancelAndOk();
		return dlg;
	}

	/**
	 * Cancel is left to the base dialog's click handling, while OK reports BUTTON_INDEX_OK (-2)
	 * after dismissing.
	 */
	public static AlertDialog dialogWithCancelAndOk(@StringRes int titleResId, @StringRes int msgResId) {
		AlertDialog dlg = new AlertDialog()
				.setTitle(titleResId)
				.setMessage(msgResId)
				.setButtonCancelAndOk();
		return dlg;
	}

	public static AlertDialog dialogWithNoAndYes(CharSequence title, CharSequence message) {
		AlertDialog dlg = new AlertDialog()
				.setTitle(title)
				.setMessage(message)
				.setButtonNoAndYes();
		return dlg;
	}

	/**
	 * After dismissing, clicks report BUTTON_INDEX_NO (-3) or BUTTON_INDEX_YES (-4) to the
	 * listener.
	 */
	public static AlertDialog dialogWithNoAndYes(@StringRes int titleResId, @StringRes int msgResId) {
		AlertDialog dlg = new AlertDialog()
				.setTitle(titleResId)
				.setMessage(msgResId)
				.setButtonNoAndYes();
		return dlg;
	}

	public static AlertDialog dialogWithCancelAndRetry(CharSequence title, CharSequence message) {
		AlertDialog dlg = new AlertDialog()
				.setTitle(title)
				.setMessage(message)
				.setButtonCancelAndRetry();
		return dlg;
	}

	/**
	 * Retry reports BUTTON_INDEX_RETRY (-5).
	 */
	public static AlertDialog dialogWithCancelAndRetry(@StringRes int titleResId, @StringRes int msgResId) {
		AlertDialog dlg = new AlertDialog()
				.setTitle(titleResId)
				.setMessage(msgResId)
				.setButtonCancelAndRetry();
		return dlg;
	}
}
