// Stand-in for datatransport's SynchronizationGuard.CriticalSection (work run inside the store's
// transaction).
package synchronization;

public interface TaskSupplier {
    Object execute();
}
