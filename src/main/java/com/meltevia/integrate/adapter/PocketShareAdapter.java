/*
 * Supplies share, parise and invite hooks that all do nothing, each taking the activity and its
 * params bean, for subclasses to override.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.ShareParams;

public class PocketShareAdapter{

    public void share(Activity activity, ShareParams param){

    }

    public void parise(Activity activity, PariseParams param){

    }

    public void invite(Activity activity, InviteParams param){

    }
}
