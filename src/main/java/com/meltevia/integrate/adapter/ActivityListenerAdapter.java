/*
 * Gives the activity lifecycle listener empty defaults except for three events. A back press opens
 * a one-row confirmation dialog: its confirm button exits through SDKMeltevia, finishes the stored
 * activity and kills the process, and its cancel button only closes the dialog. Pause and resume
 * each send a broadcast carrying an integer "type" extra. SDKMeltevia forwards its own lifecycle
 * calls here once an instance is registered through setActivityCallback.
 */
package com.meltevia.integrate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.callback.IActivityListener;
import com.meltevia.integrate.choose.ChooseDialog;
import com.meltevia.integrate.choose.ChooseListener;
import com.meltevia.integrate.util.ResourceUtil;

public abstract class ActivityListenerAdapter implements IActivityListener {


    /**
     * Holds the dialog from the latest back press. The touch listeners read this field when the
     * finger is released, so each new back press replaces the dialog they dismiss.
     */
    ChooseDialog chooseView;
    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
            // A new dialog is built on every back press, using the activity stored in SDKMeltevia
            // rather than a context passed in.
            chooseView = ChooseDialog.createDialog(SDKMeltevia.getInstance().getContext());
            chooseView.setupWithListener(new ChooseListener() {
                @Override
                public int onItemCount() {
                    // A count of 1 gives the ChooseAdapter list a single row, so onModifyItem is
                    // only called with position 0.
                    return 1;
                }
                @Override
                public String onCreateItem(Context context) {
                    // ChooseAdapter turns this layout name into a resource id and inflates it. The
                    // inflated view must contain the six ids looked up below.
                    return "pack_view";
                }

                @Override
                public void onModifyItem(final Context context, View item, final int position) {
                    LinearLayout layout_config = item.findViewById(ResourceUtil.getId(context, "logout_back_config"));
                    LinearLayout layout_cancel = item.findViewById(ResourceUtil.getId(context, "logout_back_cancel"));
                    TextView txt_config = item.findViewById(ResourceUtil.getId(context, "logout_tips_config"));
                    TextView txt_cancel = item.findViewById(ResourceUtil.getId(context, "logout_tips_cancel"));
                    TextView txt_content = item.findViewById(ResourceUtil.getId(context, "logout_txt"));
                    TextView txt_title = item.findViewById(ResourceUtil.getId(context, "logout_title"));
                    // The confirm and cancel rows take their backgrounds and texts from drawable
                    // and string resources looked up by name.
                    layout_config.setBackgroundResource(ResourceUtil.getDrawableId(context, "weixin_btn"));
                    txt_config.setText(ResourceUtil.getStringId(context, "back_config"));
                    layout_cancel.setBackgroundResource(ResourceUtil.getDrawableId(context, "qq_btn"));
                    txt_cancel.setText(ResourceUtil.getStringId(context, "back_cancel"));
                    txt_content.setText(ResourceUtil.getStringId(context, "back_content"));
                    txt_title.setText(ResourceUtil.getStringId(context, "back_title"));
                    // Press dims the button to half alpha, release restores it and acts, and
                    // cancel only restores it. Returning true claims the gesture, so the up event
                    // arrives here.
                    layout_config.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.setAlpha(0.5f);
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.setAlpha(1.0f);
                                // Touch events arrive on the UI thread, and Activity.runOnUiThread
                                // runs at once on that thread. So exit's body, including
                                // UserFacade.exit, completes before finish and killProcess run. If
                                // the session is not initialized, exit's null check on the
                                // callback skips cancelExit.
                                chooseView.dismiss();
                                SDKMeltevia.getInstance().exit(SDKMeltevia.getInstance().getContext(), null);
                                SDKMeltevia.getInstance().getContext().finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                v.setAlpha(1.0f);
                            }
                            return true;
                        }
                    });

                    // Cancel only closes the dialog and leaves the activity running.
                    layout_cancel.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.setAlpha(0.5f);
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.setAlpha(1.0f);
                                chooseView.dismiss();
                            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                v.setAlpha(1.0f);
                            }
                            return true;
                        }
                    });
                }
                // Row clicks are ignored here. disableItems below also makes the row's own touch
                // handler stand aside, so only the two inner buttons react.
                @Override
                public void onItemClick(Context context, int position) {
                }
            });
            chooseView.disableItems();
            chooseView.show();
    }

    @Override
    public void onPause() {
        // Pause sends type 6 and resume sends type 5 on the same action. Both go through the
        // activity held by SDKMeltevia, so that context must already be set.
        Intent pauseIntent = new Intent("com.meltevia.log.logbroad");
        pauseIntent.putExtra("type", 6);
        SDKMeltevia.getInstance().getContext().sendBroadcast(pauseIntent);
    }

    @Override
    public void onResume() {
        Intent resumeIntent = new Intent("com.meltevia.log.logbroad");
        resumeIntent.putExtra("type", 5);
        SDKMeltevia.getInstance().getContext().sendBroadcast(resumeIntent);
    }



}
