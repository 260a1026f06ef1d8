/*
 * Listens for touches on the game view and queues presses and releases, scaled into frame-buffer
 * coordinates, for the game loop to collect once per frame. The touch callback and getTouchEvents
 * both lock this object, and each collection swaps in a fresh list, so each event is handed out
 * once.
 */
package braderex.framework;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the view's presses and releases, in frame-buffer coordinates, until the next frame asks.
 */
public class AndroidInput implements Input, View.OnTouchListener {
    List<TouchEvent> touchEvents = new ArrayList<>();
    int frameWidth, frameHeight;

    public AndroidInput(View view, int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Moves and all other actions, second-finger pointer events included, are dropped.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            TouchEvent touchEvent = new TouchEvent();
            touchEvent.type = action == MotionEvent.ACTION_DOWN ? TouchEvent.TOUCH_DOWN : TouchEvent.TOUCH_UP;
            // Scales view coordinates to the frame: a view 540 wide over a 1080-wide buffer turns
            // x = 100 into 200.
            touchEvent.x = (int) (event.getX() * frameWidth / view.getWidth());
            touchEvent.y = (int) (event.getY() * frameHeight / view.getHeight());
            synchronized (this) {
                touchEvents.add(touchEvent);
            }
        }
        // Returning true claims the gesture, so the view keeps receiving its later events,
        // including the release.
        return true;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        // The caller gets the filled list while new events go into a fresh one, so this class does
        // not add to the returned list afterwards.
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<>();
        return events;
    }
}
