/*
 * Process-wide holder for one floating overlay button. The first creatGameBar call takes the
 * window manager, records the display size once, adds a FloatView to the window and hides it.
 * Static show, hide and close then act on that single instance, and do nothing when none exists;
 * close removes the view and drops the instance, so a later creatGameBar builds a fresh one.
 * FloatView calls back into move, moveToLeft and moveToRight, which rewrite the shared layout
 * params and push them to the window manager, and it posts its hide timer on the public handler.
 */
package com.meltevia.integrate.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class GameBar {

	private static GameBar instance;
	private FloatView floatView;
	private Context context;
	private FloatCallBack callBack;

	/**
	 * Bound to the thread that constructs the GameBar; FloatView's delayed hide runs there.
	 */
	public Handler handler = new Handler();
	private WindowManager winManager = null;
	private WindowManager.LayoutParams params;

	private int displayWidth;
	private int displayHeight;

	private GameBar(Context context) {
		this.context = context;
		winManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		setDisplayWidth(context.getResources().getDisplayMetrics().widthPixels);
		setDisplayHeight(context.getResources().getDisplayMetrics().heightPixels);
		create();
	}

	/**
	 * Later calls return the existing instance and ignore their context.
	 */
	public static GameBar creatGameBar(final Context context) {
		if (instance == null) {
			instance = new GameBar(context);
		}
		return instance;
	}

	/**
	 * Ignored if no GameBar exists yet, so set the listener after creation.
	 */
	public static void setOnClickListener(FloatCallBack callback) {
		if (instance != null) {
			instance.callBack = callback;
		}
	}

	private enum Tags {
		FLOAT_VIEW_TAG
	}

	private void create() {
		createViewOrShow(floatView, params, Tags.FLOAT_VIEW_TAG);
		// The view is attached but starts GONE until show is called.
		floatView.setVisibility(View.GONE);
	}

	public static void show() {
		if (instance != null) {
			instance.floatView.showNormal();
			instance.floatView.setVisibility(View.VISIBLE);
			instance.floatView.scheduleHide();
		}
	}

	public static void hide() {
		if (instance != null) {
			instance.floatView.setVisibility(View.GONE);
		}
	}

	public static void close() {
		if (instance != null) {
			instance.winManager.removeView(instance.floatView);
			instance.floatView = null;
			instance = null;
		}
	}

	public void move(float x, float y) {
		// Offsets are measured from the top-left (gravity LEFT|TOP), so subtracting half the size
		// centres the view under the finger's raw coordinates.
		params.x = (int) x - floatView.getWidth() / 2;
		params.y = (int) y - floatView.getHeight() / 2;
		winManager.updateViewLayout(floatView, params);
	}

	public void moveToLeft() {
		if (floatView != null) {
			params.x = 0;
			winManager.updateViewLayout(floatView, params);

		}
	}

	public void moveToRight() {
		if (floatView != null) {
			params.x = displayWidth;
			winManager.updateViewLayout(floatView, params);
		}
	}

	/**
	 * With a null view and null params it builds both, adds the view to the window, and keeps them
	 * in floatView and params for later moves.
	 */
	public void createViewOrShow(View view, WindowManager.LayoutParams param, Tags tag) {
		View addedView = getView(view, param, tag);
        WindowManager.LayoutParams addedParams = this.getParams(param);
        this.winManager.addView(addedView, addedParams);
        switch (tag) {
            case FLOAT_VIEW_TAG:
                params = addedParams;
                floatView = (FloatView)addedView;
                break;
        }
	}

	public View getView(View view, WindowManager.LayoutParams param, Tags tag) {
		if (view == null) {
			switch (tag) {
			case FLOAT_VIEW_TAG:
				view = new FloatView(this, context);
				break;
			}
		}
		return view;
	}

	public WindowManager.LayoutParams getParams(WindowManager.LayoutParams param) {
		if (param == null) {
			param = new WindowManager.LayoutParams();
			param.type = WindowManager.LayoutParams.TYPE_PHONE;
			param.format = PixelFormat.RGBA_8888;
			// Not focusable and not touch-modal, so touches outside the button still reach the app
			// beneath.
			param.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			param.gravity = Gravity.LEFT | Gravity.TOP;
			param.width = WindowManager.LayoutParams.WRAP_CONTENT;
			param.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// Reuses the previous position when params already exist.
			param.x = this.params == null ? 0 : this.params.x;
			param.y = this.params == null ? 0 : this.params.y;
		}
		return param;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public int getDisplayHeight() {
		return displayHeight;
	}

	public void setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}

	public FloatCallBack getCallBack() {
		return callBack;
	}

	public interface FloatCallBack {
		public void onClick();
	}

}
