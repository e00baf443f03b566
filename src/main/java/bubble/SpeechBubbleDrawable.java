/*
 * Fills its whole bounds with the paint's colour and reports the same inset on every side, so a
 * view using it as background pads its content inside the shape. Colour changes redraw it, while
 * alpha and colour filter go straight to the paint.
 */
package bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A speech bubble background: a solid shape in its colour, padded so text sits inside it. */
public final class SpeechBubbleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;

    public SpeechBubbleDrawable(Context context) {
        // Eight density-independent pixels converted to device pixels and rounded; at density 2.75
        // this gives 22.
        padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public boolean getPadding(Rect rect) {
        rect.set(padding, padding, padding, padding);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colour, so the system never treats its pixels as
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
