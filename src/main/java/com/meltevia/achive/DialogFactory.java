/*
 * Builds the simulated channel's two AlertDialogs, each on whatever Activity SDKMeltevia holds at
 * the moment of the call. The positive button is the only path back to the caller, through
 * EditCallback or MsgCallback. The negative button just dismisses, so a cancelled dialog produces
 * no callback at all. Both callbacks are invoked without a null check, so callers must pass one.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltevia.integrate.api.SDKMeltevia;

/**
 * Dialogs of the simulated channel, shown on the Activity stored in SDKMeltevia.
 */
final class DialogFactory {

	/**
	 * Both strings arrive exactly as typed, so either may be empty; nothing is trimmed or checked.
	 */
	interface EditCallback {
		void onInputConfirm(String account, String pwd);
	}

	interface MsgCallback {
		void onConfirm();
	}

	/**
	 * 账号和密码输入框，确定后回调输入内容
	 */
	static void showInputDialog(String title, final EditCallback callback) {
		Activity context = SDKMeltevia.getInstance().getContext();
		final EditText account = new EditText(context);
		account.setHint("账号");
		final EditText pwd = new EditText(context);
		pwd.setHint("密码");
		// The password variation masks the input, and it takes effect only when combined with
		// TYPE_CLASS_TEXT.
		pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(account);
		layout.addView(pwd);
		new AlertDialog.Builder(context).setTitle(title).setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The text is read when 确定 is clicked, not when the dialog is built, so
						// late edits are included.
						callback.onInputConfirm(account.getText().toString(), pwd.getText().toString());
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 显示消息，确定后回调
	 */
	static void showMessageDialog(String message, final MsgCallback callback) {
		new AlertDialog.Builder(SDKMeltevia.getInstance().getContext()).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirm();
					}
				}).setNegativeButton("取消", null).show();
	}
}
