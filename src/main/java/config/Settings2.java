/*
 * Holds one public mutable flag that starts false, as Java boolean fields do.
 */
package config;

public final class Settings2 {
    public boolean enabled;
}
