// Stand-in for Play Billing's PendingPurchasesParams, passed to the client when it is built.
package app.events;

public class EventTransformer {
    public EventTransformer(int kind) {
    }
}
