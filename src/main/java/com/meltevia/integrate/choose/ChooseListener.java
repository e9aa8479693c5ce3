/*
 * Defines the callbacks ChooseAdapter uses to size the list, name each row's layout, bind each row
 * and report a release on a row.
 */
package com.meltevia.integrate.choose;

import android.content.Context;
import android.view.View;

public interface ChooseListener {
    public abstract int onItemCount();

    public abstract String onCreateItem(Context context);

    public abstract void onModifyItem(Context context, View view, int position);

    public abstract void onItemClick(Context context, int position);
}
