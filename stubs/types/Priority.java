// Stand-in for datatransport's Priority (the code also calls it transport.Priority), with
// PriorityMapping.valueOf (b) over its stored number.
package types;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    public static Priority b(int value) {
        return values()[value];
    }
}
