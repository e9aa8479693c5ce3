/*
 * Connects the Baidu game SDK (BDGameSDK) to the integration layer and reports each outcome
 * through SDKHelper's static callbacks. initSDK runs three steps in order: it registers Activity
 * lifecycle forwarding with SDKMeltevia, creates the ad page and analytics objects that this
 * forwarding uses, and then starts the asynchronous Baidu init. Login, account switching and
 * payment go to BDGameSDK, and each Baidu result code is mapped to SDKHelper success, fail or
 * cancel. Every Baidu-facing method reads the shared sdkParams, so initSDK(context, data) must run
 * first.
 */
package com.meltevia.integrate.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.util.LogUtil;

import org.json.JSONObject;

public class PocketSDK {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static PocketSDK instance;
    /**
     * Key/value config, read by key: thirdAppId, thirdAppKey, splashDirection, thirdAppId_1,
     * thirdAppKey_1 and advChannel. It stays null until initSDK(context, data) sets it.
     */
    private SDKConfigData              sdkParams;
    /**
     * Set by initAdAndAnalytic and then driven by the lifecycle callbacks from
     * createActivityListener.
     */
    private ActivityAdPage   mActivityAdPage;
    private ActivityAnalytics mActivityAnalytics;

    private PocketSDK() {
        super();
    }

    public static PocketSDK getInstance() {
        if (instance == null) {
            instance = new PocketSDK();
        }
        return instance;
    }


    /**
     * Stores the config first, because the overload below and every later login and payment read
     * sdkParams.
     */
    public void initSDK(final Activity context, SDKConfigData data) {
        sdkParams=data;
        initSDK(context);
    }

    /**
     * The listener is registered before the ad and analytics objects exist, but its callbacks run
     * only on later lifecycle events. Init success or failure arrives later, through the Baidu
     * callback.
     */
    public void initSDK(final Activity context) {
        createActivityListener(context);
        initAdAndAnalytic(context);
        initBDGameSDK(context);
    }

