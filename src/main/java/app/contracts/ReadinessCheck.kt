/*
 * Annotated single-method contract reporting whether an implementation is ready.
 */
package app.contracts

import K9.x0_2

@x0_2
interface ReadinessCheck<R> {
    fun isReady(): Boolean
}
