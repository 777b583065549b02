package registry;

/**
 * Type of the one global handler app.imaging.SharedRegistry holds; its users call no members.
 */
public interface RegistryHandler {
}
