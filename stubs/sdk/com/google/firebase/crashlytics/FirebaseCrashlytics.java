// Stand-in for Firebase Crashlytics: accepts the user id and log lines and sends nothing.
package com.google.firebase.crashlytics;

import androidx.annotation.NonNull;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(@NonNull String identifier) {
    }

    public void log(@NonNull String message) {
    }
}
