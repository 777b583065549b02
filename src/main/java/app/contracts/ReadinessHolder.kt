/*
 * Combines ReadinessCheck with c1_2 and adds no members of its own.
 */
package app.contracts

import K9.c1_2

interface ReadinessHolder<R> : ReadinessCheck<R>, c1_2 {
}
