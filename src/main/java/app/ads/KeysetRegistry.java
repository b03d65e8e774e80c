/*
 * Deprecated interface that exposes a keyset factory and a monitoring registry.
 */
package app.ads;

@Deprecated
public interface KeysetRegistry {
    PrimitiveFactory getKeysetFactory();

    MonitoringKeysetInfo getRegistry();
}
