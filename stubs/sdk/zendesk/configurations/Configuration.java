// Stand-in for the Zendesk SDKs' Configuration (options handed to a Zendesk screen).
package zendesk.configurations;

public interface Configuration {
}
