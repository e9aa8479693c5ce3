/*
 * PayManager loads one of these as plugin type 1 and sends every pay call through it.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;

/**
 * Pay plugin base. pay is an empty default that channels override.
 */
public class PocketPayAdapter{

    public void pay(Activity activity, PayParams param){

    }
}
