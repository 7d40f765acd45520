/*
 * Frame layout that can force one of its measured sizes to follow the other through a stored ratio
 * before normal frame measuring runs. Ratio and orientation come from the frameRatio and
 * frameOrientation attributes in the two-argument constructor, or from the setters. The other
 * constructors start with ratio 0 and orientation -1, which leave measuring unchanged.
 */
package com.priledor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fy.tjxd.mi.R;

public class RatioFrameLayout extends FrameLayout
{

    private float ratio;
    private int screenOrientation;

    public RatioFrameLayout(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        ratio = 0.0F;
        screenOrientation = -1;
    }

    public float getRatio()
    {
        return ratio;
    }

    // Orientation 0 derives the width from the height, orientation 1 the height from the width.
    @Override
    public void onMeasure(int i, int j)
    {
        if (screenOrientation == 0)
        {
            // Example: a height spec of 300 px with ratio 1.5 gives an exact width of 450 px; a
            // ratio of 0 keeps the given width spec.
            int pow = MeasureSpec.getSize(j);
            if (ratio != 0.0F)
            {
                i = MeasureSpec.makeMeasureSpec((int)((float)pow * ratio), MeasureSpec.EXACTLY);
            }
        } else
        if (screenOrientation == 1)
        {
            int mysize = MeasureSpec.getSize(i);
            if (ratio != 0.0F)
            {
                // Example: a width of 600 px with ratio 1.5 gives an exact height of 400 px; the
                // ratio check above keeps this division from using 0.
                int myMeasureSpec = MeasureSpec.makeMeasureSpec((int)((float)mysize / ratio), MeasureSpec.EXACTLY);
                j = myMeasureSpec;
            }
        }
        // Any other orientation value passes both specs through unchanged.
        super.onMeasure(i, j);
    }

    public void setRatio(float f)
    {
        // Takes effect at the next measure pass; the setter does not request one.
        ratio = f;
    }

    public void setScreenOrientation(int i)
    {
        screenOrientation = i;
    }

    public RatioFrameLayout(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, new int[] {
                R.attr.frameRatio, R.attr.frameOrientation
        });
        ratio = typedarray.getFloat(0, 0.0F);
        // When the attribute is absent the orientation defaults to 0, unlike the -1 set by the
        // constructor called just before.
        screenOrientation = typedarray.getInt(1, 0);
        typedarray.recycle();
    }

    public RatioFrameLayout(Context context)
    {
        super(context);
        ratio = 0.0F;
        screenOrientation = -1;
    }
}
