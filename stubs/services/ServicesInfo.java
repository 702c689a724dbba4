// Stand-in for the Play services version constant (GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE).
package services;

public final class ServicesInfo {
    public static final int versionCode = 12451000;
}
