package app.ui.model;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * An annotation set that holds one marker annotation (e.g. the enhanced nullability or mutability
 * name): only its presence matters. It finds that one name and no other, is never empty, and
 * iterates as empty.
 */
public final class AnnotationHolder implements AnnotationSet {
    private final FqName fqName;

    private final AnnotationDescriptor marker = new AnnotationDescriptor() {
        @Override
        public Map getArguments() {
            return Collections.emptyMap();
        }

        @Override
        public FqName getFqName() {
            return fqName;
        }

        @Override
        public SourceElement getSource() {
            return SourceElement.NO_SOURCE;
        }

        @Override
        public KotlinType getType() {
            throw new IllegalStateException("Only the presence of " + fqName + " matters; it has no type");
        }
    };

    public AnnotationHolder(FqName fqName) {
        this.fqName = fqName;
    }

    @Override
    public AnnotationDescriptor findAnnotation(FqName name) {
        return fqName.equals(name) ? marker : null;
    }

    @Override
    public boolean hasAnnotation(FqName name) {
        return fqName.equals(name);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Iterator<AnnotationDescriptor> iterator() {
        return Collections.emptyIterator();
    }
}
