// Stand-in for AppLovin's AppLovinSdk: no SDK and no mediation debugger exist here.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Only logs, where AppLovin's SDK opens its mediation debugger.
     */
    public void showMediationDebugger() {
        Log.i("AppLovinSdk", "The stand-in SDK has no mediation debugger.");
    }
}
