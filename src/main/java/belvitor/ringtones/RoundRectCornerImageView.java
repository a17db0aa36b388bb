/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view before the image
 * is drawn, so the image corners come out rounded.
 */
package belvitor.ringtones;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectCornerImageView extends androidx.appcompat.widget.AppCompatImageView {
/**
 * Static, so every instance shares one radius in pixels; changing it affects all of them the next
 * time they draw.
 */
public static   float radius = 18.0f;
    public RoundRectCornerImageView(Context context) {
        super(context);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        // For a 100 by 50 pixel view, the clip is a 100 by 50 rectangle with 18 pixel corner arcs;
        // clipping before super.onDraw limits the image to that shape.
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect,radius,radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
