/*
 * One global, mutable RegistryHandler slot, which stays null until some code assigns it.
 */
package app.imaging;

import registry.RegistryHandler;

public abstract class SharedRegistry {
    public static RegistryHandler handler;
}
