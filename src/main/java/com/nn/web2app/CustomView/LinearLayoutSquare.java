/*
 * A LinearLayout that measures itself as a square sized by its width constraint; the list tiles
 * use it as their clickable area.
 */
package com.nn.web2app.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutSquare extends LinearLayout {

    public LinearLayoutSquare(Context context) {
        super(context);
    }

    public LinearLayoutSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutSquare(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public LinearLayoutSquare(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is reused as the height spec. For example, a tile offered exactly 300px
        // of width measures 300 by 300, whatever height the parent proposed.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }
}
