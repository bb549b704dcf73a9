package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One class with two behaviours chosen by mode: 0 draws a checkbox with its checkmark, 1 updates a
 * checklist item. Fields are reused with different types per mode, so the casts in invoke must
 * match the constructor used.
 */
public final class DualModeAction implements ValueSink {
    public final byte mode;
    public final Object source;
    public final Object target;
    public final Object colors;
    public final ObservableValue progress;
    public final ObservableValue alpha;
    public final Object scope;
    public final Object label;
    public final Object callback;

    public DualModeAction(ObservableValue fillColor, ObservableValue borderColor, StrokeStyle borderStroke, ObservableValue checkColor, AnimatedValue checkFraction, AnimatedValue centerShift, StrokeStyle checkStroke, CheckmarkCache cache) {
        this.mode = (byte) 0;
        this.source = fillColor;
        this.target = borderColor;
        this.colors = borderStroke;
        this.progress = checkColor;
        this.alpha = checkFraction;
        this.scope = centerShift;
        this.label = checkStroke;
        this.callback = cache;
    }

    public DualModeAction(ChecklistItem item, Checklist checklist, MutableValue itemValues, MutableValue status, wt coroutineScope, MainViewModel mainViewModel, String label, UpdateListener listener) {
        this.mode = (byte) 1;
        this.source = item;
        this.target = checklist;
        this.progress = itemValues;
        this.alpha = status;
        this.scope = coroutineScope;
        // In this mode colors holds the view model, not colors; invoke casts it back to
        // MainViewModel.
        this.colors = mainViewModel;
        this.label = label;
        this.callback = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        int checkedCount;
        byte currentMode = this.mode;
        l42 done = l42.a;
        Object callbackValue = this.callback;
        Object labelValue = this.label;
        Object colorsValue = this.colors;
        Object scopeValue = this.scope;
        ObservableValue alphaValue = this.alpha;
        ObservableValue progressValue = this.progress;
        Object targetValue = this.target;
        Object sourceValue = this.source;
        switch (currentMode) {
            // draws the box and the partially revealed checkmark
            case 0:
                ObservableValue fillColorState = (ObservableValue) sourceValue;
                ObservableValue borderColorState = (ObservableValue) targetValue;
                StrokeStyle borderStroke = (StrokeStyle) colorsValue;
                ObservableValue shiftState = (ObservableValue) scopeValue;
                StrokeStyle checkStroke = (StrokeStyle) labelValue;
                CheckmarkCache cache = (CheckmarkCache) callbackValue;
                DrawingSurface surface = (DrawingSurface) obj;
                long fillColor = ((ColorValue) fillColorState.getValue()).value;
                long borderColor = ((ColorValue) borderColorState.getValue()).value;
                float radius = surface.toPx(2.0f);
                float strokeWidth = borderStroke.width;
                float halfStroke = strokeWidth / 2.0f;
                // The high 32 bits of the packed size are the width as float bits; the box is
                // drawn as a square of that width.
                float width = Float.intBitsToFloat((int) (surface.getSize() >> 32));
                int stability = ColorValue.stability;
                // With equal fill and border colors one filled rounded rect is enough; otherwise
                // the fill is inset by the stroke width and the border is stroked along the middle
                // of the stroke.
                if (UnsignedLongs.isEqual(fillColor, borderColor)) {
                    DrawingSurface.drawRoundRectDefault(surface, fillColor, 0, ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(width) & 4294967295L), ((long) Float.floatToRawIntBits(radius) << 32) | (Float.floatToRawIntBits(radius) & 4294967295L), FillStyle.INSTANCE, 226);
                } else {
                    // Packs x and y as two float bit patterns in one long, high half first; both
                    // halves hold the same value here.
                    long innerOffset = ((long) Float.floatToRawIntBits(strokeWidth) << 32) | (Float.floatToRawIntBits(strokeWidth) & 4294967295L);
                    float innerSize = width - (strokeWidth * 2.0f);
                    long innerSizePacked = ((long) Float.floatToRawIntBits(innerSize) << 32) | (Float.floatToRawIntBits(innerSize) & 4294967295L);
                    // Clamped at zero so a stroke wider than the 2dp corner radius gives square
                    // inner corners, not a negative radius.
                    float innerRadius = Math.max(0.0f, radius - strokeWidth);
                    DrawingSurface.drawRoundRectDefault(surface, fillColor, innerOffset, innerSizePacked, ((long) Float.floatToRawIntBits(innerRadius) << 32) | (Float.floatToRawIntBits(innerRadius) & 4294967295L), FillStyle.INSTANCE, 224);
                    long borderOffset = ((long) Float.floatToRawIntBits(halfStroke) << 32) | (Float.floatToRawIntBits(halfStroke) & 4294967295L);
                    float borderSize = width - strokeWidth;
                    long borderSizePacked = ((long) Float.floatToRawIntBits(borderSize) << 32) | (Float.floatToRawIntBits(borderSize) & 4294967295L);
                    // Stroking on the center line of the stroke puts its outer edge exactly on the
                    // box edge: width 2, halfStroke 1, size width minus 2.
                    float borderRadius = radius - halfStroke;
                    DrawingSurface.drawRoundRectDefault(surface, borderColor, borderOffset, borderSizePacked, ((long) Float.floatToRawIntBits(borderRadius) << 32) | (Float.floatToRawIntBits(borderRadius) & 4294967295L), borderStroke, 224);
                }
                long checkColor = ((ColorValue) progressValue.getValue()).value;
                float checkFraction = ((Number) alphaValue.getValue()).floatValue();
                float shiftFraction = ((Number) shiftState.getValue()).floatValue();
                float size = Float.intBitsToFloat((int) (surface.getSize() >> 32));
                // shiftFraction 0 gives a checkmark through (0.2,0.5), (0.4,0.7), (0.8,0.3); at 1
                // all three points lie on y 0.5, collapsing it into a flat line.
                float turnX = MiscUtils.lerp(0.4f, 0.5f, shiftFraction);
                float turnY = MiscUtils.lerp(0.7f, 0.5f, shiftFraction);
                float startY = MiscUtils.lerp(0.5f, 0.5f, shiftFraction);
                float endY = MiscUtils.lerp(0.3f, 0.5f, shiftFraction);
                PathWrapper fullPath = cache.checkPath;
                PathWrapper segment = cache.segmentPath;
                // The cached paths are rewound before reuse, otherwise each frame would add to the
                // previous frame's lines.
                fullPath.path.rewind();
                Path path = cache.checkPath.path;
                path.moveTo(0.2f * size, startY * size);
                path.lineTo(turnX * size, turnY * size);
                path.lineTo(0.8f * size, size * endY);
                PathMeasurer measurer = cache.pathMeasure;
                measurer.measure.setPath(path, false);
                segment.path.rewind();
                // Only the first checkFraction of the path length is drawn, so 0.5 shows half the
                // checkmark.
                measurer.getSegment(0.0f, measurer.measure.getLength() * checkFraction, segment);
                surface.drawPath(segment, checkColor, checkStroke);
                return done;
            // stores an item's value, recomputes the checklist status and saves it
            default:
                JsonValue newValue = (JsonValue) obj;
                ChecklistItem item = (ChecklistItem) sourceValue;
                MutableValue itemValues = (MutableValue) progressValue;
                MutableValue statusValue = (MutableValue) alphaValue;
                Map previous = (Map) itemValues.getValue();
                String key = String.valueOf(item.id);
                Map values;
                // An empty previous map yields an immutable single-entry map; a non-empty one is
                // copied so the value held by itemValues is never changed in place.
                if (previous.isEmpty()) {
                    values = Collections.singletonMap(key, newValue);
                } else {
                    LinkedHashMap copy = new LinkedHashMap(previous);
                    copy.put(key, newValue);
                    values = copy;
                }
                String status;
                Checklist checklist = (Checklist) targetValue;
                if (checklist.isItemBased()) {
                    ArrayList items = checklist.items;
                    ArrayList itemValueList = new ArrayList(CollectionUtils.sizeOrDefault(items, 10));
                    Iterator itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        // Items missing from the map add null and count as unchecked.
                        itemValueList.add((JsonValue) values.get(String.valueOf(((ChecklistItem) itemIterator.next()).id)));
                    }
                    if (!itemValueList.isEmpty()) {
                        Iterator valueIterator = itemValueList.iterator();
                        checkedCount = 0;
                        while (valueIterator.hasNext()) {
                            JsonValue entry = (JsonValue) valueIterator.next();
                            JsonScalar scalar = entry instanceof JsonScalar ? (JsonScalar) entry : null;
                            if (scalar != null && !(scalar instanceof JsonNullValue)) {
                                Boolean flag = JsonValues.asBooleanOrNull(scalar);
                                // A value counts as checked when it reads as true, or when it is
                                // not boolean and is either non-text or non-empty text.
                                boolean booleanValue = flag != null ? flag.booleanValue() : !scalar.isText() || scalar.getText().length() > 0;
                                if (booleanValue && (checkedCount = checkedCount + 1) < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                    } else {
                        checkedCount = 0;
                    }
                    // No checked items means open, all checked means done, anything between means
                    // in progress; a "Short circuit" text answer keeps the status in progress even
                    // when every item counts.
                    if (checkedCount == 0) {
                        status = "otwarte";
                    } else {
                        boolean shortCircuit = false;
                        if (!itemValueList.isEmpty()) {
                            Iterator checkIterator = itemValueList.iterator();
                            while (checkIterator.hasNext()) {
                                JsonValue entry = (JsonValue) checkIterator.next();
                                JsonScalar scalar = entry instanceof JsonScalar ? (JsonScalar) entry : null;
                                if (scalar != null && scalar.isText() && InternalUtils.areEqual(scalar.getText(), "Short circuit")) {
                                    shortCircuit = true;
                                    break;
                                }
                            }
                        }
                        if (checkedCount != items.size() || shortCircuit) {
                            status = "w_toku";
                        } else {
                            status = "zrobione";
                        }
                    }
                } else {
                    // Checklists that are not item based keep their current status unchanged.
                    status = (String) statusValue.getValue();
                }
                // State is updated before the save is launched, so the screen shows the new value
                // without waiting for it.
                itemValues.setValue(values);
                statusValue.setValue(status);
                CoroutineLauncher.launch((wt) scopeValue, null, new MapCollectCoroutine((MainViewModel) colorsValue, (String) labelValue, checklist, status, values, (UpdateListener) callbackValue, null), 3);
                return done;
        }
    }
}
