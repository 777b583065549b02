/*
 * Stand-in for DeepAR's ARErrorType (ai.deepar.ar, a native SDK that is not served): the kind of
 * error reported to AREventListener.error. The stand-in only ever reports a refused licence key.
 */
package ai.deepar.ar;

public enum ARErrorType {
    LICENSE_ERROR("license error");

    private final String type;

    ARErrorType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
