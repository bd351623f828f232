// Stand-in for the drawing surface that fragment_slide lays out as draw_view (no served package
// fits): a View on which touch strokes are drawn, one Path per stroke, kept in a list and drawn
// in onDraw. setDrawEnabled(false) makes it ignore touches so they fall through to the views
// below; clear() (also reachable as a(), the name SlideFragment calls) drops every stroke.
package com.standin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View {
    private final List<Path> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path current;
    private boolean drawEnabled = true;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4f * context.getResources().getDisplayMetrics().density);
    }

    /** When false, touches are not consumed and fall through; strokes already drawn stay. */
    public void setDrawEnabled(boolean enabled) {
        drawEnabled = enabled;
        if (!enabled) {
            current = null;
        }
    }

    /** Drops all strokes. */
    public void clear() {
        strokes.clear();
        current = null;
        invalidate();
    }

    /** Same as {@link #clear()}; the name SlideFragment calls. */
    public void a() {
        clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(x, y);
                // A tap leaves a dot.
                current.lineTo(x + 0.1f, y);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    current.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                current.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.lineTo(x, y);
                }
                current = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, paint);
        }
    }
}
