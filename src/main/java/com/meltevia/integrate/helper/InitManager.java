/*
 * Runs SDK start-up against the server. init sends a signed POST of app, channel and device
 * details, and InitRequestCallback passes the reply to handleInitResponse. That method decrypts
 * the reply, merges any server config, and then either reports success or opens UpdateActivity
 * when a newer build is offered. All state is static: it is read from the SDK params at class
 * load, and initCallBack is shared with InitRequestCallback and UpdateActivity, so init must run
 * before them.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.net.HttpUtil;
import com.meltevia.integrate.util.ConfigJsonParser;
import com.meltevia.integrate.util.CryptoUtil;
import com.meltevia.integrate.util.DateFormatUtil;
import com.meltevia.integrate.util.DeviceUtil;
import com.meltevia.integrate.util.LogUtil;
import com.meltevia.integrate.util.NetworkUtil;
import com.meltevia.integrate.util.SignUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class InitManager {
    /**
     * Replaced on every init call; the retry button and the update screen read it back from here.
     */
    public static GameInitCallBack initCallBack;
    private static SDKConfigData sdkConfig;
    private static String appId;
    private static String gameUrl;
    private static String appKey;
    private static String sdkVersion;
    private static String advChannel;
    private static String encryptKey;

    static {
      // Runs on first use of the class, so SDKMeltevia must already have its params. Only
      // sdkConfig is refreshed later, when handleInitResponse replaces it.
      sdkConfig = SDKMeltevia.getInstance().getSDKParams();
      appId = sdkConfig.getValue("appId");
      gameUrl = sdkConfig.getValue("gameUrl");
      appKey = sdkConfig.getValue("appKey");
      sdkVersion = sdkConfig.getValue("sdkVersion");
      advChannel = sdkConfig.getValue("advChannel");
      encryptKey = sdkConfig.getValue("encryptKey");
    }

    public static void init(Activity activity, GameInitCallBack callBack) {
        initCallBack = callBack;
        // An appId of "-1" reports success at once, on the caller's thread, without any request.
        if(appId.equals("-1")){
            initCallBack.initSuccess();
            return;
        }
        StringBuffer url = new StringBuffer(gameUrl);
        url.append("client/abstract/init");
        Map<String, Object> params = new HashMap<String, Object>();
        // appId and advChannel must be decimal integers here; otherwise Integer.parseInt throws
        // NumberFormatException out of init.
        params.put("appId", Integer.parseInt(appId));
        params.put("source", 1);
        params.put("packageId", Integer.parseInt(advChannel));
        boolean isNetwork = NetworkUtil.isNetworkConnected(activity);
        // The flag is inverted: a connected device sends 0 and a disconnected one sends 1.
        params.put("network", isNetwork ? 0 : 1);
        params.put("model", Build.MODEL);
        params.put("operatorOs", "android" + Build.VERSION.RELEASE);
        params.put("deviceNo", DeviceUtil.getDeviceNo(activity));
        params.put("device", DeviceUtil.getDeviceId(activity) + "#"
                + DeviceUtil.getDeviceSerial(activity));
        String app_version = DeviceUtil.getVersionName(activity);
        params.put("version", app_version);
        params.put("sdkVersion", sdkVersion);
        String strClientTime = DateFormatUtil.formatDate(new Date(),
                "yyyy-MM-dd HH:mm:ss");
        params.put("clientTime", strClientTime);
        // The signed text is appId, source, packageId and appKey joined with no separator. For
        // example, appId 5, source 1 and packageId 3 give "513" followed by the key.
        StringBuffer strOrigin = new StringBuffer();
        strOrigin.append(params.get("appId"));
        strOrigin.append(params.get("source"));
        strOrigin.append(params.get("packageId"));
        strOrigin.append(appKey);
        params.put("sign", SignUtil.sign(strOrigin.toString()));
        HttpUtil.request(url.toString(), params, HttpUtil.HttpMethod.POST,new InitRequestCallback(activity));
    }
    
    
    public static void handleInitResponse(Activity context,String result){
        
        try {
            // The whole body is decrypted with encryptKey before parsing; a failed decrypt or
            // malformed JSON falls into the catch and reports initFail.
            String res = CryptoUtil.decrypt(result, encryptKey);
            JSONObject object = new JSONObject(res);
            LogUtil.d(res);
            int code = object.getInt("code");
            if (code == 200) {
                String data = object.optString("data");
                JSONObject obj = new JSONObject(data);
                String configStr = obj.optString("configInfo");
                if (configStr != null) {
                    // Replaces the static config with one filled from the server, so channelName
                    // and advChannel below come from the merged values.
                    sdkConfig = ConfigJsonParser.fillConfig(SDKMeltevia
                            .getInstance().getSDKParams(), configStr);
                    LogUtil.e(sdkConfig.toString());
                }
                String updateStr = obj.optString("updateInfo");
                // A missing or empty updateInfo becomes an empty object, which gives updateWay 0
                // and no update.
                JSONObject updateObj = new JSONObject(updateStr.length() == 0 ? "{}" : updateStr);
                int updateWay = updateObj.optInt("updateWay");
                String updatePath = updateObj.optString("updatePath");
                String versionName = updateObj.optString("versionName");
                String app_version = DeviceUtil.getVersionName(context);
                // For example, channelName "abc" and advChannel "7" give "abc_7.apk".
                String fileName = sdkConfig.getValue("channelName") + "_"
                        + sdkConfig.getValue("advChannel") + ".apk";
                // Only ways 3 and 4 with a newer server version open the update screen. They
                // return without reporting success; UpdateDialog reports it later if the user
                // skips. Any other way, or an equal or older version, falls through to success.
                if (updateWay != 0) {
                    if (updateWay == 3) {
                        if (isNewerVersion(versionName, app_version)) {
                            startUpdate(updateWay, updatePath, fileName);
                            return;
                        }
                    } else if (updateWay == 4) {
                        if (isNewerVersion(versionName, app_version)) {
                            startUpdate(updateWay, updatePath, fileName);
                            return;
                        }
                    }
                }
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initCallBack.initSuccess();
                        }
                    });
                    
            } else {
                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        initCallBack.initFail();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initCallBack.initFail();
                }
            });
        }
    }
    
    /**
     * Starts UpdateActivity from the SDK singleton's context, passing the update way, download
     * path and file name as extras.
     */
    private static void startUpdate(int type, String updatePath, String fileName) {
        Intent intent = new Intent(SDKMeltevia.getInstance().getContext(),
                UpdateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("updatePath", updatePath);
        intent.putExtra("fileName", fileName);
        SDKMeltevia.getInstance().getContext().startActivity(intent);
    }
    
    /**
     * Compares dot-separated parts from left to right, padding the shorter version with "0".
     * All-digit parts compare as numbers and others as strings. "1.2.10" against "1.2.9" gives 10
     * > 9, so true; "1.2" against "1.2.0" is equal throughout, so false.
     */
    private static boolean isNewerVersion(String server_version, String app_version) {
        String[] server = server_version.split("\\."), app = app_version.split("\\.");
        for (int i = 0; i < Math.max(server.length, app.length); i++) {
            String s = i < server.length ? server[i] : "0", a = i < app.length ? app[i] : "0";
            int c = s.matches("\\d+") && a.matches("\\d+") ? Long.valueOf(s).compareTo(Long.valueOf(a)) : s.compareTo(a);
            if (c != 0) {
                return c > 0;
            }
        }
        return false;
    }

}
