// Stand-in for the Zendesk messaging SDK's MessagingActivity: a plain chat screen (one TextView); no agent.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import zendesk.configurations.Configuration;

public class MessagingActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Live chat");
        setContentView(text);
    }

    public static class Builder {
        /**
         * The engines are dropped here and show ignores its configurations, unlike the Zendesk
         * SDK, whose chat screen uses both.
         */
        public Builder withEngines(Engine... engines) {
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
