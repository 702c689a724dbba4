// Stand-in for an inlined library progress-indicator animation state (AnimatorCallbackAdapter kind 5).
package indicator;

public class AnimationEndListener {
    public int currentIndex;
    public IndicatorSettings settings = new IndicatorSettings();
    public boolean dirty;
}
