/*
 * Snapshots one pointer event for consumers. It reads action buttons, button state and meta state
 * from the underlying MotionEvent when there is one, each defaulting to 0 otherwise. It then
 * classifies the event type either from the MotionEvent's masked action or, with no MotionEvent,
 * from the pointer changes themselves.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class PointerEventState {
    public final List pointers;
    public final PointerInputEvent eventSource;
    public final int actionButtons;
    public final int buttonState;
    public final int metaState;
    /**
     * Left non-final, unlike the other fields, so it can be reassigned after construction.
     */
    public int eventType;

    public PointerEventState(List pointers, PointerInputEvent eventSource) {
        this.pointers = pointers;
        this.eventSource = eventSource;
        int buttons = 0;
        MotionEvent event;
        // Action buttons are read only on SDK 29 and above with an event present. Otherwise they
        // stay 0.
        if (Build.VERSION.SDK_INT >= 29 && (event = this.getEvent()) != null) {
            buttons = MotionEventCompat.actionButtons(event);
        }
        this.actionButtons = buttons;
        // getEvent is re-evaluated for each field, so a missing source gives 0 for button and meta
        // state too.
        MotionEvent motionEvent = this.getEvent();
        this.buttonState = motionEvent != null ? motionEvent.getButtonState() : 0;
        motionEvent = this.getEvent();
        this.metaState = motionEvent != null ? motionEvent.getMetaState() : 0;
        motionEvent = this.getEvent();

        byte type;
        if (motionEvent == null) {
            // Without a platform event the type is derived from the pointer changes, defaulting to a move.
            type = 3;
            // The first pointer that changed to up or down decides the type, with up tested before
            // down for each pointer. For [moved, down, up] the result is 1; if no pointer changed,
            // it stays 3.
            for (Object next : pointers) {
                PointerChange pointer = (PointerChange) next;
                if (PointerChangeChecks.changedToUp(pointer)) {
                    type = 2;
                    break;
                } else if (PointerChangeChecks.changedToDown(pointer)) {
                    type = 1;
                    break;
                }
            }
        } else {
            // Pointer up and down count like primary up and down, and hover move counts as a move
            // (3). Any unlisted action, such as a button press, becomes 0.
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    type = 2;
                    break;
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    type = 1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    type = 3;
                    break;
                case MotionEvent.ACTION_HOVER_ENTER:
                    type = 4;
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    type = 3;
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    type = 5;
                    break;
                case MotionEvent.ACTION_SCROLL:
                    type = 6;
                    break;
                default: // If it's not one of the above values, it's UNKNOWN (e.g., ACTION_BUTTON_PRESS/RELEASE)
                    type = 0;
                    break;
            }
        }

        this.eventType = type;
    }

    public final MotionEvent getEvent() {
        PointerInputEvent source = this.eventSource;
        // With no source there is no event. Otherwise internalEvent must be a MotionEventHolder,
        // or the cast throws.
        return source != null ? (MotionEvent) ((MotionEventHolder) source.internalEvent).motionEvent : null;
    }
}
