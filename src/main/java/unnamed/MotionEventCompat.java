/*
 * Reads MotionEvent.getActionButton, the button a press or release changed; this needs API 23.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionEventCompat {
    private MotionEventCompat() {
    }

    public static int actionButtons(MotionEvent event) {
        return event.getActionButton();
    }
}
