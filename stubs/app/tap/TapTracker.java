// Stand-in for a library's tap tracker (time of the last tap, whether the next tap is a quick
// follow-up within 300 ms, the tap handler), as ModeTouchListener's library default kind reaches it.
package app.tap;

public class TapTracker {
    public long lastTapTime;
    public boolean quickTap;

    public void handleTap() {
    }
}
