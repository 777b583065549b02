/*
 * Stand-in for the InMobi SDK request status passed to failure callbacks; the stand-in ads never
 * fail to load.
 */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
