/*
 * Each call returns a new random version 4 UUID, exposed as a () -> UUID function.
 */
package app.delegate

import java.util.UUID

object RandomUuidGenerator : () -> UUID {
        override fun invoke(): UUID {
            return UUID.randomUUID()
        }
    }
