/*
 * Draws a filled right triangle whose color comes from a color resource id. The id is read from
 * the view's styleable attribute or given through setColor.
 */
package pl.evtario.medicover.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import pl.evtario.medicover.R;

public class TriangleShapeView extends View {

    private Context context;
    /**
     * Holds a color resource id, not a color value; onDraw resolves it with ContextCompat.getColor
     * on each draw.
     */
    private int color;
    private AttributeSet attrs;

    /**
     * This constructor leaves color at 0, so setColor has to be called before the view draws.
     */
    public TriangleShapeView(Context context) {
        super(context);
        this.context = context;
    }

    public TriangleShapeView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;

        // Index 0 of the styleable array is read as a resource id, falling back to navy_blue when
        // it is unset.
        this.color = context.obtainStyledAttributes(attrs, R.styleable.TriangleShapeView).getResourceId(0, R.color.navy_blue);
    }

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;

        this.color = context.obtainStyledAttributes(attrs, R.styleable.TriangleShapeView).getResourceId(0, R.color.navy_blue);
    }

    public void setColor(int colorResource) {
        this.color = colorResource;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();

        // Use Path class to define a polygon
        Path path = new Path();

        // Only the width is used. For width 100 the corners are (100,0), (0,0) and (100,100),
        // which fills the top-right half of a 100 by 100 square whatever the view's height.
        path.moveTo(width, 0);
        path.lineTo(0, 0);
        path.lineTo(width, width);
        path.lineTo(width, 0);
        path.close();

        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, color));

        canvas.drawPath(path, paint);

    }
}
