// Stand-in for datatransport's Priority (the code also calls it transport.Priority), with
// PriorityMapping.valueOf over its stored number.
package types;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    public static Priority valueOf(int value) {
        // An unknown value throws ArrayIndexOutOfBoundsException here, whereas datatransport
        // throws IllegalArgumentException.
        return values()[value];
    }
}
