// Stand-in for Checkout.com Frames' Environment.
package com.checkout.android_sdk.Utils;

public enum Environment {
    SANDBOX,
    LIVE
}
