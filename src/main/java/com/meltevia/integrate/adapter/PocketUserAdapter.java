/*
 * Abstract base whose user-flow hooks all do nothing, so a concrete adapter overrides only the
 * steps it supports. Login receives its input as a single string.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.SubmitExtraDataParams;

public abstract class PocketUserAdapter{

    public void onCreate(Activity activity){

    }

	public void init(Activity activity){

	}

	public void login(Activity activity,String loginResultModelStr){

	}

	public void setFloatVisible(boolean visible){

	}
	
	public void submitExtraData(Activity activity, SubmitExtraDataParams param){
		
	}
	
	public void exit(Activity activity){
		
	}

	public void switchAccount(Activity activity) {
		
	}
	
	
	
}
