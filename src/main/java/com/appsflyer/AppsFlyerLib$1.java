/*
 * Receives a map result or an error string. On success it merges the result into the stored
 * attribution map, then sends the map as JSON under "deeplinkAttribution" through a static
 * AppsFlyerLib helper and passes it on. On error it sends the same JSON and reports the error, but
 * only while ͺ is set.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1 implements p.a {
    private AppsFlyerLib appsFlyerLib;
    private Map attributionMap;
    private WeakReference contextReference;

    AppsFlyerLib$1(AppsFlyerLib lib, Map map, WeakReference reference) {
        this.appsFlyerLib = lib;
        this.attributionMap = map;
        this.contextReference = reference;
    }

    @Override
    public final void ˎ(Map<String, String> result) {
        // Keys in the result replace equal keys already in the map.
        for (String str : result.keySet())
            this.attributionMap.put(str, result.get(str));
        sendDeepLinkAttribution(this.attributionMap);
        AppsFlyerLib.access$11900(this.attributionMap);
    }

    @Override
    public final void ˋ(String error) {
        if (AppsFlyerLib.ͺ != null) {
            sendDeepLinkAttribution(this.attributionMap);
            AppsFlyerLib.ͺ.onAttributionFailure(error);
        }
    }

    private void sendDeepLinkAttribution(Map<String, String> map) {
        // The context is held weakly; once it is collected nothing is sent.
        if (this.contextReference.get() != null) {
            String str = (new JSONObject(map)).toString();
            AppsFlyerLib.access$10300((Context) this.contextReference.get(), "deeplinkAttribution", str);
        }
    }
}
