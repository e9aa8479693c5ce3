/*
 * Floating on-screen button that GameBar places in a window overlay; it inflates a layout holding
 * one shown image and two edge-tucked images, and switches which one is visible. A press cancels
 * any pending hide and restores the shown image. A drag past 5 pixels moves the window. A release
 * snaps it to the nearer screen edge, fires the click callback only if the finger stayed within 5
 * pixels, and then schedules a hide after 2 seconds that swaps in the left or right tucked image.
 * Timing uses GameBar's shared handler, so a GameBar must exist first.
 */
package com.meltevia.integrate.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltevia.integrate.util.ResourceUtil;

public final class FloatView extends LinearLayout {

	private GameBar gameBar;
	private ImageView showView;
	private ImageView hideLeftView;
	private ImageView hideRightView;
	/**
	 * Raw screen coordinates of the press, used to tell a tap from a drag.
	 */
	private float downRawX;
	private float downRawY;
	/**
	 * Horizontal centre of the view at release, read later by hideRunnable to pick which edge
	 * image to show.
	 */
	private float lastX;

	private FloatView(Context context) {
		super(context);
	}

	public FloatView(GameBar gameBar, Context context) {
		this(context);
		this.gameBar = gameBar;
        View mToolBarFloatView = LayoutInflater.from(this.getContext())
    			.inflate(ResourceUtil.getLayoutId(this.getContext(), "cg_toolbar_float"), null);
		showView = mToolBarFloatView
				.findViewById(ResourceUtil.getId(context, "img_show"));
		hideLeftView = mToolBarFloatView
				.findViewById(ResourceUtil.getId(context, "img_hide_left"));
		hideRightView = mToolBarFloatView
				.findViewById(ResourceUtil.getId(context, "img_hide_right"));
		addView(mToolBarFloatView);
		showNormal();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			cancelHide();
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			lastX = downRawX;
			showNormal();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getRawX() - downRawX) > 5
					|| Math.abs(event.getRawY() - downRawY) > 5) {
				gameBar.move(event.getRawX(), event.getRawY());
			}
			break;
		case MotionEvent.ACTION_UP:
			// Converts the finger position to the view's centre; with a 1080-pixel display, a
			// 100-pixel-wide view released at raw x 700 gives 650, which exceeds 540, so it snaps
			// right.
			lastX = event.getRawX() - getWidth() / 2.0F;
			if (event.getRawX() - getWidth() / 2.0F > gameBar.getDisplayWidth() / 2.0F) {
				gameBar.moveToRight();
			} else {
				gameBar.moveToLeft();
			}
			// A tap means neither axis moved more than 5 pixels; the callback is optional and may
			// be null.
			if (!(Math.abs(event.getRawX() - downRawX) > 5)
					&& !(Math.abs(event.getRawY() - downRawY) > 5)) {
				if (gameBar.getCallBack() != null) {
					gameBar.getCallBack().onClick();
				}
				scheduleHide();
			} else {
				scheduleHide();
			}
			break;

		default:
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Runs on GameBar's handler after the 2-second delay; every new press removes it first, so it
	 * never fires while the finger is down.
	 */
	protected Runnable hideRunnable = new Runnable() {

		@Override
		public void run() {
			if (lastX > gameBar.getDisplayWidth() / 2.0F) {
				setHideRightVisible(true);
				setShowVisible(false);
				setHideLeftVisible(false);
				hideRightView.setImageResource(ResourceUtil.getDrawableId(getContext(),
						"cg_float_hide_right_normal"));
			} else {
				setHideLeftVisible(true);
				setShowVisible(false);
				setHideRightVisible(false);
				hideLeftView.setImageResource(ResourceUtil.getDrawableId(getContext(),
						"cg_float_hide_left_normal"));
			}
		}
	};

	/**
	 * Removing first keeps at most one pending hide, so repeated taps restart the 2-second
	 * countdown.
	 */
	public void scheduleHide() {
		cancelHide();
		gameBar.handler.postDelayed(hideRunnable, 2000);
	}

	private void cancelHide() {
		gameBar.handler.removeCallbacks(hideRunnable);
	}

	public void showNormal() {
		setShowVisible(true);
		setHideLeftVisible(false);
		setHideRightVisible(false);
		showView.setImageResource(ResourceUtil.getDrawableId(getContext(),
				"cg_float_show_normal"));
	}

	/**
	 * INVISIBLE rather than GONE keeps each image's space in the layout while the images swap.
	 */
	private void setShowVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		showView.setVisibility(visibility);
	}

	private void setHideLeftVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		hideLeftView.setVisibility(visibility);
	}

	private void setHideRightVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		hideRightView.setVisibility(visibility);
	}

}
