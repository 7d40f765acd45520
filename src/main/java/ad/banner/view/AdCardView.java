/*
 * Builds a card-style ad view from a content frame holding an image frame, a background view and a
 * title view. getCallToAction creates these views, gives them resource ids and wraps the content
 * frame in an AdAssembler.Builder stored in remoteViews, so it must run before the other methods,
 * which use fields that stay null until then. setImageViewParams or setMediaViewParams fills the
 * image frame. isInstance reads a JSON layout, colours the background and title, and positions
 * this view and each child inside the bounding box of the three described rectangles. It then pins
 * the logo row and registers the children in headline.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fy.tjxd.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import ad.view.AdBaseView;
import app.asset.cache.Logger2;

/**
 * 卡片广告
 * <p>
 * 结构
 * FrameLayout  contentFrame
 *      |- FrameLayout imageFrame
 *      |- View    backgroundView
 *      |- TextView titleView
 * </p>
 */

public class AdCardView extends AdBaseView {

    /**
     * Outer frame that holds the image, background and title views in that stacking order; only
     * getCallToAction assigns it.
     */
    public FrameLayout contentFrame;

    /**
     * Holds the ad image or media view, and later the logo row in its bottom-right corner.
     */
    public FrameLayout imageFrame;

    public View backgroundView;

    public TextView titleView;

    /**
     * Horizontal row passed to setGGLogo; it is not a child of contentFrame but is added to
     * imageFrame in isInstance.
     */
    public LinearLayout logoView;


