// Stand-in for com.winds.libsly.view.SpinView (library not served by any registry): a spinning arc while loading.
package com.winds.libsly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class SpinView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean running;

    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setDark(false);
    }

    public SpinView setDark(boolean dark) {
        paint.setColor(dark ? 0xFF555555 : 0xFFFFFFFF);
        invalidate();
        return this;
    }

    public void start() {
        running = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stopAndGone() {
        running = false;
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float angle = (SystemClock.uptimeMillis() % 1000) * 0.36f;
        canvas.drawArc(oval, angle, 270, false, paint);
        if (running) {
            invalidate(); // next frame while spinning
        }
    }
}
