// Stand-in for an AndroidX core linked node (the next node of a chain) the compat wrapper walks.
package providers;

public class ChainNode {
    public Object next;
}
