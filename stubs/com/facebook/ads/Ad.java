/*
 * Stand-in for the Meta Audience Network SDK ad interface, passed to every listener event.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
