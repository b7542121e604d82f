/*
 * Paints soft drop shadows onto a Canvas from three tints of one base colour. drawCorner fills a
 * rounded corner with a radial gradient, and drawEdge fills a straight side with a linear
 * gradient. Both methods read the tints that setShadowColor derives, and the constructor sets them
 * first. The gradient colour and stop arrays are static, so every instance rewrites the same
 * arrays on each call. Both draw methods also change the RectF passed to them.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    private int mediumShadowColor;
    private int darkShadowColor;
    private int clearShadowColor;
    private final Path cornerPath = new Path();
    private final Paint shadowPaint;
    private final Paint clearPaint = new Paint();
    private final Paint cornerShadowPaint;
    private final Paint edgeShadowPaint;
    // the corner pieces use a radial gradient
    private static final int[] radialColors = new int[4];
    /**
     * Entries 1 and 2 are overwritten on every drawCorner call to fit the corner radius; only
     * entries 0 and 3 stay fixed.
     */
    private static final float[] radialStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    // the edge pieces use a linear gradient
    private static final int[] linearColors = new int[3];
    private static final float[] linearStops = new float[]{0.0F, 0.5F, 1.0F};

    public ShadowPainter(int shadowColor) {
        this.shadowPaint = new Paint();
        this.setShadowColor(shadowColor);
        this.clearPaint.setColor(0);
        // edgeShadowPaint is built as a copy of this paint, so the two share its flags and fill
        // style.
        this.cornerShadowPaint = new Paint(4);
        this.cornerShadowPaint.setStyle(Paint.Style.FILL);
        this.edgeShadowPaint = new Paint(this.cornerShadowPaint);
    }

    public ShadowPainter() {
        this(-16777216);
    }

    public void drawCorner(Canvas canvas, Matrix initialMatrix, RectF bounds, int cornerRadius, float startAngle, float sweepAngle) {
        Matrix transform = initialMatrix;
        RectF shadowBounds = bounds;
        int radius = cornerRadius;
        float angleStart = startAngle;
        float angleSweep = sweepAngle;

        // A negative sweep selects the inner corner. That case skips the wedge path and the
        // outward inset, and its colours run toward dark at the rim instead of fading out.
        boolean drawingInnerCorner = angleSweep < 0f;
        if (drawingInnerCorner) {
            // use a colour scheme that creates an inward shadow for the inner corners rather than
            // the outward shadows used for the outer corners
            radialColors[0] = 0;
            radialColors[1] = clearShadowColor;
            radialColors[2] = mediumShadowColor;
            radialColors[3] = darkShadowColor;
        } else {
            cornerPath.rewind();
            cornerPath.moveTo(shadowBounds.centerX(), shadowBounds.centerY());
            cornerPath.arcTo(shadowBounds, angleStart, angleSweep);
            cornerPath.close();
            // Grows the caller's rect by radius on every side, so the gradient reaches past the
            // arc; bounds 40 wide with radius 10 become 60 wide.
            shadowBounds.inset((float) (-radius), (float) (-radius));
            radialColors[0] = 0;
            radialColors[1] = darkShadowColor;
            radialColors[2] = mediumShadowColor;
            radialColors[3] = clearShadowColor;
        }

        float shadowRadius = shadowBounds.width() / 2.0F;
        // A zero width would make the division below meaningless, so nothing is drawn.
        if (shadowRadius <= 0f) {
            return;
        }
        // Outer example: shadowRadius 30 and radius 10 give offsetRatio 1 - 10/30 ≈ 0.667 and a
        // middle stop of 0.333 / 2 + 0.667 ≈ 0.833. The shadow is darkest at the old arc edge and
        // clear at the grown edge.
        float offsetRatio = 1.0F - radius / shadowRadius;
        radialStops[1] = offsetRatio;
        radialStops[2] = (1.0F - offsetRatio) / 2.0F + offsetRatio;

        // the radial gradient is circular; scaling the canvas by height / width
        // stretches it to fit the bounds
        RadialGradient cornerShadowGradient = new RadialGradient(shadowBounds.centerX(), shadowBounds.centerY(), shadowRadius, this.radialColors, this.radialStops, Shader.TileMode.CLAMP);
        this.cornerShadowPaint.setShader(cornerShadowGradient);
        canvas.save();
        canvas.concat(transform);
        float heightScale = shadowBounds.height() / shadowBounds.width();
        canvas.scale(1f, heightScale);

        // outer corners: leave the inside of the arc out of the shadow
        if (!drawingInnerCorner) {
            // DIFFERENCE keeps the wedge built above out of the drawable area, so for outer
            // corners the gradient only shows outside the original arc.
            canvas.clipPath(this.cornerPath, Region.Op.DIFFERENCE);
            canvas.drawPath(this.cornerPath, this.clearPaint);
        }

        canvas.drawArc(shadowBounds, startAngle, sweepAngle, true, this.cornerShadowPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix transform, RectF bounds, int cornerRadius) {
        // The net effect of these two steps is that the top moves up by cornerRadius and the
        // bottom stays where it was. For example, top 0, bottom 20 and radius 5 give top -5,
        // bottom 20.
        bounds.bottom += (float) cornerRadius;
        bounds.offset(0f, (float) (-cornerRadius));
        linearColors[0] = clearShadowColor;
        linearColors[1] = mediumShadowColor;
        linearColors[2] = darkShadowColor;
        // A vertical gradient that runs from clear at the top to dark at the bottom, with the
        // medium tint at the midpoint.
        LinearGradient edgeShadowGradient = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, linearColors, linearStops, Shader.TileMode.CLAMP);
        this.edgeShadowPaint.setShader(edgeShadowGradient);
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, this.edgeShadowPaint);
        canvas.restore();
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setShadowColor(int shadowColor) {
        // Only the alpha changes: 68, 20 and 0 out of 255 over the base RGB. Gradients are rebuilt
        // on each draw, so new tints show on the next call.
        this.darkShadowColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        this.mediumShadowColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        this.clearShadowColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        this.shadowPaint.setColor(this.darkShadowColor);
    }
}
