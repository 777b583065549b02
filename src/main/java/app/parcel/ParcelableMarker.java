/*
 * Annotation type, itself marked with InternalMarker, that declares no elements.
 */
package app.parcel;

import annotations.InternalMarker;

@InternalMarker
public @interface ParcelableMarker {
}
