package unnamed;

import android.graphics.PathMeasure;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPathMeasure;

/** The paths a checkbox reuses from frame to frame: the whole checkmark, the drawn part, and their measure. */
public final class CheckmarkCache {
    /**
     * Created once here, so drawing a frame allocates no new Path or PathMeasure objects.
     */
    public final AndroidPath checkPath = new AndroidPath(new android.graphics.Path());
    public final AndroidPath segmentPath = new AndroidPath(new android.graphics.Path());
    public final AndroidPathMeasure pathMeasure = new AndroidPathMeasure(new PathMeasure());
}
