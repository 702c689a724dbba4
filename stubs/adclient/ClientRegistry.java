// Stand-in for the Google Mobile Ads client singletons that hold the flag registry and build info.
package adclient;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final FlagRegistry flagRegistry = new FlagRegistry();
    public final BuildInfo buildInfo = new BuildInfo();
}
