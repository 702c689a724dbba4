// Stand-in for the settings of an inlined library progress indicator (AnimatorCallbackAdapter kind 5).
package indicator;

public class IndicatorSettings {
    public int[] entries = new int[0];
}
