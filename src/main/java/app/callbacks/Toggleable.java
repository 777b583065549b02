/*
 * Annotation descriptor that also reports, through isEnabled, whether it is turned on.
 */
package app.callbacks;

import app.ui.model.AnnotationDescriptor;

public interface Toggleable extends AnnotationDescriptor {
    boolean isEnabled();
}
