/*
 * Empty marker interface annotated x0_2; other contracts extend it.
 */
package app.contracts

import K9.x0_2

@x0_2
interface AnnotatedMarker {

}
