package app.builtins

import app.names.ClassId
import java.util.LinkedHashSet

object BuiltInFqNames {
    /**
     * The LinkedHashSet keeps the order: primitive types first, then the three named classes.
     * Duplicate entries collapse into one.
     */
    val BUILT_IN_FQ_NAMES: Set<ClassId> =
        ((PrimitiveType.TYPES
            .map { m -> BuiltInNames.BUILT_INS_PACKAGE.child(m.typeName) }) + BuiltInClassNames.primaryName
            .toFqName() + BuiltInClassNames.secondaryName
            .toFqName() + BuiltInClassNames.tertiaryName
            .toFqName())
            .map{ c -> ClassId(c.parent(), c.unsafeName.shortName()) }
            .toCollection(LinkedHashSet<ClassId>())
}
