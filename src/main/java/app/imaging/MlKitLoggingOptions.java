/*
 * Field-less value type: equals accepts any MlKitLoggingOptions, so all instances are
 * interchangeable, the constant hashCode stays consistent with that, and toString returns a fixed
 * description.
 */
package app.imaging;

public final class MlKitLoggingOptions {
    @Override
    public int hashCode() {
        return 1269983555;
    }

    @Override
    public String toString() {
        return "MLKitLoggingOptions{libraryName=vision-common, enableFirelog=true, firelogEventType=1}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MlKitLoggingOptions) {
            return true;
        }
        return false;
    }
}
