package unnamed;

import java.util.List;

/**
 * Describes a JSON array as a list whose single element kind is the JSON element serializer;
 * everything except name, kind and annotations goes to the list descriptor.
 */
public final class JsonArrayDescriptor implements ElementDescriptor {
    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";
    public final ListElementDescriptor delegate;

    public JsonArrayDescriptor() {
        ElementSerializer serializer = ElementSerializer.INSTANCE;
        this.delegate = new ListElementDescriptor(ElementSerializer.descriptor);
    }

    @Override
    public final int getElementIndex(String name) {
        return this.delegate.getElementIndex(name);
    }

    @Override
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public final ElementKind getKind() {
        return StructureKinds.LIST;
    }

    @Override
    public final int getElementsCount() {
        return 1;
    }

    @Override
    public final String getElementName(int i) {
        return this.delegate.getElementName(i);
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final List getElementAnnotations(int i) {
        // Called only for the index check the delegate may apply; its result is dropped and the
        // shared list is returned instead.
        this.delegate.getElementAnnotations(i);
        return d40.f;
    }

    @Override
    public final List getAnnotations() {
        return d40.f;
    }

    @Override
    public final ElementDescriptor getElementDescriptor(int i) {
        return this.delegate.getElementDescriptor(i);
    }
}
