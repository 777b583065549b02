/*
 * Empty package-private interface whose only content is ClassRetainedAnnotation.
 */
package com.google.android.datatransport.runtime;

import annotation.ClassRetainedAnnotation;

@ClassRetainedAnnotation
interface y_2 {}
