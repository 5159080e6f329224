// Stand-in for the Zendesk messaging SDK's Engine (what answers in the messaging screen).
package zendesk.messaging;

public interface Engine {
}
