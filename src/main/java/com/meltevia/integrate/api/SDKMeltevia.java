/*
 * Serves as the single entry point the game calls. It holds the current activity, the loaded
 * developer config and a CallbackRegistry, and routes login, account switch, data submit, exit,
 * pay, float and share calls to the facades after checking SessionState. initSDK must run first:
 * it creates the registry, loads config and component info, and sets up the adapters of the three
 * facades. A callback is stored in the registry before each facade call, so later results can be
 * fetched through the getters. Lifecycle methods forward to an optional IActivityListener.
 */
package com.meltevia.integrate.api;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.SessionState;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.IActivityListener;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.facade.CallbackRegistry;
import com.meltevia.integrate.facade.PayManager;
import com.meltevia.integrate.facade.ShareFacade;
import com.meltevia.integrate.facade.UserFacade;
import com.meltevia.integrate.helper.InitManager;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.util.LogUtil;

public class SDKMeltevia {

	private static SDKMeltevia instance;

	/**
	 * Creates the instance on the first call and returns that same object afterwards; all SDK
	 * state lives in it.
	 */
	public static SDKMeltevia getInstance() {
		if (instance == null) {
			instance = new SDKMeltevia();
		}
		return instance;
	}

	/**
	 * Stays null until setActivityCallback is called; each lifecycle forwarder does nothing while
	 * it is null.
	 */
	private IActivityListener activityListener;

	/**
	 * Set by loadConfig, initSDK and setContext. setFloatVisible and ActivityListenerAdapter use
	 * it through getContext.
	 */
	private Activity context;

	/**
	 * Created in initSDK, so a second init replaces it and drops callbacks stored earlier. The
	 * getters and share methods need it to exist.
	 */
	private CallbackRegistry callbackRegistry;

	private SDKConfigData configData;

	public SDKConfigData getSDKParams() {
		return configData;
	}

	public ConfigResult loadConfig(Activity context) {
			LogUtil.e("getConfigData");
			this.context = context;
			// Loads the config only when none is held yet. loadConfig and initSDK share this rule,
			// so whichever runs first does the load. A fresh, empty ConfigResult is returned
			// either way.
			configData = configData != null ? configData : PluginManager.getInstance().loadDeveloperConfig(context);
		    return new ConfigResult();
	}

	/**
	 * Static, unlike the other entry points; it passes the activity straight to UserFacade without
	 * storing it.
	 */
	public static void onCreate(Activity context) {
	    		UserFacade.getInstance().onCreate(context);
	}


	public void initSDK(final Activity context, final GameInitCallBack callback) {
			LogUtil.e("initSDK");
			this.context = context;
			callbackRegistry = new CallbackRegistry();
			callbackRegistry.setInitCallBack(callback);
            configData = configData != null ? configData : PluginManager.getInstance().loadDeveloperConfig(context);
			// Runs after the config is loaded and before the three facades set up their adapters
			// and InitManager starts.
			PluginManager.getInstance().loadComponentInfo();
			UserFacade.getInstance().initAdapter();
            PayManager.getInstance().initAdapter();
            ShareFacade.getInstance().initAdapter();
			// On success, UserFacade.init is posted to the activity's UI thread; on failure,
			// SDKHelper.initFail handles it. The game's own init callback is not called here; it
			// stays in the registry for getInitCallBack.
			InitManager.init(context, new GameInitCallBack() {
                @Override
                public void initSuccess() {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserFacade.getInstance().init(context);
                        }
                    });
                }

