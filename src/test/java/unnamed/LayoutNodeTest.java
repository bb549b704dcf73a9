/*
 * Uses a LayoutNode with stubbed measure and placeAt to check how a set size and constraints
 * combine into the measured size and centerOffset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.IntSizeKt;

import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class LayoutNodeTest {
    @Test
    public void clampsTheSizeToTheConstraintsAndCentresIt() {
        LayoutNode node = new LayoutNode() {
            @Override
            public int measure(AlignmentLine alignmentLine) {
                return 0;
            }

            @Override
            public void placeAt(long position, float zIndex, Function1 layerBlock) {
            }
        };
        node.setSize(IntSizeKt.IntSize(100, 5));
        node.setConstraints(ConstraintsKt.Constraints(10, 80, 10, 80));
        assertEquals(80, node.measuredWidth);
        assertEquals(10, node.measuredHeight);
        // Width 100 clamps to maxWidth 80 and height 5 to minHeight 10. Halving the differences
        // gives (80-100)/2 = -10 and (10-5)/2 = 2 in integer division, packed as x in the high 32
        // bits and y in the low 32.
        assertEquals(-10L << 32 | 2L, node.centerOffset);
    }
}
