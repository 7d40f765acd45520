/*
 * Builds a payment prompt dialog that shows an amount and a message, plus positive, negative and
 * close controls. initDialog, called from the constructor, inflates a layout found by the name
 * "pay_dialog"; when that resource is absent it falls back to a layout whose resource names come
 * from StringDecoder and TextDecoder. In the first branch a layout mode read from MmkvStore orders
 * the two containers and the screen's orientation sizes the body and header image. Button clicks
 * go to the listener fields that setPositiveListener and setNegativeListener assign, and those
 * setters also show or hide the buttons. titleView, progressText and progressIcon are only looked
 * up in the fallback branch, so setTitle and setProgress change nothing when "pay_dialog" exists.
 */
package app.pay.order;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fy.tjxd.mi.R;

import java.text.DecimalFormat;

import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;
import app.config.remote.DialogHelper;
import app.asset.cache.MmkvStore;
import app.asset.cache.Logger2;

public class MessageDialog extends Dialog {
    /**
     * Assigned in initDialog by either branch; setPositiveListener and setNegativeListener
     * dereference these, so the lookup must have found a view.
     */
    public View positiveButton;
    public View negativeButton;
    public TextView messageView;
    public TextView titleView;
    public TextView amountText;
    public ImageView progressIcon;
    public TextView progressText;

    public ImageView contentImage;
    public ImageView closeButton;
    public LinearLayout bodyLayout;
    public LinearLayout topContainer;
    public LinearLayout bottomContainer;
    /**
     * Resource ids kept so they can serve as anchors in RelativeLayout.BELOW rules; 0 when the id
     * name does not exist.
     */
    public int topContainerId;
    public int bottomContainerId;

    /**
     * A null listener means clicks on the matching button are ignored by the wrappers installed in
     * initDialog.
     */
    public View.OnClickListener positiveClickListener = null;
    public View.OnClickListener negativeClickListener = null;

    /**
     * Value read from MmkvStore in initDialog; 0 and 1 choose a container order, any other value
     * keeps the positions from the inflated XML.
     */
    public int layoutMode;

    public MessageDialog(Context context, int amount, String message) {
        super(context);
        initDialog(context, amount, message);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title throws NullPointerException; an empty title, or a titleView never found,
        // leaves the current text unchanged.
        if (title.length() > 0 && titleView != null) {
            titleView.setText(title);
        }
    }

    public void setProgress(float progress) {
        // Expects a fraction: 0.456 becomes (int) 45.6 = 45 between the two decoded strings,
        // because the cast truncates. Zero or negative progress, or views not found, leave the
        // progress views untouched and hidden.
        if (progress > 0 && progressText != null && progressIcon != null) {
            progressText.setText(StringDecoder.decode(new byte[]{}, 216) + (int) (progress * 100) + TextDecoder.decode(new byte[]{}, 180));
            progressText.setVisibility(View.VISIBLE);
            progressIcon.setVisibility(View.VISIBLE);
        }
    }

