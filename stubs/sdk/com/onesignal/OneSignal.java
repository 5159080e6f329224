// Stand-in for the OneSignal 3.x SDK: no push service. Before init the state is null (as the real
// SDK); after init the device is not subscribed and has no player id. init saves the app id where
// the real SDK keeps it (shared preferences "OneSignal", key "GT_APP_ID").
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static OSPermissionSubscriptionState state;

    private OneSignal() {
    }

    public static synchronized void init(Context context, String googleProjectNumber, String oneSignalAppId) {
        if (state == null) state = new OSPermissionSubscriptionState(new OSSubscriptionState(false, null));
        context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE).edit().putString("GT_APP_ID", oneSignalAppId).apply();
    }

    public static synchronized OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return state;
    }
}
