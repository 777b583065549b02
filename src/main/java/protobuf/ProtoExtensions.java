package protobuf;

import metadata.ValueParameterProto;
import metadata.EnumEntryProto;
import metadata.FunctionProto;
import metadata.FeatureRequest;
import metadata.PropertyProto;
import metadata.AnnotationValueProto;
import metadata.AnnotationProto;
import metadata.ClassProto;
import metadata.ConstructorProto;
import metadata.TypeProto;
import metadata.TypeParameterProto;

import kotlin.reflect.jvm.internal.impl.protobuf.U;
import kotlin.reflect.jvm.internal.impl.protobuf.k_2;
import kotlin.reflect.jvm.internal.impl.protobuf.s_2;
import kotlin.reflect.jvm.internal.impl.protobuf.t_2;

/**
 * Extension descriptors attached to metadata messages; each pairs a containing message type, a
 * field number and a payload type.
 */
public abstract class ProtoExtensions {
    /**
     * Integer payload on feature requests under field number 151.
     */
    public static final s_2 intExtension = t_2.c(
            FeatureRequest.defaultInstance,
            0,
            null,
            151,
            U.INT32,
            Integer.class);

    /**
     * Annotation messages on classes use field 150; the same number is reused on other containers,
     * which is allowed because extension numbers are scoped per containing message.
     */
    public static final s_2 extensionB = t_2.b(
            ClassProto.defaultInstance,
            AnnotationProto.defaultInstance,
            150,
            U.MESSAGE,
            AnnotationProto.class);

    public static final s_2 extensionC = t_2.b(
            ConstructorProto.defaultInstance,
            AnnotationProto.defaultInstance,
            150,
            U.MESSAGE,
            AnnotationProto.class);

    public static final s_2 extensionD = t_2.b(
            FunctionProto.defaultInstance,
            AnnotationProto.defaultInstance,
            150,
            U.MESSAGE,
            AnnotationProto.class);

    /**
     * Property annotations live in three separate fields, 150, 152 and 153, so they must stay
     * distinct numbers on the property message.
     */
    public final static s_2 extensionE = t_2.b(
            PropertyProto.defaultInstance,
            AnnotationProto.defaultInstance,
            150,
            U.MESSAGE,
            AnnotationProto.class);

    public final static s_2 extensionF = t_2.b(
            PropertyProto.defaultInstance,
            AnnotationProto.defaultInstance,
            152,
            U.MESSAGE,
            AnnotationProto.class);

    public final static s_2 extensionG = t_2.b(
            PropertyProto.defaultInstance,
            AnnotationProto.defaultInstance,
            153,
            U.MESSAGE,
            AnnotationProto.class);

    /**
     * Annotation value on properties under field 151; it must not collide with the other property
     * fields 150, 152 and 153.
     */
    public final static s_2 extensionH = t_2.c(
            PropertyProto.defaultInstance,
            AnnotationValueProto.defaultInstance,
            AnnotationValueProto.defaultInstance,
            151,
            U.MESSAGE,
            AnnotationValueProto.class);

    public final static s_2 extensionI = t_2.b(
            EnumEntryProto.defaultInstance,
            AnnotationProto.defaultInstance,
            150,
            U.MESSAGE,
            AnnotationProto.class);

    public final static s_2 extensionJ = t_2.b(
            ValueParameterProto.defaultInstance,
            AnnotationProto.defaultInstance,
            150,
            U.MESSAGE,
            AnnotationProto.class);

    public final static s_2 extensionK = t_2.b(
            TypeProto.defaultInstance,
            AnnotationProto.defaultInstance,
            150,
            U.MESSAGE,
            AnnotationProto.class);

    public final static s_2 extensionL = t_2.b(
            TypeParameterProto.defaultInstance,
            AnnotationProto.defaultInstance,
            150,
            U.MESSAGE,
            AnnotationProto.class);

    /**
     * Every descriptor must be added here before parsing, or its fields are kept as unknown data
     * instead of typed extensions. Adding a new extension without registering it has that effect.
     */
    public static void registerExtensions(k_2 registry) {
        registry.a(intExtension);
        registry.a(extensionB);
        registry.a(extensionC);
        registry.a(extensionD);
        registry.a(extensionE);
        registry.a(extensionF);
        registry.a(extensionG);
        registry.a(extensionH);
        registry.a(extensionI);
        registry.a(extensionJ);
        registry.a(extensionK);
        registry.a(extensionL);
    }
}
