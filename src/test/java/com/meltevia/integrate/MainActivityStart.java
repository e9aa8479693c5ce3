/*
 * Prints the screen, then for each user step runs the action and prints what appeared. lastDialog
 * and toastsShown carry over between steps, so nothing is printed twice.
 */
package com.meltevia.integrate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.meltevia.integrate.sdk.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Start (a), not a test: the app at MainActivity under Robolectric, printing its screen and each
 * dialog and toast as a user taps through init and login. Run with -Dtest=MainActivityStart.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStart {

	/**
	 * The last dialog printed; a dialog is printed only when it differs from this one.
	 */
	private Dialog lastDialog;
	/**
	 * Count of toasts already printed, used as the start index on the next call.
	 */
	private int toastsShown;

	@Test
	public void run() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Assumes the content's first child is a ViewGroup whose children are all Buttons; any
		// other child fails the cast.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("[screen] MainActivity");
		for (int i = 0; i < buttons.getChildCount(); i++) {
			System.out.println("  [button] " + ((Button) buttons.getChildAt(i)).getText());
		}
		printNew();
		user("tap 确定", () -> TestSupport.confirmLatestDialog());
		user("SplashActivity plays", () -> {
			// Built from the intent MainActivity started after init; idling 3 s lets the splash
			// play out and finish.
			Robolectric.buildActivity(SplashActivity.class, shadowOf(main).getNextStartedActivity()).setup();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		});
		user("tap 登录", () -> TestSupport.tap(main, "login_btn"));
		user("type player1 / secret, tap 确定", () -> TestSupport.enterAccount("player1", "secret"));
		user("tap 确定", () -> TestSupport.confirmLatestDialog());
	}

	private void user(String what, Runnable action) {
		System.out.println("[user] " + what);
		action.run();
		printNew();
	}

	private void printNew() {
		ShadowAlertDialog dialog = shadowOf(TestSupport.latestDialog());
		// Only a new dialog that is still showing is printed, so one dismissed before printNew
		// runs is skipped.
		if (TestSupport.latestDialog() != lastDialog && TestSupport.latestDialog().isShowing()) {
			lastDialog = TestSupport.latestDialog();
			CharSequence message = dialog.getMessage();
			System.out.println("  [dialog] " + dialog.getTitle() + ": "
					+ (message == null || message.length() == 0 ? "(account and password fields)" : message));
		}
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// Starts from the count already printed, so with 2 printed and 3 shown only index 2
		// prints.
		for (; toastsShown < toasts.size(); toastsShown++) {
			// The toast text is read by reflection from the shadow's text field.
			System.out.println("  [toast] " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text"));
		}
	}
}
