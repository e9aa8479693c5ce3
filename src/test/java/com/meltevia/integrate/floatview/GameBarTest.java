/*
 * Tests GameBar's floating FloatView on the window. creatGameBar and show put it on the window,
 * taps reach the listener given to setOnClickListener, drags move it through its
 * WindowManager.LayoutParams, and a release snaps it to an edge. After two idle seconds the bar
 * swaps to a half-hidden image for the side it rests on. closeBar runs after each test and takes
 * the bar off the window before the next test creates it again.
 */
package com.meltevia.integrate.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.meltevia.integrate.util.ResourceUtil;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class GameBarTest {

	/**
	 * Each test gets a freshly started activity, because JUnit makes a new instance of the class
	 * per test.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void closeBar() {
		GameBar.close();
	}

	/**
	 * Reads the list of views added to the shadow window manager, which is where the bar shown by
	 * GameBar appears.
	 */
	private List<View> windowViews() {
		Object wm = activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	private FloatView shownBar() {
		GameBar.creatGameBar(activity);
		GameBar.show();
		for (View v : windowViews()) {
			if (v instanceof FloatView) {
				return (FloatView) v;
			}
		}
		// Reaching this line means show added no FloatView to the window.
		throw new AssertionError("no FloatView on the window");
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event is recycled after dispatch, so the view must not keep a reference to it.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void drag(View view, float fromX, float toX, float y) {
		touch(view, MotionEvent.ACTION_DOWN, fromX, y);
		touch(view, MotionEvent.ACTION_MOVE, toX, y);
		touch(view, MotionEvent.ACTION_UP, toX, y);
	}

	private boolean shown(FloatView bar, String image) {
		return bar.findViewById(ResourceUtil.getId(activity, image)).getVisibility() == View.VISIBLE;
	}

	private static void idleTwoSeconds() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void tapCallsBackThenBarHidesToItsSideAndCloses() {
		FloatView bar = shownBar();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertTrue(shown(bar, "img_show"));
		int[] clicks = {0};
		GameBar.setOnClickListener(() -> clicks[0]++);

		// A DOWN and an UP at the same point with no move count as one tap.
		touch(bar, MotionEvent.ACTION_DOWN, 10, 10);
		touch(bar, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(1, clicks[0]);
		// Two idle seconds let the bar's delayed hide run; it then hides toward its side, here the
		// left.
		idleTwoSeconds();
		assertTrue(shown(bar, "img_hide_left"));
		assertFalse(shown(bar, "img_show"));

		GameBar.hide();
		assertEquals(View.GONE, bar.getVisibility());
		GameBar.close();
		assertFalse(windowViews().contains(bar));
	}

	@Test
	public void dragMovesBarAndReleaseSnapsToTheNearerEdge() {
		FloatView bar = shownBar();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
		int[] clicks = {0};
		GameBar.setOnClickListener(() -> clicks[0]++);

		touch(bar, MotionEvent.ACTION_DOWN, 10, 100);
		touch(bar, MotionEvent.ACTION_MOVE, width - 20, 100);
		// While moving, the bar is centred on the pointer: at width − 20 its x is width − 20 −
		// half the bar width, and its y is 100 − half its height.
		assertEquals(width - 20 - bar.getWidth() / 2, params.x);
		assertEquals(100 - bar.getHeight() / 2, params.y);
		touch(bar, MotionEvent.ACTION_UP, width - 20, 100);
		// Released nearer the right edge, x snaps to the full screen width.
		assertEquals(width, params.x);
		idleTwoSeconds();
		assertTrue(shown(bar, "img_hide_right"));

		// A drag back to x 20 ends nearer the left edge, so x snaps to 0; a drag never counts as a
		// click, so clicks stays 0.
		drag(bar, width - 20, 20, 100);
		assertEquals(0, params.x);
		assertEquals(0, clicks[0]);
	}
}
