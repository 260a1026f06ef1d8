package braderex.framework;

import java.util.List;

public interface Input {
    /**
     * type is TOUCH_DOWN or TOUCH_UP; x and y are whole frame-buffer pixels.
     */
    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public int type;
        public int x, y;
    }

    /**
     * The touches since the last call, in frame-buffer coordinates.
     */
    List<TouchEvent> getTouchEvents();
}
