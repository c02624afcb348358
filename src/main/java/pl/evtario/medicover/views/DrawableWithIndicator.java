/*
 * Wraps another drawable and paints a small filled dot over it. The wrapped icon is drawn shifted
 * left and up by half its intrinsic size, and the dot is drawn at a fixed offset.
 */
package pl.evtario.medicover.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class DrawableWithIndicator extends Drawable {

    private Paint paint = new Paint();
    private final Drawable originalIcon;

    public DrawableWithIndicator(Drawable originalIcon) {
        this.originalIcon = originalIcon;
        paint.setColor(0xFFB60C19);
        // The bounds are copied once here, so later bound changes on the wrapped drawable are not
        // followed.
        setBounds(originalIcon.getBounds());
        paint.setAntiAlias(true);;
    }

    @Override
    public void draw(Canvas canvas) {

        canvas.save();
        canvas.translate(-originalIcon.getIntrinsicWidth()/2, -originalIcon.getIntrinsicHeight()/2);
        originalIcon.draw(canvas);
        canvas.restore();

        float w = 88;

        int xo = 29,
            yo = -29;

        // The radius is 88 * 0.14 = 12.32 pixels, centred at (29, -29).
        canvas.drawCircle((float)xo, (float)yo,  w * 0.14f, paint);

    }

    @Override
    public void setAlpha(int alpha) {
        throw new RuntimeException("not supported");
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new RuntimeException("not supported");
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
