/*
 * Holds a lower and an upper bound of one type, covariant in that type.
 */
package app.priderel

data class ApproximationBounds<out TType>(val lower: TType, val upper: TType)
