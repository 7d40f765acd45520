/*
 * A TextView that resizes its font on every draw so the text fits the measured width minus a
 * margin, kept between a minimum and maximum size. onMeasure stores the usable width, and onDraw
 * measures the text with the current paint, scales the size in proportion, clamps it, applies it
 * in pixels and then draws. init sets dp-based defaults and overrides them from XML attributes.
 */
package app.ui.autosize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.fy.tjxd.mi.R;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.Logger2;
import app.asset.cache.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {
    //最小的文字大小
    public float minTextSize = 4;
    //最大的文字大小
    public float maxTextSize = 10;
    //减去的长度
    public float margin = 6;
    //可用的宽度，文字进行改变大小是所能使用的文字的宽度
    public int availableWidth;

    public AutoSizeTextView(Context context) {
        // This chains to the two- and three-argument constructors, each of which also calls init,
        // so init runs up to three times; each run recomputes the same values from context and
        // attrs.
        this(context, null);
        init(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public float getmMargin() {
        return margin;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float textSize = getTextSize();

        //获取文本宽度
        float textWidth = measureTextWidth(getPaint(), getText().toString());
        //文本超出可用宽度时按比例缩小文字
        if (textWidth > availableWidth) {
            // Width per pixel of font size; for example, 300 px of text at size 30 gives 10, and
            // with availableWidth 200 the size becomes 20.
            float mscale = textWidth / textSize;
            textSize = availableWidth / mscale;
        }
        //判断变化后的长度是否(在合理的范围内)比minTextSize小
        if (textSize < minTextSize) textSize = minTextSize;
        //进行判断，是否超出了最大的范围
        if (textSize > maxTextSize) textSize = maxTextSize;
        Logger2.log(StringDecoder2.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 215) + textSize);
        Logger2.log(StringDecoder.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 168) + this.maxTextSize);

        //重新设置textSize
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the spec size, not the measured width; for example, 300 minus an 18 px margin gives
        // 282 after int truncation.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //实时更新可绘制的宽度
        availableWidth = (int) (width - margin);
    }


    public void setmMargin(float margin) {
        this.margin = margin;
    }

    public void setmMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setmMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    public int measureTextWidth(Paint paint, String str) {
        // Each character width is rounded up before summing, so the total can slightly exceed the
        // real width; null or empty text gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public final void init(Context context, AttributeSet attrs) {
        // 获取默认的属性
        minTextSize = DensityUtils.dpToPx(context, 8.0F);
        maxTextSize = DensityUtils.dpToPx(context, 14.0F);
        margin = DensityUtils.dpToPx(context, 6.0F);
        if (null != attrs) {
            //读取自定义属性
            int[] attributes = new int[]{
                    R.attr.textMargin, R.attr.maxTextSize, R.attr.minTextSize
            };
            // Indexes into ta follow the order of the attributes array: 0 is margin, 1 is maximum
            // and 2 is minimum.
            TypedArray ta = context.obtainStyledAttributes(attrs, attributes);

            minTextSize = ta.getDimension(2, minTextSize);
            maxTextSize = ta.getDimension(1, maxTextSize);
            margin = ta.getDimension(0, margin);
            // Recycling returns the TypedArray once all three values are read.
            ta.recycle();
        }
    }


}
