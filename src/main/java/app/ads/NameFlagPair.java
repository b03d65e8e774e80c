/*
 * Immutable pairing of a name string with an enabled flag.
 */
package app.ads;

public final class NameFlagPair {
    public final boolean enabled;
    public final String name;

    public NameFlagPair(String name, boolean enabled) {
        this.enabled = enabled;
        this.name = name;
    }
}
