package iconfont;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import iconfont.icons.FontIcon;

/**
 * Draws one icon character centred in its bounds. size is the icon size in pixels.
 */
public class FontIconDrawable extends Drawable {
    public final Context context;
    public final FontIcon icon;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int size = -1;

    public FontIconDrawable(Context context, FontIcon icon) {
        this.context = context;
        this.icon = icon;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public FontIconDrawable setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    public FontIconDrawable setSizeDp(int sizeDp) {
        size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        setBounds(0, 0, size, size);
        invalidateSelf();
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setTextSize(bounds.height());
        String text = String.valueOf(icon.character);
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, 1, textBounds);
        float y = bounds.exactCenterY() - textBounds.exactCenterY();
        canvas.drawText(text, bounds.exactCenterX(), y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
