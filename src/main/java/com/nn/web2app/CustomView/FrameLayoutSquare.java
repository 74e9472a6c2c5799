/*
 * A FrameLayout that measures itself as a square whose side follows the height constraint it is
 * given.
 */
package com.nn.web2app.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutSquare extends FrameLayout {

    public FrameLayoutSquare(Context context) {
        super(context);
    }

    public FrameLayoutSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutSquare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameLayoutSquare(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is passed for both dimensions. For example, a parent that allows exactly
        // 200px of height gets a 200 by 200 layout, whatever width it offered.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
