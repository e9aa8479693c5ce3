/*
 * Feeds a list from a ChooseListener, which supplies the row count, a layout name and per-row
 * binding. Each row gets a touch handler that dims on press, then reports the click and dismisses
 * the owning dialog on release. After disable, that handler stops consuming touches, so only
 * controls the listener wired inside the row respond.
 */
package com.meltevia.integrate.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltevia.integrate.util.ResourceUtil;

public final class ChooseAdapter extends BaseAdapter {

    private Context context;
    private ChooseListener listener;
    private ChooseDialog dialog;
    /**
     * Starts as true; disable sets it to false, and nothing sets it back.
     */
    private boolean enabled = true;

    public ChooseAdapter(Context context, ChooseDialog chooseView) {
        super();
        this.context = context;
        this.dialog = chooseView;
    }

    @Override
    public final int getCount() {
        // The listener must be set before the list asks for a count.
        // ChooseDialog.setupWithListener sets it before attaching the adapter.
        return listener.onItemCount();
    }

    @Override
    public final Object getItem(int position) {
        // Items carry no data of their own; each one is just its position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        // The layout is inflated only when no recycled view is given. onModifyItem runs on every
        // call, so recycled rows are rebound to the new position.
        if (convertView == null) {
            String layoutName = listener.onCreateItem(context);
            int resource = ResourceUtil.getLayoutId(context, layoutName);
            convertView = LayoutInflater.from(context).inflate(resource, null);
        }
        listener.onModifyItem(context, convertView, position);
        // A new handler is attached on each bind, so its captured position always matches the row
        // now shown.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (enabled) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setAlpha(0.5f);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setAlpha(1.0f);
                        listener.onItemClick(context, position);
                        dialog.dismiss();
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setAlpha(1.0f);
                    }
                }
                // Returns false while disabled, so the row does not consume the touch.
                return enabled;
            }
        });
        return convertView;
    }

    public final void setListener(ChooseListener listener) {
        this.listener = listener;
    }

    public final void disable() {
        this.enabled = false;
    }
}
