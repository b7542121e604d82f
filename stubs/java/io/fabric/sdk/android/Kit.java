// Stand-in for Fabric's Kit (io.fabric, not served): the type that Fabric.Builder.kits takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
