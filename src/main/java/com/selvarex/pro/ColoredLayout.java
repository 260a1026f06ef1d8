/*
 * A RelativeLayout that shows normalColor while enabled and a fixed disabledColor while disabled.
 * setEnabled changes the enabled flag before recoloring, so an overriding setBackgroundColor
 * already sees the new state.
 */
package com.selvarex.pro;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ColoredLayout extends RelativeLayout {
    public boolean pressed = false;
    final int disabledColor=Color.parseColor("#E2E2E2");
    int normalColor;
    public ColoredLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            this.setBackgroundColor(normalColor);
        } else {
            this.setBackgroundColor(disabledColor);
        }
        invalidate();
    }
}
