/*
 * Gives the tests their shared steps: running the main looper, reading and confirming the newest
 * AlertDialog, tapping views by resource id name, and pressing touch-driven buttons.
 * startInitialised and login chain these steps into the sample's start-up and its two-dialog
 * login. waitFor polls the looper for work that other threads post. Each step ends by idling the
 * main looper, so callers see the effects of posted work at once.
 */
package com.meltevia.integrate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltevia.integrate.sdk.MainActivity;
import com.meltevia.integrate.util.ResourceUtil;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps a user or the main loop takes, shared by the tests. */
public final class TestSupport {

	public static void idle() {
		// Runs every task already due on the main looper, without moving the clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AlertDialog latestDialog() {
		// Returns null before any dialog has been shown, which Kit.dialogSays checks for.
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

	/** Starts MainActivity, confirms the init dialog and plays the splash. */
	public static ActivityController<MainActivity> startInitialised() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Setting up MainActivity shows the init dialog; confirming it starts SplashActivity,
		// which is then built from that intent.
		confirmLatestDialog();
		Robolectric.buildActivity(SplashActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
		// Moving looper time forward three seconds lets the splash finish on its timers without
		// real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return main;
	}

	/** Taps a button of MainActivity's screen by its id name. */
	public static void tap(Activity activity, String idName) {
		activity.findViewById(ResourceUtil.getId(activity, idName)).performClick();
		idle();
	}

	/** Fills the account and password of the simulated input dialog and confirms it. */
	public static void enterAccount(String account, String pwd) {
		// In the dialog's view, the account field is child 0 and the password field is child 1.
		ViewGroup fields = (ViewGroup) shadowOf(latestDialog()).getView();
		((EditText) fields.getChildAt(0)).setText(account);
		((EditText) fields.getChildAt(1)).setText(pwd);
		confirmLatestDialog();
	}

	/** Logs in from MainActivity's "登录" button through the simulated channel's two dialogs. */
	public static void login(Activity main) {
		tap(main, "login_btn");
		enterAccount("player1", "secret");
		// The second dialog is the simulated login request.
		confirmLatestDialog();
	}

	/** Presses a button of the pack_view dialogs, whose touch listeners act on DOWN then UP. */
	public static void press(View button) {
		// Both events sit at coordinates 0,0; only the action matters to these listeners.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	/** Runs the main loop until the condition holds, for work done on other threads. */
	public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
		// Real time bounds the wait because the condition may hang on threads outside the looper;
		// the sleep gives those threads time to run.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		// One last check after the deadline, so work finished during the final sleep still counts.
		return condition.getAsBoolean();
	}
}
