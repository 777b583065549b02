package app.marker

import lang.Gated
import lang.Versioned
import meta.Documenting
import meta.Targeting
import java.lang.annotation.Documented
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

/**
 * Base marker annotation.
 */
@Documented
@Targeting
@Documenting
@Retention(RetentionPolicy.CLASS)
@Versioned
@Gated
annotation class MarkerAnnotation
