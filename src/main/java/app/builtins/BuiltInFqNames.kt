package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.ClassId
import java.util.LinkedHashSet

object BuiltInFqNames {
    /**
     * The LinkedHashSet keeps the order: number primitive types first, then String, Boolean and Enum.
     * Duplicate entries collapse into one.
     */
    val BUILT_IN_FQ_NAMES: Set<ClassId> =
        ((PrimitiveType.NUMBER_TYPES
            .map { m -> StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(m.typeName) }) + StandardNames.FqNames.string
            .toSafe() + StandardNames.FqNames._boolean
            .toSafe() + StandardNames.FqNames._enum
            .toSafe())
            .map{ c -> ClassId(c.parent(), c.toUnsafe().shortName()) }
            .toCollection(LinkedHashSet<ClassId>())
}
