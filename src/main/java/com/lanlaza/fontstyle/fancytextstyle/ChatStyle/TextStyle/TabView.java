/*
 * Text view whose text size can be pinch-zoomed between its starting size and twice that size.
 * Each touch event goes to the view's own handling and to a ScaleGestureDetector, whose listener
 * multiplies a running scale factor into the base size.
 */
package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatTextView;

public class TabView extends AppCompatTextView
{
    public float scaleFactor = 1.f;
    public float maxScale = 2.f;
    /**
     * Field initializers run after the superclass constructor, so this captures the pixel text
     * size already applied from the XML attributes.
     */
    public float baseTextSize = getTextSize();
    public ScaleGestureDetector scaleDetector;
    public  TabView(Context context, AttributeSet set)
    {
        super(context, set);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // Let the ScaleGestureDetector inspect all events.
        scaleDetector.onTouchEvent(ev);
        // Returning true claims every gesture, so the later events of a pinch keep arriving at
        // this view.
        return true;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor *= detector.getScaleFactor();
            // For example, a factor of 1.8 times a step of 1.3 gives 2.34, which is capped at 2.0;
            // shrinking never goes below the base size.
            scaleFactor = Math.max(1.0f, Math.min(scaleFactor, maxScale));
            setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize*scaleFactor);
            setGravity(Gravity.BOTTOM);
            return true;
        }
    }

}
