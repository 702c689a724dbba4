// Stand-in for the datatransport Transformer (event to bytes).
package functions;

public interface Transformer {
}
