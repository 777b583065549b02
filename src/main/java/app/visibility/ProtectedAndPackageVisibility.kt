package app.visibility

import app.visibility.base.LocalVisibility
import app.visibility.base.PrivateVisibility
import app.visibility.base.PublicVisibility
import app.visibility.base.UnknownVisibility
import app.visibility.base.Visibility

class ProtectedAndPackageVisibility(name: String, isProtected: Boolean) : Visibility(name, isProtected) {

    override fun compareVisibility(visibility: Visibility): Int? {
        // Uses equality rather than identity; unlike package visibility, returns null against
        // unknown visibility instead of ranking it.
        if (this == visibility) return 0
        if (visibility === UnknownVisibility) return null
        // Ranks above private and local and below everything else.
        return if (visibility === PrivateVisibility || visibility === LocalVisibility) 1 else -1
    }

    override fun getDisplayName(): String? {
        return "protected/*protected and package*/"
    }

    /**
     * Normalizes to public even though the instance is created as protected.
     */
    override fun normalize(): Visibility {
        return PublicVisibility
    }
    companion object {
        @JvmField
        val PROTECTED_AND_PACKAGE = ProtectedAndPackageVisibility(
            "protected_and_package",
            true
        )
    }
}
