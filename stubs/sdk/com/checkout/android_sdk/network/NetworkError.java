// Stand-in for Checkout.com Frames' NetworkError (the stand-in never has one: it has no network).
package com.checkout.android_sdk.network;

public class NetworkError extends Exception {
    public NetworkError(String message) {
        super(message);
    }
}
