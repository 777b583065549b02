package app.editor;

import com.google.firebase.encoders.FieldDescriptor;

/**
 * The field descriptors MapEntryEncoder writes a map entry with: the key as field 1, the value
 * as field 2.
 */
public final class y_2 {
    public static final FieldDescriptor g =
            FieldDescriptor.builder("key").withProperty(new PropertyTag(1)).build();
    public static final FieldDescriptor h =
            FieldDescriptor.builder("value").withProperty(new PropertyTag(2)).build();
}
