/*
 * Defines a package-level visibility on Kotlin's internal descriptor Visibility and shares it as
 * one PACKAGE instance that normalizes to public.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Local.INSTANCE as LocalVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Private.INSTANCE as PrivateVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Public.INSTANCE as PublicVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

class PackageVisibility(name: String, isProtected: Boolean) : Visibility(name, isProtected) {

    /**
     * Compares by identity and returns 0 only for this exact object. It returns 1 when the other
     * side is private or local and -1 for everything else, public and unknown included, so it
     * never returns null.
     */
    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) return 0
        return if (visibility === PrivateVisibility || visibility === LocalVisibility) 1 else -1
    }

    override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }

    override fun normalize(): Visibility {
        return PublicVisibility
    }

    companion object {
        @JvmField
        val PACKAGE = PackageVisibility("package", false)
    }
}
