/*
 * Builds a JSON array holding one entry object (channelId 1, an app id and an app key) and
 * attaches its text to the given intent under "advs", returning that same intent.
 */
package com.meltevia.integrate.helper;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdvHelper {
    public static Intent attachAdvs(Intent intent){
        JSONArray advData = new JSONArray();
        JSONObject tencent = new JSONObject();
        try {
            tencent.put("channelId", 1);
            tencent.put("appId", "YOUR_ADV_APP_ID");
            tencent.put("appKey", "YOUR_ADV_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        advData.put(tencent);
        intent.putExtra("advs", advData.toString());
        return intent;
    }
}
