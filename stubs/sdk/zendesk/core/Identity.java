// Stand-in for the Zendesk core SDK's Identity.
package zendesk.core;

public interface Identity {
}
