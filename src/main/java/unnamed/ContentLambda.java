/*
 * Composes popup content, and kind sets the role of each instance. Kind 0 builds a Layout node
 * whose modifier adds semantics and reports size changes to a CaptureLambda over popup. The same
 * modifier hides the content with alpha 0 until popup can calculate its position. The children are
 * whatever Function2 contentState holds at that moment. Any other kind provides
 * LocalIsInPopupLayout as true and composes a kind-0 instance inside it. That instance gets the
 * same popup and contentState, so the layout is composed under that local.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final byte kind;
    public final PopupHost popup;
    public final MutableState contentState;

    public ContentLambda(PopupHost popup, MutableState contentState, byte kind) {
        this.kind = kind;
        this.popup = popup;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object composable, Object flags) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState contentState = this.contentState;
        PopupHost popup = this.popup;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composable;
                int changed = (Integer) flags;
                // Bit 0 of changed is passed as the flags. A low-two-bit value other than 2 counts
                // as a parameter change. When shouldExecute returns false, the whole group is
                // skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Three rememberedValue reads follow in a fixed order, and each takes the next
                    // slot. Adding, removing or reordering one would hand the wrong stored object
                    // to the casts below.
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        // On the first composition one SlotHolder is stored as the semantics
                        // block, and later runs reuse it.
                        remembered = new SlotHolder((byte) 8);
                        composer.updateRememberedValue(remembered);
                    }

                    Function1 sink = (Function1) remembered;
                    Modifier boxModifier = SemanticsModifierKt.semantics(Modifier.Companion, false, sink);
                    boolean popupChanged = composer.changed(popup);
                    Object captured = composer.rememberedValue();
                    // The capture lambda is rebuilt only when popup changed or on first
                    // composition, so an unchanged popup keeps the same remembered instance.
                    if (popupChanged || captured == empty) {
                        captured = new CaptureLambda(popup, (byte) 0);
                        composer.updateRememberedValue(captured);
                    }

                    Modifier combined = OnRemeasuredModifierKt.onSizeChanged(boxModifier, (Function1) captured);
                    float alpha;
                    // Alpha stays 0 until popup can calculate its position, so the content is
                    // still laid out and reports its size but is not visible. At alpha 1 no alpha
                    // modifier is added.
                    if (popup.getCanCalculatePosition()) {
                        alpha = 1.0F;
                    } else {
                        alpha = 0.0F;
                    }

                    if (alpha != 1.0F) {
                        combined = AlphaKt.alpha(combined, alpha);
                    }

                    // The content is read from contentState on every run, so replacing the stored
                    // lambda changes what is composed inside the node.
                    Function2 content = (Function2) contentState.getValue();
                    Object policy = composer.rememberedValue();
                    if (policy == empty) {
                        // The fixed MeasurePolicies.DEFAULT is stored once, so the same policy
                        // object reaches Layout on each run.
                        policy = MeasurePolicies.DEFAULT;
                        composer.updateRememberedValue(policy);
                    }

                    MeasurePolicy measurePolicy = (MeasurePolicy) policy;
                    LayoutKt.Layout(content, combined, measurePolicy, composer, 0, 0);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            default: {
                Composer composer = (Composer) composable;
                int changed = (Integer) flags;
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    // The inner kind-0 instance gets the same popup and contentState, so both
                    // modes read the same state.
                    CompositionLocalKt.CompositionLocalProvider(PopupLocals.LocalIsInPopupLayout.provides(Boolean.TRUE), ComposeRuntime.composableLambda(1022273628, new ContentLambda(popup, contentState, (byte) 0), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
        }
    }
}
