// Stand-in for the Google Mobile Ads mediation network adapter (MediationAdapter).
package adapters;

public interface NetworkAdapter {
}
