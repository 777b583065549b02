/*
 * Picks the single extension whose type matches. A second match fails the check at once, and no
 * match (an empty collection included) throws IllegalStateException, so callers get exactly one
 * extension or an exception.
 */
package app.imaging

import extensions.Extension
import extensions.ExtensionType

object ExtensionLookup {
    fun findSingleExtension(
        extensions: Collection<Extension>,
        extensionType: ExtensionType
    ): Extension {
        var result: Extension? = null
        for (extension in extensions) {
            if (extension.type != extensionType) {
                continue
            }
            check(result == null) { "Multiple extensions handle the same extension type: $extensionType" }
            result = extension
        }
        return result
            ?: throw IllegalStateException("No extensions handle the extension type: $extensionType")
    }
}
