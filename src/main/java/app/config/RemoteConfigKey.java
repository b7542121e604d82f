/*
 * Lists remote configuration entries, each paired with the string key used to look it up remotely.
 */
package app.config;

public enum RemoteConfigKey {
    APP_VERSION_CONFIG("app_version_config"),
    APP_MAINTENANCE_CONFIG("app_maintenance");

    private final String remoteKey;

    RemoteConfigKey(String remoteKey) {
        this.remoteKey = remoteKey;
    }

    public final String getRemoteKey() {
        return remoteKey;
    }
}
