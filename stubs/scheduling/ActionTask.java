// Stand-in for datatransport's small lambda classes (the cursor function of the dropped-event read,
// the critical section of a schedule run); there is no event store here to act on, so each yields
// nothing.
package scheduling;

import synchronization.TaskSupplier;

public class ActionTask implements TaskSupplier {
    public final int kind;

    public ActionTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
    }

    public Object apply(Object input) {
        return null;
    }

    @Override
    public Object execute() {
        return null;
    }
}
