// Stand-in for the Facebook SDK entry point: never initialised here (no app id), so isInitialized() is false.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static synchronized boolean isInitialized() {
        return false;
    }
}
