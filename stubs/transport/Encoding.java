// Stand-in for the datatransport Encoding (the payload's encoding name).
package transport;

public class Encoding {
    public final String name;

    public Encoding(String name) {
        // A null name is kept here, whereas datatransport's Encoding throws NullPointerException.
        this.name = name;
    }
}
