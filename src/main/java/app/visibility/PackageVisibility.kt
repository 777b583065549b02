package app.visibility

import app.visibility.base.LocalVisibility
import app.visibility.base.PrivateVisibility
import app.visibility.base.PublicVisibility
import app.visibility.base.Visibility

class PackageVisibility(name: String, isProtected: Boolean) : Visibility(name, isProtected) {

    /**
     * Equal only to itself; ranks above private and local, below every other visibility, including
     * unknown.
     */
    override fun compareVisibility(visibility: Visibility): Int? {
        if (this === visibility) return 0
        return if (visibility === PrivateVisibility || visibility === LocalVisibility) 1 else -1
    }

    override fun getDisplayName(): String? {
        return "public/*package*/"
    }

    /**
     * Treated as public outside this comparison.
     */
    override fun normalize(): Visibility {
        return PublicVisibility
    }

    companion object {
        @JvmField
        val PACKAGE = PackageVisibility("package", false)
    }
}
