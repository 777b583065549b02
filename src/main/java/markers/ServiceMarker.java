/*
 * Marker annotation with no elements, itself annotated with MetaAnnotation.
 */
package markers;

import meta.MetaAnnotation;

@MetaAnnotation
public @interface ServiceMarker {}
