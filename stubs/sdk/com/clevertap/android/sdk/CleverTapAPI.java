// Stand-in for the CleverTap SDK's CleverTapAPI: keeps listeners, sends nothing. getDefaultInstance
// answers null (as the real one without manifest credentials) until instanceWithConfig made an instance.
// getGlobalInstance answers the instance made for that account id. The inbox is always empty; initializeInbox calls back inboxDidInitialize; showAppInbox opens nothing.
package com.clevertap.android.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.clevertap.android.sdk.displayunits.DisplayUnitListener;
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CleverTapAPI {

    /**
     * Only OFF is defined here; the CleverTap SDK's LogLevel also has INFO, DEBUG and VERBOSE.
     */
    public enum LogLevel {
        OFF
    }

    private static CleverTapAPI defaultInstance;
    private static final Map<String, CleverTapAPI> instances = new HashMap<>();

    private final String cleverTapId = "__" + UUID.randomUUID().toString().replace("-", "");
    private CTPushNotificationListener pushNotificationListener;
    private CTInboxListener inboxListener;
    private DisplayUnitListener displayUnitListener;

    private CleverTapAPI() {
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        return defaultInstance;
    }

    public static synchronized CleverTapAPI instanceWithConfig(Context context, CleverTapInstanceConfig config) {
        if (defaultInstance == null) defaultInstance = new CleverTapAPI();
        // Every config maps to the one shared instance here, whatever its account id, whereas the
        // CleverTap SDK makes a separate instance for each account id.
        instances.put(config.getAccountId(), defaultInstance);
        return defaultInstance;
    }

    public static synchronized CleverTapAPI getGlobalInstance(Context context, String accountId) {
        return instances.get(accountId);
    }

    public static void createNotificationChannel(Context context, String channelId, CharSequence channelName,
                                                 String channelDescription, int importance, boolean showBadge) {
        if (Build.VERSION.SDK_INT < 26) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        channel.setShowBadge(showBadge);
        manager.createNotificationChannel(channel);
    }

    public void setCTPushNotificationListener(CTPushNotificationListener listener) {
        pushNotificationListener = listener;
    }

    public void setCTNotificationInboxListener(CTInboxListener listener) {
        inboxListener = listener;
    }

    public void setDisplayUnitListener(DisplayUnitListener listener) {
        displayUnitListener = listener;
    }

    public void initializeInbox() {
        new Handler(Looper.getMainLooper()).post(() -> {
            CTInboxListener listener = inboxListener;
            if (listener != null) listener.inboxDidInitialize();
        });
    }

    public String getCleverTapID() {
        return cleverTapId;
    }

    /**
     * The setting is ignored, so nothing is collected or reported.
     */
    public void enableDeviceNetworkInfoReporting(boolean value) {
    }

    public void pushFcmRegistrationId(String fcmId, boolean register) {
    }

    public void pushEvent(String eventName, Map<String, Object> eventActions) {
    }

    public void pushChargedEvent(HashMap<String, Object> chargeDetails, ArrayList<HashMap<String, Object>> items) {
    }

    public void pushProfile(Map<String, Object> profile) {
    }

    public int getInboxMessageUnreadCount() {
        return 0;
    }

    public void showAppInbox(CTInboxStyleConfig styleConfig) {
    }
}
