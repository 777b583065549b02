/*
 * Source-only marker annotation carrying d0_2, with no members.
 */
package app.markers2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import l.d0_2;

@d0_2
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyMarkerD
{
}