    public AdCardView(@NonNull Context context, AdContainer adContainer) {
        super(context, adContainer);
        // Logs the container using two keys obtained from StringDecoder.
        Logger2.log( StringDecoder.decode( new byte[]{}, 187), StringDecoder.decode( new byte[]{}, 198) + adContainer);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Each call adds a new ImageView, so calling it twice stacks two images in imageFrame.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.mm);
        imageView.setImageBitmap(bitmap);
        // Fills the whole image frame, and FIT_CENTER keeps the bitmap's aspect ratio inside it.
        FrameLayout.LayoutParams sGLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sGLp.gravity = Gravity.CENTER;
        imageFrame.addView(imageView, sGLp);
    }

    @Override
    public void setMediaViewParams(View view) {
        // The supplied media view takes the whole image frame, centred, the same way the bitmap
        // does.
        FrameLayout.LayoutParams sGLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sGLp.gravity = Gravity.CENTER;
        imageFrame.addView(view, sGLp);
    }

    @Override
    public String getBody2() {
        // Returns a fixed string whatever the ad content is.
        return "msg";
    }

    @Override
    public void getCallToAction() {
        imageFrame = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        titleView = new TextView(getContext());
        contentFrame = new FrameLayout(getContext());
        logoView = new LinearLayout(getContext());
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        contentFrame.addView(imageFrame);
        contentFrame.addView(backgroundView);
        contentFrame.addView(titleView);

        // Wrap-content here is replaced in isInstance, which sets this view's own size, and the
        // children's sizes, from the JSON layout.
        addView(contentFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        imageFrame.setId(R.id.ef2);
        backgroundView.setId(R.id.vaq);
        titleView.setId(R.id.cws);
        // Colour 0 is fully transparent, so these views stay invisible unless the layout supplies
        // a colour.
        backgroundView.setBackgroundColor(0);
        titleView.setBackgroundColor(0);
        logoView.setId(R.id.js6);

        // The ids given to the builder match the ids set just above, which is how the assembler
        // finds the title, image and advertiser views inside contentFrame.
        AdAssembler.Builder builder = new AdAssembler.Builder(contentFrame);
        builder.setTitleResId(R.id.cws);
        builder.setImageResId(R.id.ef2);
        builder.setAdvertiserResId(R.id.js6);
        this.remoteViews = builder;
    }

    @Override
    public boolean isInstance() {
        // An empty default makes the JSONObject constructor throw, which the catch absorbs,
        // leaving the children unpositioned.
        String budS = "";
        try {
            budS = builder.getValue( StringDecoder.decode( new byte[]{}, 47));
            JSONObject bud = new JSONObject(budS);
            Logger2.log( StringDecoder2.decode( new byte[]{}, 141), StringDecoder2.decode( new byte[]{}, 27) + budS);
            JSONObject container = bud.optJSONObject(StringDecoder2.decode( new byte[]{}, 222));
            JSONArray components = bud.optJSONArray(StringDecoder2.decode( new byte[]{}, 223));

            // Layout is applied only when there is a container object and at least one component;
            // otherwise only the logo and headline steps below run.
            if (components != null && components.length() > 0 && container != null) {
                JSONObject rectangle = components.optJSONObject(0);
                JSONObject text = null;
                // The second component, when present, describes the title view's colour and box.
                if (components.length() > 1) {
                    text = components.optJSONObject(1);
                    if (text != null) {
                        String textBack = text.optString( StringDecoder2.decode( new byte[]{}, 70));
                        // Only values containing '#' are passed to Color.parseColor.
                        if (!TextUtils.isEmpty(textBack) && textBack.contains("#")) {
                            titleView.setBackgroundColor(Color.parseColor(textBack));
                        }
                    }
                }

                String rectangleBack = rectangle.optString( StringDecoder2.decode( new byte[]{}, 241));
                if (!TextUtils.isEmpty(rectangleBack) && rectangleBack.contains("#")) {
                    backgroundView.setBackgroundColor(Color.parseColor(rectangleBack));
                }


                // 计算rectangle组件的位置信息
                int recX = rectangle.optInt( StringDecoder.decode( new byte[]{}, 173));
                int recY = rectangle.optInt( StringDecoder2.decode( new byte[]{}, 218));
                int recW = rectangle.optInt( StringDecoder2.decode( new byte[]{}, 111));
                int recH = rectangle.optInt( StringDecoder2.decode( new byte[]{}, 232));
                int recRight = recX + recW;
                int recBottom = recY + recH;

                // 计算text组件的位置信息
                int textX = recX, textY = recY, textW = recW, textH = recH, textRight = recRight, textBottom = recBottom;
                if (text != null) {
                    textX = text.optInt( StringDecoder.decode( new byte[]{}, 21));
                    textY = text.optInt( StringDecoder.decode( new byte[]{}, 249));
                    textW = text.optInt( StringDecoder2.decode( new byte[]{}, 196));
                    textH = text.optInt( StringDecoder2.decode( new byte[]{}, 84));
                    textRight = textX + textW;
                    textBottom = textY + textH;
                }

                // 计算container的位置信息
                int contX = container.optInt( StringDecoder2.decode( new byte[]{}, 148));
                int contY = container.optInt( StringDecoder.decode( new byte[]{}, 250));
                int contW = container.optInt( StringDecoder2.decode( new byte[]{}, 143));
                int contH = container.optInt( StringDecoder.decode( new byte[]{}, 241));
                int contRight = contX + contW;
                int contBottom = contY + contH;

                // 计算总体边界
                int totalLeft = Math.min(Math.min(recX, textX), contX);
                int totalTop = Math.min(Math.min(recY, textY), contY);
                int totalRight = Math.max(Math.max(recRight, textRight), contRight);
                int totalBottom = Math.max(Math.max(recBottom, textBottom), contBottom);
                int totalWidth = totalRight - totalLeft;
                int totalHeight = totalBottom - totalTop;

                FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(totalWidth, totalHeight);
                // This view is placed at the union's top-left in its parent, so every child margin
                // below is relative to that corner.
                rlp.topMargin = totalTop;
                rlp.leftMargin = totalLeft;
                this.setLayoutParams(rlp);

                FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(recW, recH);
                // In the example the background gets top margin 20-0=20 and left margin 10-0=10.
                blp.topMargin = recY - totalTop;
                blp.leftMargin = recX - totalLeft;
                backgroundView.setLayoutParams(blp);

                FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(textW, textH);
                tlp.topMargin = textY - totalTop;
                tlp.leftMargin = textX - totalLeft;
                titleView.setLayoutParams(tlp);


                FrameLayout.LayoutParams slp = new FrameLayout.LayoutParams(contW, contH);
                slp.topMargin = contY - totalTop;
                slp.leftMargin = contX - totalLeft;
                imageFrame.setLayoutParams(slp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed, so the logo row is always attached to the image frame.
        FrameLayout.LayoutParams sGLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sGLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        imageFrame.addView(logoView, sGLp);
        setGGLogo(logoView);
        // Adds all three children to headline in this order.
        headline.add(backgroundView);
        headline.add(imageFrame);
        headline.add(titleView);
        // Returns true on every path, including when the JSON could not be parsed.
        return true;
    }

}
