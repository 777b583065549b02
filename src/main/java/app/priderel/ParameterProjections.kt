/*
 * Groups a type parameter with two substitutors named for its in and out projections.
 */
package app.priderel

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

internal class ParameterProjections(val typeParameter: TypeParameterDescriptor, val inProjection: TypeSubstitutor, val outProjection: TypeSubstitutor)
