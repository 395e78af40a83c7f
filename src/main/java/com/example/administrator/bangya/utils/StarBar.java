/*
 * Draws its stars as paths, not images, and keeps the lit count in starMark. setStarMark clamps
 * the value and redraws. When touch is enabled, a tap sets the mark from the star under the
 * finger.
 */
package com.example.administrator.bangya.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.administrator.bangya.R;

/**
 * 评星控件: starCount 颗星 (默认 5), 前 starMark 颗是亮的; onta(true) 时可以点选星级
 */
public class StarBar extends View {
    private final int starCount;
    private int starMark;
    private boolean touchable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StarBar);
        starCount = array.getInt(R.styleable.StarBar_starCount, 5);
        array.recycle();
    }

    public void setStarMark(int mark) {
        // Clamped to 0..starCount: with 5 stars, 7 becomes 5 and -1 becomes 0.
        starMark = Math.max(0, Math.min(mark, starCount));
        invalidate();
    }

    //打开或关闭点选
    public void onta(boolean b) {
        touchable = b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a square cell: a bar 500 wide and 80 high with 5 stars gives cells of 80,
        // so stars sit 80 apart from the left.
        float size = Math.min((float) getWidth() / starCount, getHeight());
        for (int i = 0; i < starCount; i++) {
            paint.setColor(i < starMark ? Color.parseColor("#FFB300") : Color.parseColor("#DDDDDD"));
            float cx = size * i + size / 2, cy = size / 2;
            path.reset();
            //五角星: 外点和内点交替
            for (int k = 0; k < 10; k++) {
                // Steps are 36 degrees, starting at the top. Even k lie on the outer radius and
                // odd k on the inner one, at two fifths of it.
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float r = k % 2 == 0 ? size / 2 : size / 5;
                float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A width of 0 would divide by zero below, so the default handling takes over then.
        if (!touchable || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // A touch at x 250 on a 500-wide bar of 5 gives 2 + 1 = 3 stars.
        setStarMark((int) (event.getX() * starCount / getWidth()) + 1);
        // Returning true keeps move events coming, so dragging across the bar keeps changing the
        // mark.
        return true;
    }
}
