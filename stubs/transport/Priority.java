// Stand-in for the datatransport Priority.
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
