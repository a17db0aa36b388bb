/*
 * Renders a RoundRectCornerImageView filled with solid red into a 100 by 100 bitmap using native
 * graphics. The two corners stay transparent while the top-edge midpoint and the center are red,
 * which shows the drawing is clipped to a rounded rectangle.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundRectCornerImageViewTest {

    @Test
    public void drawingIsClippedToTheRoundedRectangle() {
        RoundRectCornerImageView view = new RoundRectCornerImageView(RuntimeEnvironment.getApplication());
        // FIT_XY stretches the color over the full bounds, so a transparent corner pixel comes
        // from the clip and not from uncovered space.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(99, 99));
        assertEquals(Color.RED, bitmap.getPixel(50, 0));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
    }
}
