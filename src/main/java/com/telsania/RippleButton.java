/*
 * Draws an animated pill-shaped button: a colored rounded view with a centered bold label, two
 * rounded views behind it that repeatedly grow and fade as ripples, and three small icons that
 * repeatedly slide across its right side. The child views are created in the constructor, but
 * sizes are only known in onMeasure, whose first pass with both exact sizes positive calls
 * startAnimations once. That method sizes the children, fills the shared animators list with
 * ripple and icon sets and starts them; onDetachedFromWindow cancels and empties the list.
 */
package com.telsania;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fy.tjxd.mi.R;
import com.widget.RoundImageView;

import app.asset.cache.StringCodec;
import app.asset.cache.StringDecoder;
import app.asset.cache.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RippleButton extends RelativeLayout
{

    /**
     * Filled only by startAnimations, directly and through positionIcon, with five sets: two
     * ripples and three icons.
     */
    private List<AnimatorSet> animators;
    private TextView buttonLabel;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    private RoundImageView buttonCircle;
    private RoundImageView rippleOne;
    private RoundImageView rippleTwo;
    /**
     * Last exact width and height from the measure specs; they stay 0 until an EXACTLY spec
     * arrives.
     */
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Set once so animators are built and started only on the first usable measure.
     */
    private boolean sizeComputed;

    public RippleButton(Context context)
    {
        this(context, null);
    }

    public RippleButton(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    /**
     * Places an icon of side j/5 against the parent's right edge, vertically centered, and gives
     * it a travel distance. Example with parent width 300, button 240x60 and 10 dp = 10 px: side
     * 12, right margin (300 - 120) / 2 - 15 = 75, travel 75 - 30 - 10 = 35.
     */
    private void positionIcon(ImageView imageview, long l, int i, int j)
    {
        int i1 = DensityUtils.dpToPx(getContext(), 10F);
        int k = j / 5;
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(k, k);
        layoutparams.rightMargin = (measuredWidth - i / 2) / 2 - j / 4;
        // Rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL.
        layoutparams.addRule(11);
        layoutparams.addRule(15);
        imageview.setLayoutParams(layoutparams);
        animators.add(createIconAnimator(imageview, l, layoutparams.rightMargin - (measuredWidth - i) / 2 - i1));
    }

    private void initViews()
    {
        animators = new ArrayList();
        rippleOne = new RoundImageView(getContext());
        rippleTwo = new RoundImageView(getContext());
        buttonCircle = new RoundImageView(getContext());
        buttonLabel = new TextView(getContext());
        firstIcon = new ImageView(getContext());
        secondIcon = new ImageView(getContext());
        thirdIcon = new ImageView(getContext());
        // Add order sets drawing order: the two ripples first, then the button circle, then the
        // label and icons on top.
        addView(rippleOne);
        addView(rippleTwo);
        addView(buttonCircle);
        addView(buttonLabel);
        addView(firstIcon);
        addView(secondIcon);
        addView(thirdIcon);
        buttonLabel.setBackgroundColor(0);
        buttonLabel.setId(R.id.ripple_button_text);
        // Gravity 17 centers the text and color -1 is opaque white.
        buttonLabel.setGravity(17);
        buttonLabel.setTypeface(Typeface.DEFAULT_BOLD);
        buttonLabel.setTextColor(-1);
        // The 9 dp size is converted to pixels because the unit given is COMPLEX_UNIT_PX.
        buttonLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(getContext(), 9F));
    }

    /**
     * Builds 40 keyframes for the first property: 35 evenly spaced steps of 29/35 of i/30, then
     * five steps of a fifth of i/30 that end exactly at i, so motion slows near the end. Example i
     * = 30: steps of about 0.83 reach about 28.2 at keyframe 34, then 29.2, 29.4 up to 30.
     */
    private AnimatorSet createIconAnimator(View view, long l, int i)
    {
        AnimatorSet animatorset = new AnimatorSet();
        float width = (float)i / 30F;
        float f1 = (29F * width) / 35F;
        float af[] = new float[40];
        int j = 0;
        do
        {
            if (j >= 35)
            {
                break;
            }
            af[j] = (float)j * f1;
            j++;
        } while (true);
        float f2 = width / 5F;
        int k = 1;
        int i1 = 35;
        while (i1 < 40)
        {
            af[i1] = ((float)i - width) + (float)k * f2;
            i1++;
            k++;
        }
        ObjectAnimator XOnjectanimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[] {}, 174), af);
        // The second curve rises from 0 to 1 over the first ten keyframes, holds at 1, then falls
        // back to 0 in equal steps of 1/24.
        ObjectAnimator objectanimator = ObjectAnimator.ofFloat(view, StringCodec.decode(new byte[] {}, 124), new float[] {
                0.0F, 0.15F, 0.2F, 0.3F, 0.4F, 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 
                1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.9583334F, 0.9166667F, 0.875F, 0.8333334F, 
                0.7916667F, 0.75F, 0.7083334F, 0.6666667F, 0.625F, 0.5833334F, 0.5416667F, 0.5F, 0.45833334F, 0.4166667F, 
                0.375F, 0.33333334F, 0.2916667F, 0.25F, 0.20833334F, 0.16666667F, 0.125F, 0.083333336F, 0.041666668F, 0.0F
        });
        // Both animators repeat without end over 2000 ms cycles; the start delay staggers the
        // icons by 0, 400 and 800 ms.
        XOnjectanimator.setRepeatCount(-1);
        objectanimator.setRepeatCount(-1);
        animatorset.setDuration(2000L);
        animatorset.setStartDelay(l);
        animatorset.play(XOnjectanimator).with(objectanimator);
        return animatorset;
    }

    /**
     * Grows a ripple by k = 2 * (measuredHeight - j) / 3 pixels in each dimension, with the first
     * two animators reaching two thirds of their factor at the middle keyframe while the third
     * goes 1, 0.7, 0. Example measuredHeight 90 and button 240x60: k = 20, so factors 260/240 and
     * 80/60.
     */
    private AnimatorSet createRippleAnimator(RoundImageView roundimageview, long l, int i, int j)
    {
        AnimatorSet animatorset = new AnimatorSet();
        int k = 2 * (measuredHeight - j) / 3;
        float f = (float)(i + k * 1) / (float)i;
        float f1 = (float)(j + k * 1) / (float)j;
        ObjectAnimator objectanimatorx = ObjectAnimator.ofFloat(roundimageview, StringDecoder.decode(new byte[] {}, 11), new float[] {
                1.0F, (f - 1.0F) * 2.0F / 3F + 1.0F, f
        });
        ObjectAnimator objectanimatory = ObjectAnimator.ofFloat(roundimageview, StringDecoder.decode(new byte[] {}, 166), new float[] {
                1.0F, (f1 - 1.0F) * 2.0F / 3F + 1.0F, f1
        });
        ObjectAnimator objectanimatoralpha = ObjectAnimator.ofFloat(roundimageview, StringDecoder.decode(new byte[] {}, 147), new float[] {
                1.0F, 0.7F, 0.0F
        });
        objectanimatorx.setRepeatCount(-1);
        objectanimatory.setRepeatCount(-1);
        objectanimatoralpha.setRepeatCount(-1);
        animatorset.setDuration(2000L);
        animatorset.setStartDelay(l);
        animatorset.play(objectanimatorx).with(objectanimatory).with(objectanimatoralpha);
        return animatorset;
    }

    /**
     * Sizes a rounded view to i by j, centered in the parent (rule 13 is CENTER_IN_PARENT), with
     * radius j/2 so its short ends are semicircles; the cast relies on addView having given it
     * RelativeLayout.LayoutParams.
     */
    private void sizeCircle(RoundImageView roundimageview, int i, int j)
    {
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)roundimageview.getLayoutParams();
        layoutparams.width = i;
        layoutparams.height = j;
        layoutparams.addRule(13);
        roundimageview.setLayoutParams(layoutparams);
        roundimageview.setRadius(j / 2);
    }

    private void startAnimations(int i, int j)
    {
        // The button and both ripples share one size, so each ripple starts exactly behind the
        // button.
        sizeCircle(buttonCircle, i, j);
        sizeCircle(rippleOne, i, j);
        animators.add(createRippleAnimator(rippleOne, 0L, i, j));
        sizeCircle(rippleTwo, i, j);
        // Ripple two starts 1000 ms after ripple one, half of a 2000 ms cycle, so the two
        // alternate.
        animators.add(createRippleAnimator(rippleTwo, 1000L, i, j));
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)buttonLabel.getLayoutParams();
        layoutparams.height = j;
        layoutparams.width = i;
        layoutparams.addRule(13);
        buttonLabel.setLayoutParams(layoutparams);
        firstIcon.setImageResource(R.drawable.ripple_button_icon);
        secondIcon.setImageResource(R.drawable.ripple_button_icon);
        thirdIcon.setImageResource(R.drawable.ripple_button_icon);
        positionIcon(firstIcon, 0L, i, j);
        positionIcon(secondIcon, 400L, i, j);
        positionIcon(thirdIcon, 800L, i, j);
        AnimatorSet animatorset;
        for (Iterator iterator = animators.iterator(); iterator.hasNext(); animatorset.start())
        {
            animatorset = (AnimatorSet)iterator.next();
        }

    }

    public TextView getButtonView()
    {
        return buttonLabel;
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        try
        {
            // Cancelling stops the endlessly repeating sets; sizeComputed stays true, so later
            // measures do not rebuild them.
            Iterator iterator = animators.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                ((AnimatorSet)iterator.next()).cancel();
            } while (true);
            animators.clear();
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }

    // Builds the layout and starts the animations once, as soon as both exact sizes are known.
    @Override
    public void onMeasure(int i, int j)
    {
        super.onMeasure(i, j);
        int k = MeasureSpec.getMode(i);
        int measurewidth = MeasureSpec.getSize(i);
        int l = MeasureSpec.getMode(j);
        int measureheight = MeasureSpec.getSize(j);
        // Only EXACTLY specs are stored; other modes leave the previous values.
        if (k == MeasureSpec.EXACTLY)
        {
            measuredWidth = measurewidth;
        }
        if (l == MeasureSpec.EXACTLY)
        {
            measuredHeight = measureheight;
        }
        if (!sizeComputed && measuredHeight > 0 && measuredWidth > 0)
        {
            sizeComputed = true;
            // Button height is two thirds of the view height; width is five times that, capped at
            // four fifths of the view width. Example 300x90: height 60, width min(300, 240) = 240.
            int i1 = 2 * measuredHeight / 3;
            startAnimations(Math.min(5 * i1, 4 * measuredWidth / 5), i1);
        }
    }

    public void setButtonColor(int i)
    {
        ColorDrawable colordrawable = new ColorDrawable(i);
        buttonCircle.setImageDrawable(colordrawable);
    }

    public void setRipplesColor(int i)
    {
        ColorDrawable colordrawable = new ColorDrawable(i);
        rippleOne.setImageDrawable(colordrawable);
        rippleTwo.setImageDrawable(colordrawable);
    }

    public RippleButton(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        // Every constructor ends here, so the child views exist before measure or the color
        // setters run.
        initViews();
    }
}
