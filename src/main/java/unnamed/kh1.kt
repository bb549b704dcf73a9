package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource

/** A new MutableInteractionSource (foundation's own implementation class is internal). */
class kh1 : MutableInteractionSource by MutableInteractionSource()
