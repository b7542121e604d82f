// Stand-in for Mapbox common's SdkInformation (com.mapbox.common, not served): name, version, package.
package com.mapbox.common;

public final class SdkInformation {
    private final String name;
    private final String version;
    private final String packageName;

    public SdkInformation(String name, String version, String packageName) {
        this.name = name;
        this.version = version;
        this.packageName = packageName;
    }
}
