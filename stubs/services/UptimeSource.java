// Stand-in for the datatransport uptime Clock.
package services;

public interface UptimeSource {
    long getTime();
}
