/*
 * Describes JsonArray for kotlinx.serialization as a LIST-kind descriptor with its own serial
 * name, delegating element queries to the descriptor of a list of JsonElement values. A single
 * shared INSTANCE is built with that delegate.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind.LIST;
import kotlinx.serialization.json.JsonElementSerializer;

public final class JsonArrayDescriptor implements SerialDescriptor {
    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";
    /**
     * The delegate is the descriptor of ListSerializer(JsonElementSerializer), and all per-element
     * lookups go through it.
     */
    public final SerialDescriptor delegate;

    public JsonArrayDescriptor() {
        JsonElementSerializer serializer = JsonElementSerializer.INSTANCE;
        this.delegate = BuiltinSerializersKt.ListSerializer(serializer).getDescriptor();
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
    public final SerialKind getKind() {
        return LIST.INSTANCE;
    }

    @Override
    public final int getElementsCount() {
        // A list descriptor has one element slot that stands for all items, so the count is fixed
        // at 1 regardless of array length.
        return 1;
    }

    @Override
    public final String getElementName(int i) {
        return this.delegate.getElementName(i);
    }

    @Override
    public final boolean isNullable() {
        // The descriptor reports itself as not nullable, so JSON null is not described by this
        // type.
        return false;
    }

    @Override
    public final List getElementAnnotations(int i) {
        // The delegate is still consulted for index i, but its result is discarded and an empty
        // list is always returned.
        this.delegate.getElementAnnotations(i);
        return Collections.EMPTY_LIST;
    }

    @Override
    public final List getAnnotations() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return this.delegate.getElementDescriptor(i);
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.delegate.isElementOptional(i);
    }
}
