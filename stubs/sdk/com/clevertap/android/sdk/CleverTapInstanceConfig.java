// Stand-in for the CleverTap SDK's CleverTapInstanceConfig: holds the account id, token and log level.
package com.clevertap.android.sdk;

import android.content.Context;

public class CleverTapInstanceConfig {
    private final String accountId;
    private final String accountToken;
    private CleverTapAPI.LogLevel debugLevel = CleverTapAPI.LogLevel.OFF;

    private CleverTapInstanceConfig(String accountId, String accountToken) {
        this.accountId = accountId;
        this.accountToken = accountToken;
    }

    public static CleverTapInstanceConfig createInstance(Context context, String accountId, String accountToken) {
        return new CleverTapInstanceConfig(accountId, accountToken);
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Stored but never read, so unlike the SDK it changes no logging.
     */
    public void setDebugLevel(CleverTapAPI.LogLevel debugLevel) {
        this.debugLevel = debugLevel;
    }
}
