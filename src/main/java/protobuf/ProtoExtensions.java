/*
 * Declares protobuf-lite extensions on Kotlin metadata messages and adds them all to a registry.
 * Most attach repeated Annotation messages to class, constructor, function, property, enum entry,
 * value parameter, type and type parameter messages. One adds an int32 to packages, and one adds a
 * single annotation argument value to properties. registerExtensions must be called on the
 * registry used for parsing, or these fields are not read as these extensions.
 */
package protobuf;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public abstract class ProtoExtensions {
    /**
     * Integer payload on package messages under field number 151.
     */
    public static final GeneratedMessageLite.GeneratedExtension intExtension = GeneratedMessageLite.newSingularGeneratedExtension(
            ProtoBuf.Package.getDefaultInstance(),
            0,
            null,
            null,
            151,
            WireFormat.FieldType.INT32,
            Integer.class);

    /**
     * Field 150 is reused across containing messages; the registry keys extensions by containing
     * type and number, so they do not clash. The null enum map and false packed flag hold for
     * every repeated Annotation extension here.
     */
    public static final GeneratedMessageLite.GeneratedExtension extensionB = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Class.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class);

    /**
     * Each repeated extension below differs only in its containing message and, for properties,
     * its field number.
     */
    public static final GeneratedMessageLite.GeneratedExtension extensionC = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Constructor.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension extensionD = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Function.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class);

    /**
     * Property carries four extensions on distinct numbers: 150 here, 151 for the single value,
     * and 152 and 153 for the two other annotation lists.
     */
    public final static GeneratedMessageLite.GeneratedExtension extensionE = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension extensionF = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            152,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension extensionG = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            153,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class);

    /**
     * Singular message extension whose default is the empty Argument.Value instance, so reading it
     * when absent gives that instance rather than null.
     */
    public final static GeneratedMessageLite.GeneratedExtension extensionH = GeneratedMessageLite.newSingularGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
            ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
            null,
            151,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.Argument.Value.class);

    public final static GeneratedMessageLite.GeneratedExtension extensionI = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.EnumEntry.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension extensionJ = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.ValueParameter.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension extensionK = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Type.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension extensionL = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.TypeParameter.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class);

    /**
     * Adds all twelve extensions; a registry must hold them before parsing for these fields to be
     * read as extensions.
     */
    public static void registerExtensions(ExtensionRegistryLite registry) {
        registry.add(intExtension);
        registry.add(extensionB);
        registry.add(extensionC);
        registry.add(extensionD);
        registry.add(extensionE);
        registry.add(extensionF);
        registry.add(extensionG);
        registry.add(extensionH);
        registry.add(extensionI);
        registry.add(extensionJ);
        registry.add(extensionK);
        registry.add(extensionL);
    }
}
