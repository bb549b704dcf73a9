/*
 * Serves as a one-argument callback with two unrelated behaviours, picked by the constructor used.
 * Mode 0 draws a rounded checkbox and a checkmark revealed up to a fraction. Mode 1 records a JSON
 * value for a checklist item, derives the checklist's status and launches a coroutine to save it.
 * The nine fields are shared slots whose types differ per mode, so invoke casts each slot
 * according to mode. In mode 0, colors and fractions are read from Compose State on every call,
 * and the paths held in the CheckmarkCache are rewound and rebuilt each time rather than allocated
 * anew.
 */
package unnamed;

import android.graphics.Path;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPathMeasure;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.util.MathHelpersKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DualModeAction implements Function1 {
    /**
     * 0 selects the drawing branch; invoke treats any other value, here 1, as the item-update
     * branch.
     */
    public final byte mode;
    /**
     * Slot types per mode: source is the fill color State or the StepField, target the border
     * color State or the Step, colors the border Stroke or the MainViewModel, scope the
     * center-shift State or the CoroutineScope, label the check Stroke or the label String, and
     * callback the CheckmarkCache or the completion Function0.
     */
    public final Object source;
    public final Object target;
    public final Object colors;
    /**
     * progress holds the checkmark color State in mode 0 and the item-values MutableState in mode
     * 1; alpha holds the check fraction State or the status MutableState.
     */
    public final State progress;
    public final State alpha;
    public final Object scope;
    public final Object label;
    public final Object callback;

    /**
     * Drawing mode: checkFraction is the share of the checkmark path that is drawn, and
     * centerShift blends the checkmark toward a flat line through the middle of the box.
     */
    public DualModeAction(State fillColor, State borderColor, Stroke borderStroke, State checkColor, State checkFraction, State centerShift, Stroke checkStroke, CheckmarkCache cache) {
        this.mode = 0;
        this.source = fillColor;
        this.target = borderColor;
        this.colors = borderStroke;
        this.progress = checkColor;
        this.alpha = checkFraction;
        this.scope = centerShift;
        this.label = checkStroke;
        this.callback = cache;
    }

    /**
     * Update mode: itemValues holds a map from item id strings to JsonElement values, and status
     * holds the checklist's status string.
     */
    public DualModeAction(StepField item, Step checklist, MutableState itemValues, MutableState status, CoroutineScope coroutineScope, MainViewModel mainViewModel, String label, Function0 listener) {
        this.mode = 1;
        this.source = item;
        this.target = checklist;
        this.progress = itemValues;
        this.alpha = status;
        this.scope = coroutineScope;
        this.colors = mainViewModel;
        this.label = label;
        this.callback = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        int checkedCount;
        // All fields are read into locals once, and each branch then casts only the slots its mode
        // filled.
        byte currentMode = this.mode;
        Unit done = Unit.INSTANCE;
        Object callbackValue = this.callback;
        Object labelValue = this.label;
        Object colorsValue = this.colors;
        Object scopeValue = this.scope;
        State alphaValue = this.alpha;
        State progressValue = this.progress;
        Object targetValue = this.target;
        Object sourceValue = this.source;
        switch (currentMode) {
            // draws the box and the partially revealed checkmark
            case 0:
                State fillColorState = (State) sourceValue;
                State borderColorState = (State) targetValue;
                Stroke borderStroke = (Stroke) colorsValue;
                State shiftState = (State) scopeValue;
                Stroke checkStroke = (Stroke) labelValue;
                CheckmarkCache cache = (CheckmarkCache) callbackValue;
                DrawingSurface surface = new DrawingSurface((DrawScope) obj);
                long fillColor = ColorValue.value(fillColorState.getValue());
                long borderColor = ColorValue.value(borderColorState.getValue());
                // The corner radius is 2 dp, converted to pixels through the draw scope's density.
                float radius = surface.toPx(2.0f);
                float strokeWidth = borderStroke.getWidth();
                float halfStroke = strokeWidth / 2.0f;
                // The size packs the width's float bits in the high 32 bits and the height's in
                // the low 32 bits; only the width is read, so the box is drawn square with width
                // as its side.
                float width = Float.intBitsToFloat((int) (surface.getSize() >> 32));
                if (fillColor == borderColor) {
                    // With equal colors the border would not show, so a single filled rounded rect
                    // of width by width is drawn at the origin. Each packed long here and below
                    // puts the same float in both halves, giving an (x, y) offset or a (w, h) size
                    // with equal parts.
                    DrawingSurface.drawRoundRectDefault(surface, fillColor, 0, ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(width) & 4294967295L), ((long) Float.floatToRawIntBits(radius) << 32) | (Float.floatToRawIntBits(radius) & 4294967295L), Fill.INSTANCE, 226);
                } else {
                    // The fill is inset by the full stroke width on each side: for a width of 20
                    // px and a stroke of 2 px it sits at (2, 2) with a size of 16. Its radius
                    // shrinks by the stroke width but not below zero.
                    long innerOffset = ((long) Float.floatToRawIntBits(strokeWidth) << 32) | (Float.floatToRawIntBits(strokeWidth) & 4294967295L);
                    float innerSize = width - (strokeWidth * 2.0f);
                    long innerSizePacked = ((long) Float.floatToRawIntBits(innerSize) << 32) | (Float.floatToRawIntBits(innerSize) & 4294967295L);
                    float innerRadius = Math.max(0.0f, radius - strokeWidth);
                    DrawingSurface.drawRoundRectDefault(surface, fillColor, innerOffset, innerSizePacked, ((long) Float.floatToRawIntBits(innerRadius) << 32) | (Float.floatToRawIntBits(innerRadius) & 4294967295L), Fill.INSTANCE, 224);
                    // A stroke is centred on its path, so the border rect is inset by half the
                    // stroke: with the same numbers it sits at (1, 1) with a size of 18, and its
                    // outer edge reaches 0 and 20.
                    long borderOffset = ((long) Float.floatToRawIntBits(halfStroke) << 32) | (Float.floatToRawIntBits(halfStroke) & 4294967295L);
                    float borderSize = width - strokeWidth;
                    long borderSizePacked = ((long) Float.floatToRawIntBits(borderSize) << 32) | (Float.floatToRawIntBits(borderSize) & 4294967295L);
                    float borderRadius = radius - halfStroke;
                    DrawingSurface.drawRoundRectDefault(surface, borderColor, borderOffset, borderSizePacked, ((long) Float.floatToRawIntBits(borderRadius) << 32) | (Float.floatToRawIntBits(borderRadius) & 4294967295L), borderStroke, 224);
                }
                long checkColor = ColorValue.value(progressValue.getValue());
                float checkFraction = ((Number) alphaValue.getValue()).floatValue();
                float shiftFraction = ((Number) shiftState.getValue()).floatValue();
                float size = Float.intBitsToFloat((int) (surface.getSize() >> 32));
                // Checkmark points are fractions of the side. At shift 0 the path runs (0.2, 0.5)
                // to (0.4, 0.7) to (0.8, 0.3). At shift 1 every y becomes 0.5 and the turn moves
                // to x 0.5, giving a flat line.
                float turnX = MathHelpersKt.lerp(0.4f, 0.5f, shiftFraction);
                float turnY = MathHelpersKt.lerp(0.7f, 0.5f, shiftFraction);
                float startY = MathHelpersKt.lerp(0.5f, 0.5f, shiftFraction);
                float endY = MathHelpersKt.lerp(0.3f, 0.5f, shiftFraction);
                AndroidPath fullPath = cache.checkPath;
                AndroidPath segment = cache.segmentPath;
                // Rewinding clears the cached path for reuse; without it the new points would be
                // appended to the previous call's path.
                fullPath.getInternalPath().rewind();
                Path path = cache.checkPath.getInternalPath();
                path.moveTo(0.2f * size, startY * size);
                path.lineTo(turnX * size, turnY * size);
                path.lineTo(0.8f * size, size * endY);
                AndroidPathMeasure measurer = cache.pathMeasure;
                measurer.setPath(fullPath, false);
                segment.getInternalPath().rewind();
                // Only the first length × checkFraction of the path is copied into the segment,
                // which starts with a move to its first point; a fraction of 0.5 on a 30 px path
                // draws the first 15 px.
                measurer.getSegment(0.0f, measurer.getLength() * checkFraction, segment, true);
                surface.drawPath(segment, checkColor, checkStroke);
                return done;
            // stores an item's value, recomputes the checklist status and saves it
            default:
                JsonElement newValue = (JsonElement) obj;
                StepField item = (StepField) sourceValue;
                MutableState itemValues = (MutableState) progressValue;
                MutableState statusValue = (MutableState) alphaValue;
                Map previous = (Map) itemValues.getValue();
                // Item ids become map keys through String.valueOf, and the lookups below use the
                // same conversion, so the keys match.
                String key = String.valueOf(item.id);
                Map values;
                // An empty map is replaced by an immutable single-entry map. Otherwise the old map
                // is copied, so the MutableState receives a new object holding the previous
                // entries with this item's value added or overwritten.
                if (previous.isEmpty()) {
                    values = Collections.singletonMap(key, newValue);
                } else {
                    LinkedHashMap copy = new LinkedHashMap(previous);
                    copy.put(key, newValue);
                    values = copy;
                }
                String status;
                Step checklist = (Step) targetValue;
                // Item-based checklists derive their status from their fields; other checklists
                // keep the status already held.
                if (checklist.isItemBased()) {
                    List items = checklist.fields;
                    ArrayList itemValueList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                    Iterator itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        // A field with no stored value contributes null, which the count below
                        // skips.
                        itemValueList.add((JsonElement) values.get(String.valueOf(((StepField) itemIterator.next()).id)));
                    }
                    if (!itemValueList.isEmpty()) {
                        Iterator valueIterator = itemValueList.iterator();
                        checkedCount = 0;
                        while (valueIterator.hasNext()) {
                            JsonElement entry = (JsonElement) valueIterator.next();
                            JsonPrimitive scalar = entry instanceof JsonPrimitive ? (JsonPrimitive) entry : null;
                            // A value counts as checked when it is a non-null primitive whose
                            // content reads as boolean true, or, when it does not read as a
                            // boolean, is a non-string or a non-empty string. So true, 5 and "x"
                            // count, while false, "" and JSON null do not.
                            if (scalar != null && !(scalar instanceof JsonNull)) {
                                Boolean flag = JsonElementKt.getBooleanOrNull(scalar);
                                boolean checked = flag != null ? flag.booleanValue() : !scalar.isString() || scalar.getContent().length() > 0;
                                // Incrementing past Integer.MAX_VALUE throws instead of wrapping
                                // to a negative count.
                                if (checked && (checkedCount = checkedCount + 1) < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                    } else {
                        checkedCount = 0;
                    }
                    if (checkedCount == 0) {
                        status = "otwarte";
                    } else {
                        boolean shortCircuit = false;
                        if (!itemValueList.isEmpty()) {
                            Iterator checkIterator = itemValueList.iterator();
                            while (checkIterator.hasNext()) {
                                JsonElement entry = (JsonElement) checkIterator.next();
                                JsonPrimitive scalar = entry instanceof JsonPrimitive ? (JsonPrimitive) entry : null;
                                // Any field whose string content equals "Short circuit" keeps the
                                // checklist at "w_toku", even when every field is checked.
                                if (scalar != null && scalar.isString() && Intrinsics.areEqual(scalar.getContent(), "Short circuit")) {
                                    shortCircuit = true;
                                    break;
                                }
                            }
                        }
                        // Example: three fields holding true, "" and 5 give a count of 2, which is
                        // below 3, so the status is "w_toku"; all three checked with no "Short
                        // circuit" gives "zrobione".
                        if (checkedCount != items.size() || shortCircuit) {
                            status = "w_toku";
                        } else {
                            status = "zrobione";
                        }
                    }
                } else {
                    status = (String) statusValue.getValue();
                }
                // Both states are set before the save coroutine is launched, and that coroutine
                // receives the same values map and status that were just stored.
                itemValues.setValue(values);
                statusValue.setValue(status);
                Launcher.launch((CoroutineScope) scopeValue, null, new MapCollectCoroutine((MainViewModel) colorsValue, (String) labelValue, checklist, status, values, (Function0) callbackValue), 3);
                return done;
        }
    }
}
