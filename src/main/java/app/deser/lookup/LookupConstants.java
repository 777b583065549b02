package app.deser.lookup;

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class LookupConstants {

    /**
     * The FqName of the platform-dependent marker annotation (kotlin-reflect's
     * PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME).
     */
    public static final FqName ROOT_PACKAGE = PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME();
}
