package app.priderel

import descriptors.ValueDescriptor
import typeref.TypeSubstitutor

/**
 * Holds one type parameter with its in- and out-projection substitutors.
 */
internal class ParameterProjections(val typeParameter: ValueDescriptor, val inProjection: TypeSubstitutor, val outProjection: TypeSubstitutor)