                @Override
                public void initFail() {
    				SDKHelper.initFail();
                }
            });
	}

	/**
	 * Runs on the UI thread. When not initialized, loginFail goes straight to the given callback
	 * without touching the registry.
	 */
	public void login(final Activity context, final String loginInfo, final GameLoginCallBack callback) {
		context.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		        if(SessionState.getInstance().isInitialized()){
					callbackRegistry.setLoginCallBack(callback);
                    boolean loginSuccess = false;
                    // A stored result is delivered once and then cleared. For example, loggedIn
                    // true with result R sends R to the callback and nulls it. A second call then
                    // finds no result, resets loggedIn to false and asks UserFacade.login.
                    if(SessionState.getInstance().isLoggedIn() && SessionState.getInstance().getLoginResult() != null) {
                        callbackRegistry.getLoginCallBack().loginSuccess(SessionState.getInstance().getLoginResult());
                        SessionState.getInstance().setLoginResult(null);
                        loginSuccess = true;
                    }

                    if(!loginSuccess){
                        SessionState.getInstance().setLoggedIn(false);
                        UserFacade.getInstance().login(context, loginInfo);
                    }

                }else{
					LogUtil.e("未初始化,请先初始化再做登录操作");
					callback.loginFail();
				}
		    }
		});
	}

	/**
	 * Follows the same cached-result rule as login, but the fallback calls
	 * UserFacade.switchAccount instead.
	 */
	public void switchAccount(final Activity context, final GameLoginCallBack callback) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(SessionState.getInstance().isInitialized()){
					callbackRegistry.setLoginCallBack(callback);
                    boolean loginSuccess = false;
                    if(SessionState.getInstance().isLoggedIn() && SessionState.getInstance().getLoginResult() != null) {
                        callbackRegistry.getLoginCallBack().loginSuccess(SessionState.getInstance().getLoginResult());
                        SessionState.getInstance().setLoginResult(null);
                        loginSuccess = true;
                    }

                    if(!loginSuccess){
                        SessionState.getInstance().setLoggedIn(false);
                        UserFacade.getInstance().switchAccount(context);
                    }
				}else {
					LogUtil.e("未初始化,请先初始化再做切换操作");
					callback.loginFail();
				}
			}
		});

	}

	/**
	 * Runs on the calling thread. Before initialization the listener is dropped with only a log
	 * line.
	 */
	public void setSwitchListener(SDKSwitchCallBack callBack) {
		if(SessionState.getInstance().isInitialized()){
			callbackRegistry.setSwitchCallBack(callBack);
		}else {
			LogUtil.e("未初始化,请先初始化再做设置切换监听操作");
		}
	}


	/**
	 * Requires a logged-in session rather than just initialization; otherwise submitDataFail is
	 * called directly.
	 */
	public void submitExtraData(final Activity context, final SubmitExtraDataParams param, final GameSubmitDataCallBack callback) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (SessionState.getInstance().isLoggedIn()) {
					callbackRegistry.setSubmitDataCallBack(callback);
					UserFacade.getInstance().submitExtraData(context, param);
				} else {
					LogUtil.e("未登录，请先登录再上传数据");
					callback.submitDataFail();
				}
			}
		});

	}

	/**
	 * The callback may be null. The uninitialized branch checks for that, while the initialized
	 * branch stores it as given.
	 */
	public void exit(final Activity context, final GameExitCallBack callback) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (SessionState.getInstance().isInitialized()) {
					callbackRegistry.setExitCallBack(callback);
					UserFacade.getInstance().exit(context);
				}else {
					LogUtil.e("未初始化，请先初始化再退出");
					if (callback != null) {
						callback.cancelExit();
					}
				}
			}
		});
	}

	/**
	 * Like submitExtraData, this requires login; otherwise payFail is called directly on the given
	 * callback.
	 */
	public void pay(final Activity context, final PayParams param, final GamePayCallBack callback) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (SessionState.getInstance().isLoggedIn()) {
					callbackRegistry.setPayCallBack(callback);
                    PayManager.getInstance().pay(context, param);
				} else {
					LogUtil.e("未登录，请先登录再做支付");
					callback.payFail();
				}
			}
		});
	}

    /**
     * Checks initialization on the calling thread and only then posts to the stored activity's UI
     * thread.
     */
    public void setFloatVisible(final boolean visible) {
		if (SessionState.getInstance().isInitialized()) {
			context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	UserFacade.getInstance().setFloatVisible(visible);
                }
            });
		} else {
			LogUtil.e("未初始化，请先初始化再做设置悬浮按钮");
		}
    }

    /**
     * share, parise and invite do no session check and run on the caller's thread. They only need
     * the registry that initSDK creates.
     */
    public void share(Activity activity, ShareParams param, GameShareCallBack callback) {
        callbackRegistry.setShareCallBack(callback);
        ShareFacade.getInstance().share(activity, param);
    }

    public void parise(Activity activity, PariseParams param, GamePariseCallBack callback) {
        callbackRegistry.setPariseCallBack(callback);
        ShareFacade.getInstance().parise(activity, param);
    }

    public void invite(Activity activity, InviteParams param, GameInviteCallBack callback) {
        callbackRegistry.setInviteCallBack(callback);
        ShareFacade.getInstance().invite(activity, param);
    }

	/**
	 * Each getter reads the registry filled by the methods above and needs initSDK to have run.
	 */
	public GameInitCallBack getInitCallBack() {
		return callbackRegistry.getInitCallBack();
	}

	public GameLoginCallBack getLoginCallBack() {
		return callbackRegistry.getLoginCallBack();
	}

	public GameExitCallBack getExitCallBack() {
		return callbackRegistry.getExitCallBack();
	}

    public GameInviteCallBack getInviteCallBack() {
        return callbackRegistry.getInviteCallBack();
    }

    public GameShareCallBack getShareCallBack() {
        return callbackRegistry.getShareCallBack();
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return callbackRegistry.getSubmitDataCallBack();
    }

    public GamePariseCallBack getPariseCallBack() {
        return callbackRegistry.getPariseCallBack();
    }

    public GamePayCallBack getPayCallBack() {
        return callbackRegistry.getPayCallBack();
    }

	public SDKSwitchCallBack getSwitchCallBack() { return callbackRegistry.getSwitchCallBack(); }

    /**
     * Each lifecycle forwarder passes the call on unchanged, and only when a listener is set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (activityListener != null) {
            activityListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed(){
		if (activityListener != null) {
			activityListener.onBackPressed();
		}
	}

    public void onPause(){
        if (activityListener != null) {
            activityListener.onPause();
        }
    }

    public void onResume() {
        if (activityListener != null) {
            activityListener.onResume();
        }
    }

    public void onRestart(){
        if (activityListener != null) {
            activityListener.onRestart();
        }
    }

    public void onStart(){
        if (activityListener != null) {
            activityListener.onStart();
        }
    }

    public void onNewIntent(Intent intent){
        if (activityListener != null) {
            activityListener.onNewIntent(intent);
        }
    }

    public void onStop(){
        if (activityListener != null) {
            activityListener.onStop();
        }
    }

    public void onDestroy(){
        if (activityListener != null) {
            activityListener.onDestroy();
        }
    }

	public Activity getContext() {
		return context;
	}

	/**
	 * Replaces the activity used by getContext, setFloatVisible and the back-press dialog.
	 */
	public void setContext(Activity context) {
		this.context = context;
	}

	/**
	 * Takes the ActivityListenerAdapter subtype but stores it as an IActivityListener.
	 */
	public void setActivityCallback(
            ActivityListenerAdapter activityCallback) {
		this.activityListener = activityCallback;
	}
}
