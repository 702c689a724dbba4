// Stand-in for the billing library's shaded ImmutableList base (its static state).
package collect;

public abstract class BaseList {
    public static final int INIT_STATE = 0;
}
