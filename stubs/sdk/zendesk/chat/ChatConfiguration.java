// Stand-in for the Zendesk Chat SDK's ChatConfiguration: the chat screen options.
package zendesk.chat;

import zendesk.configurations.Configuration;

public class ChatConfiguration implements Configuration {
    private final boolean agentAvailabilityEnabled;

    private ChatConfiguration(boolean agentAvailabilityEnabled) {
        this.agentAvailabilityEnabled = agentAvailabilityEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unlike the Zendesk builder, this stub offers only the agent-availability option.
     */
    public static class Builder {
        private boolean agentAvailabilityEnabled = true;

        public Builder withAgentAvailabilityEnabled(boolean agentAvailabilityEnabled) {
            this.agentAvailabilityEnabled = agentAvailabilityEnabled;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(agentAvailabilityEnabled);
        }
    }
}
