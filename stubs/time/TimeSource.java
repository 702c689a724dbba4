// Stand-in for the datatransport Clock (getTime), both the wall-time and the uptime one (the code
// also calls the latter services.UptimeSource, and the event store's clock is the same).
package time;

public interface TimeSource {
    long getTime();
}
