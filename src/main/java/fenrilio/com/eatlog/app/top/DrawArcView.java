/*
 * Draws a white filled disc with a red arc starting at the top, whose length tracks the elapsed
 * time passed to setElapsedTime. That method converts the time to an angle, clamps it and calls
 * invalidate, and onDraw then paints using the stored angle.
 */
package fenrilio.com.eatlog.app.top;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import fenrilio.com.eatlog.common.display.DisplayUtils;

public class DrawArcView extends View {
    private Paint arcPaint;
    private Paint basePaint;
    private Paint circlePaint;
    private Paint unusedPaint;

    private int strokeWidth;
    private int sweepAngle;

    public DrawArcView(Context context) {
        this(context, null);
    }

    public DrawArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.basePaint = new Paint();
        this.arcPaint = new Paint();
        this.circlePaint = new Paint();
        this.unusedPaint = new Paint();
        this.sweepAngle = 0;
        setupPaints();
    }

    private void setupPaints() {
        // Two density-independent pixels converted to pixels; onDraw also uses this width to inset
        // the arc's bounds.
        this.strokeWidth = DisplayUtils.dpToPx(getContext(), 2.0d);
        this.arcPaint.setColor(Color.WHITE);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(this.strokeWidth);
        // Overrides the white set above.
        this.arcPaint.setColor(Color.RED);
        this.arcPaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.FILL);
        // The filled background disc.
        this.circlePaint.setColor(Color.WHITE);
        this.circlePaint.setAntiAlias(true);
    }

    // One degree of arc per four minutes elapsed; no elapsed time draws the full circle.
    public void setElapsedTime(long milis) {
        if (milis == 0) {
            this.sweepAngle = 360;
        } else {
            // Integer division truncates. Two hours is 7,200,000 ms, giving 30 degrees, and
            // anything from 24 hours up reaches the 360 cap below.
            this.sweepAngle = (int) (milis / 240000);
        }
        if (this.sweepAngle > 360) {
            this.sweepAngle = 360;
        }
        // A negative elapsed time gives an empty arc.
        if (this.sweepAngle <= 0) {
            this.sweepAngle = 0;
        }
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        // The bounds are inset by 0.8 stroke widths so the stroke stays inside the view. Width is
        // used for both axes, so the circle and arc are sized by width alone.
        RectF rect = new RectF(this.strokeWidth * 0.8f, this.strokeWidth * 0.8f, getWidth() - this.strokeWidth * 0.8f, getWidth() - this.strokeWidth * 0.8f);
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2, this.circlePaint);
        // In Canvas angles 270 degrees is the top of the oval, and a positive sweep runs clockwise
        // from there.
        canvas.drawArc(rect, 270.0f, this.sweepAngle, false, this.arcPaint);
    }
}
