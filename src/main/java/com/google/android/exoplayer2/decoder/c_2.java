/*
 * Empty marker annotation for type uses, kept only in source and javadoc, and dropped by the
 * compiler.
 */
package com.google.android.exoplayer2.decoder;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface c_2 {}
