/*
 * Listener contract that mirrors the Android Activity lifecycle, back-press, new-intent and
 * activity-result events, so an implementer can receive each one from a host Activity.
 */
package com.meltevia.integrate.callback;

import android.content.Intent;

public interface IActivityListener {
	public void onStart();

	public void onRestart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestroy();

	public void onBackPressed();

	public void onNewIntent(Intent intent);

	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
