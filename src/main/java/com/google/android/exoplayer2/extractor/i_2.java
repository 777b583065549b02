/*
 * Deprecated interface whose sole content is a nested, documented type-use annotation kept only in
 * source, never in bytecode.
 */
package com.google.android.exoplayer2.extractor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
public interface i_2 {

  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  @interface a_2 {}
}
