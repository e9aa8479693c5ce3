package com.meltevia.integrate;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.robolectric.shadows.ShadowAlertDialog;

/** Steps a user or the main loop takes, shared by the job tests. */
public final class TestSupport {

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	public static String latestDialogMessage() {
		return shadowOf(latestDialog()).getMessage().toString();
	}

	/** Taps a button of the latest dialog and runs what it posts. */
	public static void tapLatestDialog(int which) {
		latestDialog().getButton(which).performClick();
		idle();
	}

	public static void confirmLatestDialog() {
		tapLatestDialog(DialogInterface.BUTTON_POSITIVE);
	}

	/** Runs the main loop until the condition holds, for work done on other threads. */
	public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return condition.getAsBoolean();
	}
}