    /**
     * Integer.parseInt throws NumberFormatException if thirdAppId or splashDirection is missing or
     * not an integer. The exception reaches the caller before BDGameSDK.init is called, so neither
     * initSuccess nor initFail is reported.
     */
    private void initBDGameSDK(final Activity context) {
        LogUtil.e("start set BDsdk>>>>>>>>>>>>>>>>>>>>>>>");
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(Integer.parseInt(sdkParams.getValue("thirdAppId")));
        mBDGameSDKSetting.setAppKey(sdkParams.getValue("thirdAppKey"));
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        // Only the value 1 selects portrait. Any other integer, for example 2 or 0, selects
        // landscape.
        if (Integer.parseInt(sdkParams.getValue("splashDirection")) == 1) {
            mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);//游戏启动SDK时的初始横竖屏方向
        } else {
            mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);//游戏启动SDK时的初始横竖屏方向
        }
        // oldDKSdkSetting is called only when both thirdAppId_1 and thirdAppKey_1 are present and
        // non-empty. The nested ifs skip the call if either one fails.
        if (sdkParams.contains("thirdAppId_1")
                && !sdkParams.getValue("thirdAppId_1").equals(""))
            if (sdkParams.contains("thirdAppKey_1")
                    && !sdkParams.getValue("thirdAppKey_1").equals("")) {
                //支持多区服，一键注册，在初始化sdk的同时需要调用。
                BDGameSDK.oldDKSdkSetting(sdkParams.getValue("thirdAppId_1"), sdkParams.getValue("thirdAppKey_1"));
            }
        LogUtil.e("");
        LogUtil.e("start init BDsdk>>>>>>>>>>>>>>>>>>>>>>>");
        BDGameSDK.init(context, mBDGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                LogUtil.e(resultCode + "");
                // Code 0 is success. Code -10 and every other code report initFail, and the other
                // codes also show a toast first.
                switch (resultCode) {
                    case -10:
                        SDKHelper.initFail();
                        break;
                    // The account-switch and session listeners are registered only after a
                    // successful init, before initSuccess is reported.
                    case 0:
                        //百度初始化成功后，设置设置用户切换账号后的回调监听接口。
                        setSuspendWindowChangeAccountListener(context);
                        //设置用户的登录状态是否失效时的回调监听接口。
                        setSessionInvalidListener(context);
                        //获取游戏公告信息。
                        BDGameSDK.getAnnouncementInfo(context);
                        SDKHelper.initSuccess();
                        break;
                    default:
                        Toast.makeText(context, "", Toast.LENGTH_LONG).show();
                        SDKHelper.initFail();
                        break;
                }
            }
        });
    }

    public void initAdAndAnalytic(final Activity context) {
        LogUtil.e("start set BDsdk Analytics and AdPage>>>>>>>>>>>>>>>>>>>>>>>");
        mActivityAnalytics = new ActivityAnalytics(context);
        mActivityAdPage = new ActivityAdPage(context, new ActivityAdPage.Listener() {

            @Override
            public void onClose() {
            }
        });
        LogUtil.e("end set BDsdk Analytics and AdPage>>>>>>>>>>>>>>>>>>>>>>>");
    }

    /**
     * Fires when the user changes account from the floating window. Code 0 builds the same
     * LoginResult as login and reports loginSuccess, and all other codes are ignored.
     */
    private void setSuspendWindowChangeAccountListener(final Activity context) {
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {

                switch (resultCode) {

                    case 0:

                        // 悬浮窗切换账号成功后的回调。
                        LoginResult loginVo = new LoginResult();
                        loginVo.setThirdAppId(sdkParams.getValue("thirdAppId"));
                        loginVo.setToken(BDGameSDK.getLoginAccessToken());
                        loginVo.setUserId(BDGameSDK.getLoginUid());
                        loginVo.setExInfo("");
                        //登陆成功回调data的数据
                        SDKHelper.loginSuccess(loginVo);
                        break;

                }

            }
        });
    }

    /**
     * Only code 0 triggers SDKHelper.doSwitch. Other codes are ignored.
     */
    private void setSessionInvalidListener(final Activity context) {
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0:
                        //用户登录sdk的状态失效后的回调，切换账号重新登录。
                        SDKHelper.doSwitch();
                        break;
                }
            }
        });
    }

    /**
     * Resume and pause go to the ad page, analytics and Baidu. Stop goes only to the ad page.
     * Destroy closes the Baidu floating view and destroys the ad page.
     */
    public void createActivityListener(final Activity context){    	

        SDKMeltevia.getInstance().setActivityCallback(new ActivityListenerAdapter() {

            @Override
            public void onResume() {
                mActivityAdPage.onResume();
                mActivityAnalytics.onResume();
                BDGameSDK.onResume(context);
            }

            @Override
            public void onStop() {
                mActivityAdPage.onStop();
            }

            @Override
            public void onPause() {
                mActivityAdPage.onPause();
                mActivityAnalytics.onPause();
                BDGameSDK.onPause(context);
            }

            @Override
            public void onBackPressed() {
                // Baidu handles the exit prompt, so the back press does not close anything by
                // itself. onGameExit runs only when the user confirms exit.
                BDGameSDK.gameExit(context, new OnGameExitListener() {
                    @Override
                    public void onGameExit() {
                        // 游戏退出接口,在此方法中进行退出游戏的操作
                    	SDKMeltevia.getInstance().getContext().finish();
                    	// Runs after finish() on SDKMeltevia's Activity and ends the whole app
                    	// process, so no code after it runs.
                    	android.os.Process.killProcess(android.os.Process.myPid()); 
                    }
                });
            }

            @Override
            public void onDestroy() {
                // 当游戏Activity生命周期执行到onDestroy()方法时,调用BDGameSDK.closeFloatView()方法关闭悬浮窗。
                BDGameSDK.closeFloatView(context);
                //当生命周期执行到onDestroy()方法时,调用销毁mActivityAdPage对象。
                mActivityAdPage.onDestroy();
            }
        });

    }

    /**
     * The result arrives asynchronously. Code -21 reports loginFail, -20 reports loginCancel, 0
     * reports success, and any other code reports loginFail.
     */
    public void login(final Activity context, String exinfo) {
        LogUtil.e("start login>>>>>>>>>>>>>>>>>>>>>>>");
        BDGameSDK.login(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                LogUtil.e("end login>>>>>>>>>>>>>>>>>>>>>>>");
                LogUtil.e("BDLogin resultCode is " + resultCode);
                switch (resultCode) {
                    case -21:
                        SDKHelper.loginFail();
                        break;
                    case -20:
                        SDKHelper.loginCancel();
                        break;
                    case 0:
                        LoginResult loginVo = new LoginResult();
                        loginVo.setThirdAppId(sdkParams.getValue("thirdAppId"));
                        loginVo.setToken(BDGameSDK.getLoginAccessToken());
                        loginVo.setUserId(BDGameSDK.getLoginUid());
                        loginVo.setExInfo("");
                        //首次登陆成功 展示悬浮窗
                        BDGameSDK.showFloatView(context);
                        LogUtil.e("loginCallBack ::::" + loginVo.getThirdAppId() + "//" + loginVo.getUserId());
                        //登陆成功回调data的数据
                        SDKHelper.loginSuccess(loginVo);

                        break;
                    default:
                        SDKHelper.loginFail();
                        break;
                }
            }
        });
    }

    /**
     * When buildOrderInfo returns null, payFail is reported at once and Baidu is never called.
     */
    public void pay(Activity context, final PayParams param) {
        PayOrderInfo payOrderInfo = buildOrderInfo(param);
        if (payOrderInfo != null) {
            BDGameSDK.pay(payOrderInfo, "http://203.0.113.1:10000/pay/baidu/callback", new IResponse<PayOrderInfo>() {
                @Override
                public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                    // Code -32 is treated like 0 and reports paySuccess with the caller's original
                    // PayParams. Code -31 and unknown codes report payFail, and -30 reports
                    // payCancel.
                    switch (resultCode) {
                        case 0:
                        case -32:         //已提交收单
                            SDKHelper.paySuccess(param);
                            break;
                        case -31:
                            SDKHelper.payFail();
                            break;
                        case -30:
                            SDKHelper.payCancel();
                            break;
                        default:
                            SDKHelper.payFail();
                            break;
                    }
                }
            });
        } else {
            SDKHelper.payFail();
        }
    }


    /**
     * Returns null whenever money is missing or the order cannot be built. ExtInfo is a JSON
     * object holding packageId, gameZoneId, currency and itemId, and CpUid is the current Baidu
     * login uid.
     */
    private PayOrderInfo buildOrderInfo(final PayParams param) {
        PayOrderInfo payOrderInfo = new PayOrderInfo();

        try {
            String cpOrderId = param.getOrderId();
            String goodsName = param.getProductName();
            String ext = "";
            String money = "";
            // A null or empty money string is logged and returns null before any parsing happens.
            if (param.getMoney() == null || param.getMoney().equals("")){
                Log.e("payFail:","money is null");
                return null;
            }else{
                // Converts money to hundredths and rounds it. For example, "6.99" parses to about
                // 6.9899998, times 100 gives about 698.99998, and rounding gives 699. A
                // non-numeric value throws here and reaches the catch.
                money = String.valueOf(Math.round(Float.parseFloat(param.getMoney()) * 100F));
            }
            String totalAmount = money;
            int rate = 1;
            JSONObject obj = new JSONObject();
            obj.put("packageId",sdkParams.getValue("advChannel"));
            obj.put("gameZoneId", param.getServerId());
            obj.put("currency", param.getCoinType());
            obj.put("itemId", param.getProductId());
            ext = obj.toString();
            if (TextUtils.isEmpty(totalAmount)) {
                totalAmount = "0";
            }
            payOrderInfo.setCooperatorOrderSerial(cpOrderId);
            payOrderInfo.setProductName(goodsName);
            // Parses the rounded integer string, so "699" becomes a total price of 699 cents.
            long price = Long.parseLong(totalAmount);
            payOrderInfo.setTotalPriceCent(price);
            payOrderInfo.setRatio(rate);
            payOrderInfo.setExtInfo(ext);
            payOrderInfo.setCpUid(BDGameSDK.getLoginUid());
            LogUtil.e(payOrderInfo.getCooperatorOrderSerial() + ":::::" + payOrderInfo.getExtInfo() + ":::::" + payOrderInfo.getProductName() + ":::::" + payOrderInfo.getRatio() + "::::" + payOrderInfo.getTotalPriceCent());
        } catch (Exception e) {
            LogUtil.e("create order Info error!");
            return null;
        }

        return payOrderInfo;
    }

    /**
     * Logs out of Baidu and starts a fresh login, so the result arrives through login's callbacks.
     */
    public void switchAccount(Activity context) {
        BDGameSDK.logout();
        login(context, "");
    }

    public void exit(Activity context) {

    }

    @SuppressWarnings("unused")
    public void submitExtraData(Activity context, SubmitExtraDataParams params) {

    }

    /**
     * Does nothing unless Baidu reports a logged-in user. In that case true shows the floating
     * view and false closes it.
     */
    public void setFloatVisible(Activity context, boolean isVisible) {
        if (BDGameSDK.isLogined() && isVisible) {
            BDGameSDK.showFloatView(context);
        } else if (BDGameSDK.isLogined() && !isVisible) {
            BDGameSDK.closeFloatView(context);
        }
    }

    @SuppressWarnings("unused")
    public void share(Activity context, ShareParams params) {

    }

    @SuppressWarnings("unused")
    public void parise(Activity context, PariseParams params) {

    }

    @SuppressWarnings("unused")
    public void invite(Activity context, InviteParams params) {

    }


}
