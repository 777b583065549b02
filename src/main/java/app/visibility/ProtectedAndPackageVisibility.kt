/*
 * Defines a protected-and-package visibility on Kotlin's internal descriptor Visibility. It is
 * flagged as protected through the constructor, exposed as a single PROTECTED_AND_PACKAGE instance
 * and normalized to public.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Local.INSTANCE as LocalVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Private.INSTANCE as PrivateVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Public.INSTANCE as PublicVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Unknown.INSTANCE as UnknownVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

class ProtectedAndPackageVisibility(name: String, isProtected: Boolean) : Visibility(name, isProtected) {

    /**
     * This checks equality with == rather than identity and returns null for the unknown
     * visibility, meaning the two cannot be ranked. Private and local rank below it (1) and all
     * others rank above it (-1).
     */
    override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) return 0
        if (visibility === UnknownVisibility) return null
        return if (visibility === PrivateVisibility || visibility === LocalVisibility) 1 else -1
    }

    override fun getInternalDisplayName(): String {
        return "protected/*protected and package*/"
    }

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
