/*
 * Image view that clips its content to a rounded rectangle in onDraw, using a corner radius read
 * from the riCornerRadius attribute.
 */
package com.zalvavio.driver_kiosk.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalvavio.driver_kiosk.R;

public class RadiusImageView extends AppCompatImageView {

    /**
     * Radius in pixels, 18 when built from code; it is read on every draw, but nothing here
     * invalidates the view when it changes.
     */
    public float radius = 18.0f;

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        a.recycle();

        TypedArray a2 = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
        // The default is raw pixels, so a missing attribute gives 18 px regardless of screen
        // density.
        radius = a2.getDimensionPixelSize(R.styleable.RadiusImageView_riCornerRadius, 18);
        a2.recycle();
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        a.recycle();
        TypedArray a2 = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
        radius = a2.getDimensionPixelSize(R.styleable.RadiusImageView_riCornerRadius, 18);
        a2.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw limits only the drawable; the background is painted earlier
        // by View.draw and keeps square corners.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);

    }

    private static final int[] ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor};


}
