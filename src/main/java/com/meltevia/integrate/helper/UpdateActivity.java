/*
 * Hosts the update prompt opened by InitManager. It shows a full-screen background from the
 * assets, reads the update way, download path and file name from its intent, and hands them to
 * UpdateDialog with InitManager's stored init callback. Back presses are ignored, so the dialog is
 * the only way out.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class UpdateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setBackground(loadBackground("update_background.jpg"));
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(layout);

		Intent intent = getIntent();
		// A missing type defaults to 1; the cancel button then stays visible, because only type 4
		// hides it.
		int type = intent.getIntExtra("type", 1);
		String updatePath = intent.getStringExtra("updatePath");
		String fileName = intent.getStringExtra("fileName");

		UpdateDialog dialog = new UpdateDialog(this);
		dialog.show(type, updatePath, fileName, InitManager.initCallBack);
	}

	private Drawable loadBackground(String name) {
		// Stays null when the asset is missing, and the layout then has no background.
		Drawable drawable = null;
		AssetManager asset = getResources().getAssets();
		try {
			InputStream is = asset.open(name);
			drawable = Drawable.createFromStream(is, name);
			is.close();
		} catch (IOException e) {
			Log.e("INTEGRATESDK", "未发现背景图片===" + e.getMessage());
		}
		return drawable;
	}
	
	@Override
	public void onBackPressed() {
		
	}
	
}
