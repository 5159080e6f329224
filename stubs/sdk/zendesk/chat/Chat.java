// Stand-in for the Zendesk Chat SDK singleton: keeps the account key; no service.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private String accountKey;

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
    }
}
