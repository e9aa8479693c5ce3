/*
 * Asks the user whether to download a new build and then drives the download. show builds a
 * ChooseDialog whose single item is inflated from "pack_view" and relabelled. Confirming opens the
 * progress dialog through ShowProgressRunnable and starts a DownloadTask that reports to
 * DownloadProgressCallBack. Cancelling closes the host activity and reports init success.
 * ShowProgressRunnable fills the package-private fields progressBar, progressText and dialog, and
 * DownloadProgressCallBack reads them along with downloader.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltevia.integrate.net.DownloadTask;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.choose.ChooseDialog;
import com.meltevia.integrate.choose.ChooseListener;
import com.meltevia.integrate.util.ResourceUtil;

public final class UpdateDialog {

    ProgressBar progressBar;
    TextView progressText;
    Activity activity;
    DownloadTask downloader;
    /**
     * Holds the progress dialog, not the ChooseDialog created in show.
     */
    Dialog dialog;

    public UpdateDialog(Activity activity) {
        this.activity = activity;
    }
    
    /**
     * url is the download path; type 4 forces the update; callBack is called only when the user
     * cancels.
     */
    public final void show(final int type,final String url,final String fileName,final GameInitCallBack callBack){
        final ChooseDialog dialog = ChooseDialog
                .createDialog(activity);
        dialog.setupWithListener(new ChooseListener() {

            @Override
            public int onItemCount() {
                return 1;
            }

            @Override
            public void onItemClick(Context context, int index) {
                
            }

            @Override
            public String onCreateItem(Context context) {
                return "pack_view";
            }

            @Override
            public void onModifyItem(Context context, View child, int index) {
                // Views are found by resource name through ResourceUtil, so child must be the
                // inflated item that carries these ids.
                LinearLayout layout_config = child.findViewById(ResourceUtil.getId(context, "logout_back_config"));
                LinearLayout layout_cancel = child.findViewById(ResourceUtil.getId(context, "logout_back_cancel"));
                TextView txt_config = child.findViewById(ResourceUtil.getId(context, "logout_tips_config"));
                TextView txt_cancel = child.findViewById(ResourceUtil.getId(context, "logout_tips_cancel"));
                TextView txt_content = child.findViewById(ResourceUtil.getId(context, "logout_txt"));
                TextView txt_title = child.findViewById(ResourceUtil.getId(context, "logout_title"));
                layout_config.setBackgroundResource(ResourceUtil.getDrawableId(context, "weixin_btn"));
                txt_config.setText(ResourceUtil.getStringId(context, "update_confirm"));
                layout_cancel.setBackgroundResource(ResourceUtil.getDrawableId(context, "qq_btn"));
                txt_cancel.setText(ResourceUtil.getStringId(context, "update_cancel"));
                txt_content.setText(ResourceUtil.getStringId(context, "update_content"));
                txt_title.setText(ResourceUtil.getStringId(context, "back_title"));
                // Way 4 leaves only the confirm button, so the user cannot skip the update.
                if(type == 4){
                    layout_cancel.setVisibility(View.GONE);
                }
                layout_config.setOnTouchListener(new View.OnTouchListener() {
                    
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Pressing dims the button to half opacity. Release restores it and acts,
                        // while a cancelled gesture only restores it.
                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            v.setAlpha(0.5f);
                        }else if(event.getAction() == MotionEvent.ACTION_UP){
                            v.setAlpha(1.0f);
                            dialog.dismiss();
                            // Touch handlers already run on the UI thread, so runOnUiThread runs
                            // this at once, and the progress views exist before the download can
                            // report.
                            activity.runOnUiThread(new ShowProgressRunnable(UpdateDialog.this));
                            // Each confirm creates a new DownloadTask and stores it, so
                            // DownloadProgressCallBack can install the file at 100 percent.
                            downloader = new DownloadTask(activity);
                            downloader.download(url, "update_temp.apk",new DownloadProgressCallBack(UpdateDialog.this));
                        }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                            v.setAlpha(1.0f);
                        }
                        // Returning true claims the gesture; without it the later ACTION_UP would
                        // not reach this listener.
                        return true;
                    }
                });
                layout_cancel.setOnTouchListener(new View.OnTouchListener() {
                    
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            v.setAlpha(0.5f);
                        }else if(event.getAction() == MotionEvent.ACTION_UP){
                            v.setAlpha(1.0f);
                            dialog.dismiss();
                            // The host activity is closed before the game is told that init
                            // succeeded.
                            activity.finish();
                            ((Activity)context).runOnUiThread(new Runnable() {
                                
                                @Override
                                public void run() {
                                   // Skipping the update still counts as a successful init.
                                   callBack.initSuccess();
                                }
                            });
                        }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                            v.setAlpha(1.0f);
                        }
                        return true;
                    }
                });
            }
        });
        dialog.disableItems();
        dialog.setCancelable(false);
        dialog.show();
    }

}
