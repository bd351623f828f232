// Stand-in for Fabric's kit base class (not served): a component handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
