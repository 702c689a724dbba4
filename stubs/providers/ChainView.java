// Stand-in for an AndroidX core view over a chain starting at one node.
package providers;

public class ChainView {
    public final ChainNode start;

    public ChainView(ChainNode start) {
        this.start = start;
    }
}
