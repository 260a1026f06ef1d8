/*
 * Button view built on RippleLayout that shows an optional centred, bold, white label and draws a
 * ripple bitmap inset from its edges while touched. init fixes the minimum size and background
 * drawable before handing over to the superclass. setAttributes reads the background colour, the
 * label text and the ripple speed from XML attributes.
 */
package com.selvarex.pro;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ButtonRectangle extends RippleLayout {

    TextView label;

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Takes a colour string accepted by Color.parseColor, such as #FFFFFF, and does nothing when
     * there is no label.
     */
    public void setTextButtonColor(String colorCode) {
        if (label != null)
            label.setTextColor(Color.parseColor(colorCode));
    }

    /**
     * These values are assigned before super.init() so they are already set when it runs.
     */
    @Override
    protected void init() {
        minWidth = 80;
        minHeight = 36;
        backgroundRes = R.drawable.background_button_rectangle;

        super.init();
    }

    /**
     * A background given as a resource reference wins; otherwise the attribute is read as a
     * literal integer colour, and -1 from either read means none was set.
     */
    @Override
    protected void setAttributes(AttributeSet attrs) {

        int resource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                "background", -1);
        if (resource != -1) {
            setBackgroundColor(getResources().getColor(resource));
        } else {
            //get user set background color
            backgroundRes = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                    "background", -1);
            if (backgroundRes != -1)
                setBackgroundColor(backgroundRes);
        }


        //get padding from xml
        attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android", "padding");

        int textRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                "text", -1);
        String text;
        // Text may be a string resource or a literal; when neither is present no label is created
        // and label stays null.
        if (textRes != -1) {
            text = getResources().getString(textRes);
        } else {
            text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        }



        if (text != null) {

            // create text view for displaying text on the button
            label = new TextView(getContext());
            label.setText(text);
            label.setTextColor(Color.WHITE);
            label.setTypeface(null, Typeface.BOLD);

            //aligning to main center
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT, TRUE);
            Resources resources = getResources();
            params.setMargins(DimensUtil.dpToPx(5, resources),
                    DimensUtil.dpToPx(5, resources),
                    DimensUtil.dpToPx(5, resources),
                    DimensUtil.dpToPx(5, resources));

            label.setLayoutParams(params);
            addView(label);
        }
        // Read from the app namespace; when absent the speed defaults to 6dp converted to pixels.
        rippleSpeed = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "rippleSpeed",
                DimensUtil.dpToPx(6, getResources()));

    }

    /**
     * While a touch is active (touchX is not -1), the ripple bitmap is copied from a source
     * trimmed 6dp on the right and 7dp at the bottom into a target also inset 6dp at left and top.
     * If dpToPx gave 12 and 14, a 200x100 view scales 188x86 pixels into 176x74 at (12,12).
     * invalidate() requests the next frame so the ripple keeps animating.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.touchX != -1) {
            Rect rectS = new Rect(0, 0, getWidth() - DimensUtil.dpToPx(6, getResources()),
                    getHeight() - DimensUtil.dpToPx(7, getResources()));
            Rect rectD = new Rect(DimensUtil.dpToPx(6, getResources()), DimensUtil.dpToPx(6, getResources()),
                    getWidth() - DimensUtil.dpToPx(6, getResources()),
                    getHeight() - DimensUtil.dpToPx(7, getResources()));
            canvas.drawBitmap(createRippleBitmap(), rectS, rectD, null);
            invalidate();
        }
    }

    /**
     * Like getText and setText, this assumes label exists, which happens only when text was given
     * in XML.
     */
    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    @Override
    public TextView getTextView() {
        return label;
    }

    public String getText() {
        return label.getText().toString();
    }

    public void setText(String text) {
        this.label.setText(text);
    }

}
