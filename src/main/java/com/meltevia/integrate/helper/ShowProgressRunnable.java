/*
 * Builds and shows the full-screen, non-cancelable download progress dialog. It stores the dialog,
 * bar and percentage text in the owning UpdateDialog so DownloadProgressCallBack can update and
 * later dismiss them. It must therefore run before the first progress report.
 */
package com.meltevia.integrate.helper;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.meltevia.integrate.util.ResourceUtil;

final class ShowProgressRunnable implements Runnable {
    final UpdateDialog owner;

    ShowProgressRunnable(UpdateDialog updateDialog) {
        owner = updateDialog;
    }

    @Override
    public void run() {
        // The style, layout, view ids and title string are looked up by name through ResourceUtil,
        // so those resources must exist in the host package.
        owner.dialog = new Dialog(owner.activity, ResourceUtil.getStyleId(
                owner.activity, "Dialog_Fullscreen"));
        View view = LayoutInflater.from(owner.activity).inflate(
                ResourceUtil.getLayoutId(owner.activity, "softupdate_progress"),
                null);
        owner.dialog.setContentView(view);
        owner.progressBar = view.findViewById(ResourceUtil
                .getId(owner.activity, "update_progress"));
        owner.progressText = view.findViewById(ResourceUtil.getId(
                owner.activity, "txt_progress"));
        owner.dialog.setTitle(owner.activity.getString(ResourceUtil.getStringId(
                owner.activity, "update_doing")));
        owner.progressText.setText("0%");
        owner.dialog.setCancelable(false);
        owner.dialog.show();
    }
}
