/*
 * Draws one calendar day: its number centered in the view, with a filled pink circle behind it
 * when the day is in the shown month and has records. setDay stores the cell and picks colours and
 * sizes once through initPaints. It must come before drawing, setTextColor or setTextSize, because
 * dayCell and textPaint are null until then.
 */
package fenrilio.com.eatlog.app.calender;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import fenrilio.com.eatlog.common.display.DisplayUtils;

import java.util.Calendar;

/**
 * The type Day view.
 */
public class DayView extends View {

    private String label;
    private DayCell dayCell;
    private Paint circlePaint;
    private int circleRadius;
    private int padding;

    private TextPaint textPaint;

    /**
     * Instantiates a new Day view.
     *
     * @param context the context
     */
    public DayView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Day view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts a size in the given unit to pixels with the display metrics. For example, 20 sp at
     * a scaled density of 2.0 gives 40 px. When there is no context, system resources are used
     * instead.
     */
    private void setTextSize(int unit, float size) {
        Context context = this.getContext();
        Resources resources;

        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }

        setRawTextSize(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
    }

    private void setRawTextSize(float size) {
        // An unchanged size is not set again on the paint.
        if (size != textPaint.getTextSize()) {
            textPaint.setTextSize(size);
        }
    }

    /**
     * Init paints.
     */
    public void initPaints() {
        // Today is read each time a cell is bound. The highlight therefore reflects the date at
        // setDay time, not at draw time.
        final Calendar today = Calendar.getInstance();

        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DATE);

        // 数字テキスト部.
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // In-month days with records get white 17 sp text, which sits on the circle drawn in
        // onDraw. Other in-month days get grey 20 sp text. Days from adjacent months get light
        // grey 12 sp text and are never highlighted as today.
        if (dayCell.inCurrentMonth) {
            if (dayCell.records.size() != 0 && dayCell.inCurrentMonth) {
                textPaint.setColor(Color.parseColor("#FFFFFF"));
                setTextSize(17);
            } else {
                textPaint.setColor(Color.parseColor("#666666"));
                setTextSize(20);
            }

            // Both month values are 0-based, so they compare directly. Today's colour is applied
            // after the size, so the size stays the one chosen above.
            if ((year == dayCell.year) && (month == dayCell.month) && (day == dayCell.day)) {
                textPaint.setColor(Color.parseColor("#ff7f92"));
            }
        } else {
            textPaint.setColor(Color.parseColor("#DDDDDD"));
            setTextSize(12);
        }

        // データアイコンのペイント
        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#ffc0cb"));
        circlePaint.setAntiAlias(true);
        // The radius is given in dp and converted to pixels, so the circle is the same physical
        // size on any density.
        circleRadius = DisplayUtils.dpToPx(getContext(), 15);
        padding = DisplayUtils.dpToPx(getContext(), 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // View the width and height.
        int width = this.getWidth();
        // The baseline is placed so the text box is centered vertically: y = (height − ascent −
        // descent) / 2, where ascent is negative. For height 100, ascent −30 and descent 8, y =
        // 61, so the glyphs span 31 to 69 around the center at 50.
        int height = this.getHeight();

        // This is the same condition that gives white digits, so white text only ever appears over
        // the circle.
        if (dayCell.records.size() != 0 && dayCell.inCurrentMonth) {
            // 記録あるので.
            canvas.drawCircle(width / 2, height / 2, circleRadius, circlePaint);
        }

        // 日付.
        canvas.drawText(label, width / 2, (height - textPaint.getFontMetrics().ascent - textPaint.getFontMetrics().descent) / 2.0f, textPaint);
    }

    /**
     * Sets day.
     *
     * @param dayCell the day cell
     */
    public void setDay(DayCell dayCell) {
        this.dayCell = dayCell;
        // The label is the plain day of month, with no leading zero.
        label = String.valueOf(this.dayCell.day);
        // initialize paint after finishing settings.
        initPaints();
    }

    /**
     * Sets text color.
     *
     * @param color the color
     */
    public void setTextColor(int color) {
        // This overrides the colour from initPaints only until the next setDay, which rebuilds
        // textPaint.
        textPaint.setColor(color);
    }

    /**
     * Sets text size.
     *
     * @param size the size
     */
    public void setTextSize(float size) {
        // The size is treated as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
