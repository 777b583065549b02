/*
 * Supplies a scope that contributes nothing, paired with a visibility filter whose behaviour is
 * chosen by kind. Each lookup ignores its arguments and returns an empty list. Only isVisibleFrom
 * differs between the three shared instances.
 */
package app.deser.lookup

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedSimpleFunctionDescriptor as v_2
import kotlin.reflect.jvm.internal.impl.name.Name

class NoOpScope(val kind: Int) : ScopeContributor, VisibilityChecker {

    /**
     * FILTERED is kind 0 and DEFAULT is kind 2, so the visibility check treats them alike.
     * UNFILTERED is kind 1.
     */
    companion object {
        @JvmField
        val FILTERED = NoOpScope(0)

        @JvmField
        val UNFILTERED = NoOpScope(1)

        @JvmField
        val DEFAULT = NoOpScope(2)
    }

    /**
     * The class descriptor is never read, so every class yields no nested classes.
     */
    override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<*> {
        return emptyList<Any?>()
    }

    override fun getFunctionsByName(name: Name, classDescriptor: ClassDescriptor): Collection<*> {
        return emptyList<Any?>()
    }

    override fun getFunctions(classDescriptor: ClassDescriptor): Collection<*> {
        return emptyList<Any?>()
    }

    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> {
        return emptyList<Any?>()
    }

    // Kind 1 accepts everything; every other kind rejects entries carrying the marker annotation.
    override fun isVisibleFrom(classDescriptor: ClassDescriptor, classData: v_2): Boolean {
        val z: Boolean
        // A kind outside 0 to 2 falls into the else branch and filters like kind 0.
        when (kind) {
            1 -> z = true
            else -> z = !classData.getAnnotations().hasAnnotation(LookupConstants.ROOT_PACKAGE)
        }
        return z
    }
}
