// Stand-in for the datatransport wall-time Clock.
package time;

public interface TimeSource {
    long getTime();
}