    public void initDialog(Context context, int amount, String message) {

        Resources resource = getContext().getResources();
        String pkgName = getContext().getPackageName();
        // getIdentifier returns 0 when no layout with this name exists, and that 0 sends
        // construction to the fallback branch below.
        int customLayoutId = resource.getIdentifier("pay_dialog",
                "layout", pkgName);

        layoutMode = MmkvStore.getInt(TextDecoder.decode(new byte[]{}, 255),
                StringDecoder.decode(new byte[]{}, 226), 0);
        // The log line combines the layout mode and the raw amount, for example the mode 1 and the
        // amount 1999 appended after their decoded labels.
        String mode = TextDecoder.decode(new byte[]{}, 175) + layoutMode;
        mode += TextDecoder.decode(new byte[]{}, 195) + amount;
        Logger2.log(TextDecoder.decode(new byte[]{}, 137), mode);

        if (customLayoutId > 0) {
            RelativeLayout dialogContentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(customLayoutId, null);

            Resources resource1 = getContext().getResources();
            String pkgName1 = getContext().getPackageName();
            // bodyId and bodyId1 stay in locals because they are reused later as anchors for the
            // ABOVE and RIGHT_OF rules on the header image and close button.
            int bodyId = resource1.getIdentifier("bodyLayout",
                    "id", pkgName1);

            Resources resource11 = getContext().getResources();
            String pkgName11 = getContext().getPackageName();
            int bodyId1 = resource11.getIdentifier("contentImage",
                    "id", pkgName11);

            bodyLayout = dialogContentView.findViewById(bodyId);
            contentImage = dialogContentView.findViewById(bodyId1);


            Resources resource2 = getContext().getResources();
            String pkgName2 = getContext().getPackageName();
            messageView = dialogContentView.findViewById(resource2.getIdentifier("messageView",
                    "id", pkgName2));

            Resources resource31 = getContext().getResources();
            String pkgName31 = getContext().getPackageName();
            amountText = dialogContentView.findViewById(resource31.getIdentifier("amountText",
                    "id", pkgName31));

            Resources resource41 = getContext().getResources();
            String pkgName41 = getContext().getPackageName();
            positiveButton = dialogContentView.findViewById(resource41.getIdentifier("positiveButton",
                    "id", pkgName41));
            Resources resource51 = getContext().getResources();
            String pkgName51 = getContext().getPackageName();
            negativeButton = dialogContentView.findViewById(resource51.getIdentifier("negativeButton",
                    "id", pkgName51));

            Resources resource6 = getContext().getResources();
            String pkgName6 = getContext().getPackageName();
            closeButton = dialogContentView.findViewById(resource6.getIdentifier("closeButton",
                    "id", pkgName6));

            Resources resource7 = getContext().getResources();
            String pkgName7 = getContext().getPackageName();
            topContainerId = resource7.getIdentifier("topContainer",
                    "id", pkgName7);

            Resources resource8 = getContext().getResources();
            String pkgName8 = getContext().getPackageName();
            bottomContainerId = resource8.getIdentifier("bottomContainer",
                    "id", pkgName8);

            topContainer = dialogContentView.findViewById(topContainerId);
            bottomContainer = dialogContentView.findViewById(bottomContainerId);


            // The stored layout mode decides which container is placed below the other
            if (layoutMode == 0){
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                containerParams.addRule(RelativeLayout.BELOW, topContainerId);
                containerParams.topMargin = DialogHelper.dipToPx(context, 10);
                bottomContainer.setLayoutParams(containerParams);
            } else if (layoutMode == 1){
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                containerParams.addRule(RelativeLayout.BELOW, bottomContainerId);
                containerParams.topMargin = DialogHelper.dipToPx(context, 10);
                topContainer.setLayoutParams(containerParams);
            }

            // The amount is in hundredths: 1999 is divided to 19.99 and formatted with the decoded
            // pattern plus a decoded suffix. Zero or negative amounts leave amountText as
            // inflated.
            if (amount > 0) {
                DecimalFormat df = new DecimalFormat(TextDecoder.decode(new byte[]{}, 194));
                if (amountText != null) {
                    String values = (df.format((double) amount / 100)) + TextDecoder.decode(new byte[]{}, 201);
                    amountText.setText(values);
                }
            }

            // A null message throws NullPointerException here; an empty one leaves the message
            // view as inflated.
            if (message.length() > 0) {
                if (messageView != null) {
                    messageView.setText(message);
                    messageView.setHorizontallyScrolling(true);
                    // -1 repeats the marquee indefinitely; a TextView's marquee only scrolls while
                    // it has focus, hence the focus request right after.
                    messageView.setMarqueeRepeatLimit(-1);
                    messageView.setClickable(true);

                    messageView.setFocusableInTouchMode(true);
                    messageView.requestFocus();
                    // Tapping the message re-requests focus so the scrolling resumes if focus
                    // moved to another view.
                    messageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageView.setClickable(true);
                            messageView.setFocusableInTouchMode(true);
                            messageView.requestFocus();
                        }
                    });
                }
            }

            // The close control only dismisses; neither click listener is invoked.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The wrapper reads positiveClickListener at click time, so a listener set after
            // construction takes effect without re-binding.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(positiveClickListener != null){
                        positiveClickListener.onClick(v);
                    }
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeClickListener != null) {
                        negativeClickListener.onClick(v);
                    }
                }
            });

            // Screen size in pixels decides between the landscape and portrait sizing below.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            int topIconHeight = DialogHelper.dipToPx(getContext(), 60);
            int bodyHeight = DialogHelper.dipToPx(getContext(), 350);

            String info = TextDecoder.decode(new byte[]{}, 122) + bodyHeight
                    + TextDecoder.decode(new byte[]{}, 155) + screenWidth + StringDecoder.decode(new byte[]{}, 133) + screenHeight;
            Logger2.log(StringDecoder.decode(new byte[]{}, 95), info);

            // Landscape: with, say, topIconHeight 120px, bodyHeight 700px and a 1920x1080 screen,
            // bodyHeight stays 700, width is 580 and the body becomes 580 wide by 580 minus 10dp
            // tall. On a 600px-tall screen bodyHeight is capped to 600 first.
            if (screenWidth > screenHeight) {
                // Landscape: the body is limited by the screen height
                bodyHeight = bodyHeight <= screenHeight ? bodyHeight : screenHeight;
                int width = bodyHeight - topIconHeight;
                RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(width, width - DialogHelper.dipToPx(getContext(), 10));
                // The negative bottom margin, equal to the header height, lets the centred body
                // sit lower so the header image above it stays on screen.
                bodyParams.bottomMargin = -1 * topIconHeight;
                bodyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bodyLayout.setLayoutParams(bodyParams);

                String logs = StringDecoder.decode(new byte[]{}, 6) + bodyHeight;
                Logger2.log(TextDecoder.decode(new byte[]{}, 134), logs);
                String logs2 = TextDecoder.decode(new byte[]{}, 66) + topIconHeight;
                Logger2.log(StringDecoder.decode(new byte[]{}, 31), logs2);


                // The params called closeParams size contentImage: width is bodyHeight minus twice
                // the 70dp margin, e.g. 700 - 2*140 = 420px, and the negative bottom margin
                // overlaps the image onto the top of the body.
                int leftMargin = DialogHelper.dipToPx(getContext(), 70), iconSize = DialogHelper.dipToPx(getContext(), 40);
                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(bodyHeight - 2 * leftMargin, topIconHeight);
                closeParams.bottomMargin = DialogHelper.dipToPx(getContext(), -34);
                closeParams.topMargin = DialogHelper.dipToPx(getContext(), 10);
                closeParams.addRule(RelativeLayout.ABOVE, bodyId);
                closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                contentImage.setLayoutParams(closeParams);

                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                // bodyId1 is the contentImage id, so the 40dp-square close button sits just right
                // of the header image, 18dp from its top.
                titleParams.addRule(RelativeLayout.RIGHT_OF, bodyId1);
                titleParams.leftMargin = DialogHelper.dipToPx(getContext(), 10);
                titleParams.topMargin = DialogHelper.dipToPx(getContext(), 18);
                closeButton.setLayoutParams(titleParams);
            } else {
                // Portrait: the body spans the width less 30dp on each side with the uncapped
                // bodyHeight, and the header image spans the width less 70dp on each side,
                // overlapping the body by 22dp.
                int padding = DialogHelper.dipToPx(getContext(), 30);
                RelativeLayout.LayoutParams bodyParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bodyHeight);
                bodyParams.rightMargin = padding;
                bodyParams.leftMargin = padding;
                bodyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bodyLayout.setLayoutParams(bodyParams);

                int leftMargin = DialogHelper.dipToPx(getContext(), 70);
                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topIconHeight);
                closeParams.rightMargin = leftMargin;
                closeParams.leftMargin = leftMargin;
                closeParams.bottomMargin = DialogHelper.dipToPx(getContext(), -22);
                closeParams.addRule(RelativeLayout.ABOVE, bodyId);
                closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                contentImage.setLayoutParams(closeParams);
            }

            // Window features must be requested before setContentView; reversing these two calls
            // makes Android throw.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // -1 is MATCH_PARENT; with setLayout(-1, -1), a transparent background, zero padding
            // and no dim, the window fills the screen and only the inflated view is visible.
            setContentView(dialogContentView, new FrameLayout.LayoutParams(-1, -1));
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(-1, -1);
                window.setDimAmount(0.0f);
            }
        } else {
            // Fallback: the window wraps its content and is centred, so its size comes from the
            // inflated layout alone.
            String packageName = context.getPackageName();
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            int contentLayoutId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 118),
                TextDecoder.decode(new byte[]{}, 204), context.getPackageName());

            ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(contentLayoutId, null);
            // This lookup uses a compile-time id from R instead of a name lookup, so the fallback
            // layout must contain a view with that id or setText throws.
            TextView descView = contentView.findViewById(R.id.txt_kfdh);
            descView.setText(StringDecoder.decode(new byte[]{}, 139));

            // Every findViewById below searches the dialog's content view, so they only find
            // anything after this call.
            setContentView(contentView);

            int backgroundId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 238),
                StringDecoder.decode(new byte[]{}, 216), packageName);

            getWindow().setBackgroundDrawableResource(backgroundId);

            if (amount > 0) {
                DecimalFormat df = new DecimalFormat(TextDecoder.decode(new byte[]{}, 255));
                Resources resource2 = context.getResources();
                String pkgName2 = context.getPackageName();
                // This local shadows the field, so the amountText field stays null in this branch;
                // the same holds for messageView below.
                TextView amountText = findViewById(resource2.getIdentifier(StringDecoder.decode(new byte[]{}, 207),
                        StringDecoder.decode(new byte[]{}, 130), pkgName2));

                if (amountText != null) {
                    amountText.setText(df.format((double) amount / 100) + StringDecoder.decode(new byte[]{}, 132));
                }
            }

            if (message.length() > 0) {
                Resources resource2 = context.getResources();
                String pkgName2 = context.getPackageName();
                TextView messageView = findViewById(resource2.getIdentifier(TextDecoder.decode(new byte[]{}, 252),
                        StringDecoder.decode(new byte[]{}, 195), pkgName2));

                if (messageView != null) {
                    messageView.setHorizontallyScrolling(true);
                    messageView.setMarqueeRepeatLimit(-1);
                    messageView.setClickable(true);
                    messageView.setFocusableInTouchMode(true);
                    messageView.requestFocus();
                    messageView.setText(message);
                }
            }

            Resources resource2 = context.getResources();
            String pkgName2 = context.getPackageName();
            progressText = findViewById(resource2.getIdentifier(TextDecoder.decode(new byte[]{}, 168),
                    StringDecoder.decode(new byte[]{}, 208), pkgName2));

            Resources resource44 = context.getResources();
            String pkgName44 = context.getPackageName();
            progressIcon = findViewById(resource44.getIdentifier(StringDecoder.decode(new byte[]{}, 190),
                    TextDecoder.decode(new byte[]{}, 76), pkgName44));

            Resources resource3 = context.getResources();
            String pkgName3 = context.getPackageName();
            // The close control is kept in a local; the closeButton field is not assigned in this
            // branch.
            ImageButton customCloseClickListener = findViewById(resource3.getIdentifier(TextDecoder.decode(new byte[]{}, 134),
                    TextDecoder.decode(new byte[]{}, 228), pkgName3));
            if (customCloseClickListener != null) {
                customCloseClickListener.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            Resources resource5 = context.getResources();
            String pkgName5 = context.getPackageName();
            positiveButton = findViewById(resource5.getIdentifier(TextDecoder.decode(new byte[]{}, 116),
                    TextDecoder.decode(new byte[]{}, 6), pkgName5));
            if (positiveButton != null) {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(positiveClickListener != null){
                            positiveClickListener.onClick(v);
                        }
                    }
                });
            }
            // Both buttons start hidden; they only appear once a non-null listener is passed to
            // setPositiveListener or setNegativeListener.
            positiveButton.setVisibility(View.GONE);

            Resources res = context.getResources();
            String packageName2 = context.getPackageName();
            negativeButton = findViewById(res.getIdentifier(StringDecoder.decode(new byte[]{}, 86),
                    TextDecoder.decode(new byte[]{}, 201), packageName2));

            if (negativeButton != null) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeClickListener != null) {
                            negativeClickListener.onClick(v);
                        }
                    }
                });
            }
            negativeButton.setVisibility(View.GONE);

            Resources res3 = context.getResources();
            String packageName3 = context.getPackageName();
            // titleView, progressText and progressIcon are assigned only here, which is what lets
            // setTitle and setProgress take effect.
            titleView = (TextView) findViewById(res3.getIdentifier(TextDecoder.decode(new byte[]{}, 167),
                    StringDecoder.decode(new byte[]{}, 237), packageName3));
        }

    }
    /**
     * Passing null hides the button and clears the listener; a non-null listener shows it. The
     * visibility change happens before the field is stored, so this must run after construction
     * has found the button.
     */
    public void setPositiveListener(View.OnClickListener positiveListener){
        positiveButton.setVisibility(positiveListener == null ? View.GONE : View.VISIBLE);
        positiveClickListener = positiveListener;
    }
    public void setNegativeListener(View.OnClickListener negativeListener){
        // Mirrors setPositiveListener for the negative button, including hiding it when the
        // listener is null.
        negativeButton.setVisibility(negativeListener == null ? View.GONE : View.VISIBLE);
        negativeClickListener = negativeListener;
    }
}
