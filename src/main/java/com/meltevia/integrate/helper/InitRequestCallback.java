/*
 * Receives the init HTTP reply for InitManager. On success it hands the body to handleInitResponse
 * on the UI thread. On failure it shows a blocking dialog whose buttons either end the process or
 * send the request again.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meltevia.integrate.net.HttpUtil;

final class InitRequestCallback implements HttpUtil.HttpCallBack {

    private final Activity context;

    InitRequestCallback(Activity context) {
        this.context = context;
    }

    @Override
    public final void onFailure() {
        // The alert dialog has to be built and shown on the UI thread.
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog alert = new AlertDialog.Builder(context).create();
                alert.setTitle("提示");
                alert.setMessage("网络错误");
                // The dialog cannot be cancelled, so the user must choose one of the two buttons.
                alert.setCancelable(false);
                alert.setButton(AlertDialog.BUTTON_POSITIVE, "关闭",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                                // The close button kills the whole app process.
                                android.os.Process
                                        .killProcess(android.os.Process
                                                .myPid());
                            }
                        });
                alert.setButton(AlertDialog.BUTTON_NEGATIVE, "重试",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                                // Retry reuses the stored game callback, and init builds a new
                                // request with a fresh client time and sign.
                                InitManager.init(context,
                                        InitManager.initCallBack);
                            }
                        });
                alert.show();
            }
        });
    }

    @Override
    public final void onSuccess(final String result) {
        // Decryption and parsing therefore run on the UI thread, and the runOnUiThread calls
        // inside handleInitResponse run at once.
        context.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                InitManager.handleInitResponse(context,result);
            }
        });
    }

}
