/*
 * Builds a centred, untitled dialog with the "Transparent" style whose content is a ListView
 * driven by a ChooseAdapter. The needed order is createDialog, then setupWithListener, optionally
 * disableItems, then show.
 */
package com.meltevia.integrate.choose;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListView;

import com.meltevia.integrate.util.ResourceUtil;

public final class ChooseDialog extends Dialog {

    private Context context;
    private ChooseAdapter adapter;

    /**
     * Private, so createDialog is the only way to build one and the adapter field is always set.
     */
    private ChooseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public final static ChooseDialog createDialog(Context context) {
        ChooseDialog chooseView = new ChooseDialog(context, ResourceUtil.getStyleId(context, "Transparent"));
        // Must run before setContentView, which happens later in setupWithListener.
        chooseView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooseView.getWindow().getAttributes().gravity = Gravity.CENTER;
        ChooseAdapter adapter = new ChooseAdapter(context, chooseView);
        chooseView.adapter = adapter;
        return chooseView;
    }

    public final void setupWithListener(ChooseListener listener) {
        // The listener is set before setAdapter, because attaching the list may call getCount at
        // once.
        adapter.setListener(listener);
        setContentView(ResourceUtil.getLayoutId(context, "dialog_choose_login_way"));
        ListView loginWayList = findViewById(ResourceUtil.getId(context, "login_way_list"));
        loginWayList.setAdapter(adapter);
    }

    public final void disableItems() {
        adapter.disable();
    }

}
