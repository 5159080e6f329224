// Stand-in for the Zopim chat SDK's ZopimChat: keeps the account key and visitor info; no service.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

public class ZopimChat {
    private static String accountKey;
    private static VisitorInfo visitorInfo;

    private ZopimChat() {
    }

    public static synchronized void init(String accountKey) {
        ZopimChat.accountKey = accountKey;
    }

    public static synchronized void setVisitorInfo(VisitorInfo visitorInfo) {
        ZopimChat.visitorInfo = visitorInfo;
    }
}
