// Stand-in for the Google Mobile Ads mediation adapter wrapper that keeps the adapter listener.
package listeners;

public class ConfigHolder {
    public Object adapterListener;
}
