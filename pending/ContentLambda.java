package unnamed;

/**
 * Holds two composable bodies selected by kind: kind 0 emits the layout node itself, and any other
 * kind wraps a kind-0 instance in a provided value.
 */
public final class ContentLambda implements SuspendFunction2 {
    public final byte kind;
    public final LayoutCoordinates modifier;
    public final MutableValue valueState;

    public ContentLambda(LayoutCoordinates modifier, MutableValue valueState, byte kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableValue valueState = this.valueState;
        LayoutCoordinates modifier = this.modifier;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // Bit 0 of changed reports whether this group is forced; a low-two-bit value of 2
                // means the inputs are unchanged, so the body can be skipped.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Object remembered = composer.rememberedValue();
                    TypeKey empty = Composables.empty;
                    if (remembered == empty) {
                        remembered = new SlotHolder((byte) 8);
                        composer.updateRememberedValue(remembered);
                    }

                    ValueSink sink = (ValueSink) remembered;
                    ComposeModifier boxModifier = BoxKt.box(Alignments.CENTER, false, sink);
                    boolean coordinatesChanged = composer.changed(modifier);
                    Object captured = composer.rememberedValue();
                    // The capture lambda is rebuilt only when modifier changed or on first
                    // composition, so an unchanged modifier keeps the same remembered instance.
                    if (coordinatesChanged || captured == empty) {
                        captured = new CaptureLambda(modifier, (byte) 0);
                        composer.updateRememberedValue(captured);
                    }

                    ComposeModifier combined = ModifierKt.then(boxModifier, (ValueSink) captured);
                    float alpha;
                    // A node whose position cannot yet be calculated is drawn fully transparent,
                    // not removed, so it still takes part in layout.
                    if (modifier.getCanCalculatePosition()) {
                        alpha = 1.0F;
                    } else {
                        alpha = 0.0F;
                    }

                    // A graphics layer is added only when alpha differs from 1, so the common
                    // visible case has no extra layer.
                    if (alpha != 1.0F) {
                        combined = NumberUtils.graphicsLayer(combined, 0.0F, 0.0F, alpha, 0.0F, 0L, null, true, 0L, 0L, 1044475);
                    }

                    // The content is read from valueState on every run, so replacing the stored
                    // lambda changes what is composed inside the node.
                    SuspendFunction2 content = (SuspendFunction2) valueState.getValue();
                    Object policy = composer.rememberedValue();
                    if (policy == empty) {
                        policy = MeasurePolicies.DEFAULT;
                        composer.updateRememberedValue(policy);
                    }

                    MeasurePolicy measurePolicy = (MeasurePolicy) policy;
                    int keyHash = Long.hashCode(composer.compositeKeyHash);
                    Density density = composer.currentDensity();
                    ComposeModifier materialized = CoroutineUtils.withModifier(composer, combined);
                    NoOpSupplier.INSTANCE.getClass();
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused and only its properties are updated.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(SimpleSupplier.NODE_FACTORY);
                    } else {
                        composer.useNode();
                    }

                    // Measure policy, density and key hash are set before endUpdate, and the
                    // modifier after it; this order is kept from the shown sequence.
                    Updater.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy);
                    Updater.set(ComposeUiNode.SetDensity, composer, density);
                    Integer boxedKeyHash = keyHash;
                    Updater.set(ComposeUiNode.SetCompositeKeyHash, composer, boxedKeyHash);
                    Updater.endUpdate(composer);
                    Updater.set(ComposeUiNode.SetModifier, composer, materialized);
                    content.invoke(composer, 0);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            default: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // Provides Boolean.TRUE to the kind-0 content; 1022273628 is the key for the
                    // composable lambda, and 56 is passed as the changed mask.
                    ComposeProviders.provideAll(ProvidedValueFactory.INSTANCE.provides(Boolean.TRUE), ComposeRuntime.composableLambda(1022273628, new ContentLambda(modifier, valueState, (byte) 0), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
        }
    }
}
