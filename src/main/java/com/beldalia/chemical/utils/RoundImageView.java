/*
 * Clips an ImageView to a rounded rectangle the size of the view before the image is drawn, with
 * the image scaled to cover the whole view.
 */
package com.beldalia.chemical.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners (8dp), its image cropped to fill it.
 */
public class RoundImageView extends ImageView {

    private Path path = new Path();
    private RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        super(context);
        // Converts 8dp to pixels, so at density 2.0 the radius is 16px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw keeps the whole image inside the rounded path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
