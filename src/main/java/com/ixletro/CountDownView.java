/*
 * Draws a circular countdown: a filled circle, a stroked arc that grows clockwise from the top as
 * time passes, and the remaining whole seconds as centered text. The constructor reads colors,
 * sizes and text from XML attributes, then initPaints builds the paints and a StaticLayout from
 * them. startCountDown runs a CountDownTimer that ticks every 50 ms, updates sweepAngle and
 * displayText and calls invalidate so onDraw repaints. The listener hears of the start and the
 * finish. Call setTimeLength before startCountDown, because timeLength is the denominator of every
 * sweep angle.
 */
package com.ixletro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fy.tjxd.mi.R;

import app.asset.cache.Logger2;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class CountDownView extends View {

    private static final String TAG = CountDownView.class.getSimpleName();

    //default value
    private static final int DEFAULT_CIRCLE_COLOR = 0x50555555;
    private static final int DEFAULT_ARC_COLOR = 0xff6adbfe;
    private static final int DEFAULT_TEXT_COLOR = 0xffffffff;
    private static final float DEFAULT_STROKE_WIDTH = 5f;
    private static final float DEFAULT_TEXT_SIZE = 50f;
    private static final String defaultText = "";

    public interface CountDownListener {
        void onCountDownStart();
        void onCountDownFinish();
    }

    private int circleColor;
    private int arcColor;

    private int textColor;
    private float textSize;
    private String displayText;

    private float strokeWidth; //描边的宽度

    private Paint circlePaint;
    private TextPaint textPaint;
    private Paint arcPaint;

    private StaticLayout textLayout;
    private CountDownListener listener;

    /**
     * Arc length in degrees, from 0 to 360, measured from the top of the circle.
     */
    private float sweepAngle = 0;
    /**
     * Total countdown duration in ms. It is the denominator for sweepAngle, so it must be nonzero.
     */
    private long timeLength = 5000;

    public CountDownTimer countDownTimer = null;
    private void initPaints() {//一些样式
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // text
        int textWidth = (int) textPaint.measureText(displayText);
        // The layout is built once from the text that is current at this point, so later text
        // changes do not resize it, yet onMeasure still uses it.
        textLayout = new StaticLayout(displayText, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    public CountDownView(Context context) {
        this(context, null); //[this()和super()为调用构造方法]
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute indices follow this array's order: 0 circle color, 1 arc color, 2 stroke
        // width, 3 text, 4 text color, 5 text size.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{R.attr.changeQualityEnabled, R.attr.deviceLevelArgum, R.attr.setAdvLocalSec, R.attr.silentCheckFailReason, R.attr.clickEvent, R.attr.syncLock});
        circleColor = ta.getColor(0, DEFAULT_CIRCLE_COLOR); //[ta为TypedArray实例]
        strokeWidth = ta.getDimension(2, DEFAULT_STROKE_WIDTH); //[strokeWidth单位为像素]
        arcColor = ta.getColor(1, DEFAULT_ARC_COLOR);
        displayText = ta.getString(3);
        if (displayText == null) {
            displayText = defaultText;
        }
        textSize = ta.getDimension(5, DEFAULT_TEXT_SIZE);
        textColor = ta.getColor(4, DEFAULT_TEXT_COLOR);
        ta.recycle(); //[ta回收]
        // This must run after every field above is read, because the paints copy those values when
        // they are created.
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int minSxide = Math.min(width, height);        // compare the width and length, take smaller one as the diameter

        // draw circle
        canvas.drawCircle(width / 2, height / 2, minSxide / 2, circlePaint);

        RectF oval;// draw arc  画圆弧
        if (width > height) {
            // A wide view gets a square oval centered horizontally, inset by half the stroke so
            // the stroke stays inside the view. For example, at 200x100 with stroke 10 the oval
            // runs from 55,5 to 145,95.
            oval = new RectF(width / 2 - minSxide / 2 + strokeWidth / 2, 0 + strokeWidth / 2, width / 2 + minSxide / 2 - strokeWidth / 2, height - strokeWidth / 2);
        } else {
            oval = new RectF(0 + strokeWidth / 2, height / 2 - minSxide / 2 + strokeWidth / 2, width - strokeWidth / 2, height / 2 - strokeWidth / 2 + minSxide / 2);
        }
        // A start angle of -90 means 12 o'clock, and a positive sweep draws clockwise.
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);

        // draw text  画文字
        canvas.drawText(displayText, width / 2, height / 2 - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);
        // text layout
        canvas.translate(width / 2, height / 2 - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    @Override //重测量   
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // For any mode other than EXACTLY, the size comes from the layout's width and height.
            width = (int) textLayout.getWidth();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = (int) textLayout.getHeight();
        }
        setMeasuredDimension(width, height);
    }

    public void setCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setEndText(String text) {
        this.displayText = text;
        // The text size drops to 35 only when the new text matches one decoded string, and it
        // stays at 35 after that.
        if (textPaint != null && !TextUtils.isEmpty(text) && text.equals(StringDecoder2.decode(new byte[]{}, 219))) {
            textPaint.setTextSize(35);
        }
        invalidate();
    }

    public void setTimeLength(long time) {//设置时间
        this.timeLength = time;
        // Integer division drops the fraction, so 5500 ms shows "5".
        this.displayText = String.valueOf(time / 1000);
        invalidate();
    }

    // 取消计数器
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // 开始倒计时
    public void startCountDown(long startTime) {
        if (listener != null)
            listener.onCountDownStart();
        if (countDownTimer != null)
            countDownTimer.cancel(); //取消计时器
        if (startTime > 0) {
            // A positive startTime resumes partway through. With timeLength 5000 and startTime
            // 2000, the sweep is 3000/5000*360 = 216 degrees.
            sweepAngle = ((float) (timeLength - startTime) / timeLength) * 360f;
            displayText = String.valueOf(startTime / 1000);
            // Once the seconds text equals one decoded string and at least 50 ms remain, it is
            // replaced by another decoded string.
            if (displayText.equals(StringDecoder.decode(new byte[]{}, 198)) && startTime / 50 > 0) {
                displayText = StringDecoder2.decode(new byte[]{}, 218);
            }
            invalidate(); //[重绘]
        } else {
            // A non-positive start runs the full timeLength from an empty arc, and startTime is
            // reset to 0 so the log shows 0.
            sweepAngle = 0;
            startTime = 0;
        }
        Logger2.log(TAG, StringDecoder2.decode(new byte[]{}, 112) + timeLength + StringDecoder.decode(new byte[]{}, 241) + startTime); //打印时长
        countDownTimer = new CountDownTimer(startTime > 0 ? startTime : timeLength, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With timeLength 5000 and 1250 ms left, the sweep is 3750/5000*360 = 270 degrees
                // and the text is "1".
                sweepAngle = ((float) (timeLength - millisUntilFinished) / timeLength) * 360f;
                displayText = String.valueOf(millisUntilFinished / 1000);
                if (displayText.equals(StringDecoder.decode(new byte[]{}, 111)) && millisUntilFinished / 50 > 0) {
                    displayText = StringDecoder2.decode(new byte[]{}, 178);
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // The last tick can land short of the end, so the arc is forced to a full circle
                // here before the listener is told.
                sweepAngle = 360;
                invalidate();
                if (listener != null)
                    listener.onCountDownFinish();
            }
        }.start();
    }
}
