/*
 * Copies download progress into the update dialog's bar and percentage text. At 100 it closes the
 * dialog and installs the APK, so the owner's views and downloader must already be set.
 */
package com.meltevia.integrate.helper;

import com.meltevia.integrate.callback.DownloadCallBack;

final class DownloadProgressCallBack implements DownloadCallBack {
    final UpdateDialog owner;

    DownloadProgressCallBack(UpdateDialog updateDialog) {
        owner = updateDialog;
    }

    @Override
    public void onProgress(int progress, double speed) {
        owner.progressText.setText(progress+"%");
        owner.progressBar.setProgress(progress);
        if(progress == 100){
            owner.dialog.dismiss();
            owner.downloader.installApk();
        }
    }
}
