// Test hook of the Checkout.com Frames stand-in: card tokenisation is DECLINED (onError, errorType
// "card_declined") unless a test calls FramesTestHooks.approve(true) (and approve(false) afterwards;
// the flag is static). Nothing else approves.
package com.checkout.android_sdk;

public final class FramesTestHooks {
    private static volatile boolean approved = false;

    private FramesTestHooks() {
    }

    public static void approve(boolean value) {
        approved = value;
    }

    public static boolean isApproved() {
        return approved;
    }
}
