/*
 * Caches the JVM's available processor count once, at class load.
 */
package app.core;

public abstract class CpuInfo {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
}
