/*
 * Base for ripple-animated buttons. A press records the touch point and a starting radius, and a
 * release inside the bounds nudges the radius up. Each createRippleBitmap call then draws one
 * frame and grows the circle until it spans the width, and at that point the stored click listener
 * fires. Touch handling and drawing share touchX, touchY and rippleRadius, and -1 coordinates mean
 * no ripple is active.
 */
package com.selvarex.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class RippleLayout extends ColoredLayout
{
    float rippleSpeed = 10;
    int rippleDivider = 3;
    int accentColor = Color.parseColor("#1E88E5");
    float touchX = -1, touchY = -1, rippleRadius = -1;
    Integer rippleColor;
    View.OnClickListener clickListener;
    int backgroundRes;
    int minHeight;
    int minWidth;

    /**
     * init runs before setAttributes, so it reads minHeight, minWidth and backgroundRes before
     * setAttributes can assign them. A rippleColor set by setAttributes is kept; otherwise it is
     * derived from accentColor.
     */
    public RippleLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init();
        setAttributes(attrs);

        normalColor = accentColor;
        if (rippleColor == null) {
            rippleColor = darkerColor();
        }

    }

    protected abstract void setAttributes(AttributeSet attrs);

    protected void init()
    {
        setMinimumHeight(DimensUtil.dpToPx(minHeight, getResources()));
        setMinimumWidth(DimensUtil.dpToPx(minWidth, getResources()));
        setBackgroundResource(backgroundRes);
        setBackgroundColor(accentColor);
    }

    /**
     * Always intercepting means child views never receive touches, and this layout handles them
     * all.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        return true;
    }

    /**
     * Returns true even when disabled, so touches are consumed but leave the ripple state as it
     * was. With height 48 and rippleDivider 3, a press starts the radius at 16.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        invalidate();

        if (this.isEnabled()) {

            pressed = true;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                rippleRadius = (getHeight()/rippleDivider);
                touchX = event.getX();
                touchY = event.getY();

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                rippleRadius = (getHeight()/rippleDivider);
                touchX = event.getX();
                touchY = event.getY();

                if ((event.getX() > getWidth()) || (event.getX() < 0)
                        || (event.getY() > getHeight()) || (event.getY() < 0)) {
                    pressed = false;
                    touchX = -1;
                    touchY = -1;
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if ((event.getX() > getWidth()) || (event.getX() < 0)
                        || (event.getY() > getHeight()) || (event.getY() < 0)) {
                    pressed = false;
                    touchX = -1;
                    touchY = -1;
                }
                else {
                    // Raising the radius past height/rippleDivider is what lets createRippleBitmap
                    // start growing it; a release outside the bounds clears the point instead.
                    rippleRadius+=1;
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                pressed = false;
                touchX = -1;
                touchY = -1;

            }

        }
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            touchX = -1;
            touchY = -1;
        }
    }

    /**
     * Draws into a bitmap 6 dp narrower and 7 dp shorter than the view, so the view must be larger
     * than that for createBitmap to succeed. Example: with width 200, height 48, speed 10 and a
     * release radius of 17, the radius reaches 207 on the 19th call, which resets the ripple and
     * fires the click.
     */
    public Bitmap createRippleBitmap()
    {
        Bitmap output = Bitmap.createBitmap(getWidth() - DimensUtil.dpToPx(6.0F, getResources()),
                getHeight() - DimensUtil.dpToPx(7.0F, getResources()), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(rippleColor);
        canvas.drawCircle(touchX, touchY, rippleRadius, paint);

        if(rippleRadius > getHeight()/rippleDivider) {
            rippleRadius += rippleSpeed;
        }

        if(rippleRadius >= getWidth())
        {
            touchX = -1;
            touchY = -1;
            rippleRadius = (getHeight()/rippleDivider);

            if(clickListener!=null)clickListener.onClick(this);
        }

        return output;
    }

    /**
     * Subtracts 30 from each channel, clamps at 0 and drops alpha; #1E88E5, that is (30, 136,
     * 229), becomes (0, 106, 199).
     */
    protected int darkerColor()
    {
        int r = (accentColor >> 16) & 0xFF;
        int g = (accentColor >> 8) & 0xFF;
        int b = (accentColor >> 0) & 0xFF;
        r -= 30; g -= 30; b -= 30;

        if (r < 0) r = 0;
        if (g < 0) g = 0;
        if (b < 0) b = 0;

        return Color.rgb(r, g, b);
    }

    /**
     * The listener is stored and not passed to super, so clicks are delivered when a ripple
     * finishes in createRippleBitmap.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l)
    {
        clickListener = l;
    }

    /**
     * Colors the layer with id shape_bacground so the drawable keeps its shape. If the background
     * lacks that layer, the exception is swallowed and rippleColor stays unchanged. normalColor
     * follows only while the view is enabled, so the disabled color set by ColoredLayout does not
     * replace it.
     */
    @Override
    public void setBackgroundColor(int color)
    {
        accentColor=color;
        if (isEnabled()) {
            normalColor = accentColor;
        }

        try
        {
            LayerDrawable outerShape = (LayerDrawable) getBackground();
            GradientDrawable baseShape = (GradientDrawable) outerShape.findDrawableByLayerId(R.id.shape_bacground);
            baseShape.setColor(accentColor);

            rippleColor = darkerColor();

        } catch (Exception e) {
        }
    }

    public float getRippleSpeed()
    {
        return rippleSpeed;
    }

    public void setRippleSpeed(float rippleSpeed)
    {
        this.rippleSpeed = rippleSpeed;
    }

    public abstract TextView getTextView ();
}
