/*
 * Builds a payment dialog from the "pay_dialog" layout resource, which is looked up by name at
 * runtime, and wires three callbacks to its buttons. initViews, called once from the constructor,
 * binds the child views by resource name and reads a stored mode that decides which of two
 * containers sits above the other. It then sizes the content panel, banner image and close icon
 * differently for landscape and portrait screens. Finally it makes the window full-screen,
 * transparent and undimmed. The setters swap the callbacks afterwards and show or hide the
 * matching buttons.
 */
package app.pay.order;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.DensityUtils;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;

public class ActionDialog extends Dialog {

    /**
     * Invoked by positiveButton's click handler; stays null until setPositiveListener is called.
     */
    public View.OnClickListener positiveListener = null;
    public View.OnClickListener secondaryListener = null;
    /**
     * Invoked by the close icon before the dialog dismisses, not by any of the layout's buttons.
     */
    public View.OnClickListener negativeListener = null;
    public android.widget.LinearLayout contentLayout;
    /**
     * Bound by initViews only when the layout resource exists; otherwise it and the other view
     * fields stay null.
     */
    public android.view.View positiveButton;
    /**
     * Bound to the view whose resource id is named "negativeButton", yet it drives
     * secondaryListener.
     */
    public android.view.View secondaryButton;
    public android.widget.ImageView bannerImage;
    public android.widget.ImageView dismissIcon;
    /**
     * Stored int read with a default of 0; only 0 and 1 change the container order, and any other
     * value keeps the XML layout.
     */
    public int mode;
    public android.widget.LinearLayout topContainer;
    /**
     * Resource id of "topContainer", kept so RelativeLayout rules can anchor other views to it.
     */
    public int topAnchorId;
    public int bottomAnchorId;
    public android.widget.LinearLayout bottomContainer;

    public ActionDialog(Context context) {
        super(context);
        initViews(context);
    }

    public void initViews(Context context) {
        // getIdentifier returns 0 when no resource has this name, and then all view setup and
        // window styling below are skipped.
        int layoutId = context.getResources().getIdentifier("pay_dialog",
                "layout",
                context.getPackageName());

        // Both key strings are produced by the decoder helpers, and the default 0 applies when
        // nothing is stored.
        mode = MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 94), StringDecoder2.decode(new byte[]{}, 56),
                0);
        if (layoutId != 0) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);
            int contentLayoutId = context.getResources().getIdentifier(
                    "bodyLayout",
                    "id",
                    context.getPackageName());
            int bannerImageId = context.getResources().getIdentifier(
                    "contentImage",
                    "id",
                    context.getPackageName());
            contentLayout = view.findViewById(contentLayoutId);
            bannerImage = view.findViewById(bannerImageId);
            positiveButton = view.findViewById(context.getResources()
                    .getIdentifier("positiveButton",
                            "id",
                            context.getPackageName()));
            secondaryButton = view.findViewById(context.getResources()
                    .getIdentifier("negativeButton",
                            "id",
                            context.getPackageName()));
            dismissIcon = view.findViewById(context.getResources()
                    .getIdentifier("closeButton",
                            "id",
                            context.getPackageName()));
            topAnchorId = getContext().getResources()
                    .getIdentifier("topContainer",
                            "id",
                            getContext().getPackageName());
            bottomAnchorId = getContext().getResources()
                    .getIdentifier("bottomContainer",
                            "id",
                            getContext().getPackageName());
            topContainer = view.findViewById(topAnchorId);
            bottomContainer = view.findViewById(bottomAnchorId);
            // Mode 0 places bottomContainer 20dp below topContainer. Mode 1 does the reverse, so
            // the two containers swap their vertical order.
            if (mode == 0) {
                RelativeLayout.LayoutParams secondaryLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                secondaryLp.addRule(RelativeLayout.BELOW, topAnchorId);
                secondaryLp.topMargin = DensityUtils.dpToPx(context, 20.0F);
                bottomContainer.setLayoutParams(secondaryLp);
            } else if (mode == 1) {
                RelativeLayout.LayoutParams secondaryLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                secondaryLp.addRule(RelativeLayout.BELOW, bottomAnchorId);
                secondaryLp.topMargin = DensityUtils.dpToPx(context, 20.0F);
                topContainer.setLayoutParams(secondaryLp);
            }
            dismissIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fades the tapped icon back in from alpha 0 to 1 over 300 ms while the dialog
                    // closes.
                    ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                    // Dismisses even with no negativeListener set. The positive and secondary
                    // handlers never dismiss, so their listeners must do it if needed.
                    dismiss();

                }
            });
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                }
            });
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondaryListener != null) {
                        secondaryListener.onClick(v);
                    }
                }
            });
            DisplayMetrics dm = new DisplayMetrics();
            // Reads the full display size, which decides the branch below: wider than tall is
            // treated as landscape.
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int buttonsHeight = DensityUtils.dpToPx(context, 60.0F);
            int defaultDialogHeight = DensityUtils.dpToPx(context, 340.0F);
            Logger2.log(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 13) + defaultDialogHeight + StringDecoder.decode(new byte[]{}, 232) + screenWidth + StringDecoder.decode(new byte[]{}, 245) + screenHeight);
            if (screenWidth > screenHeight) {
                //Horizontal
                int contentHeight = defaultDialogHeight > screenHeight ? screenHeight : defaultDialogHeight;
                // The panel is contentHeight minus 60dp wide and 70dp less tall. With the 680px
                // example and 120px buttons, that gives 560 by 540. The negative bottom margin of
                // one button height pulls it upward.
                RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(contentHeight - buttonsHeight, contentHeight - buttonsHeight - DensityUtils.dpToPx(context, 10.0F));
                contentLp.bottomMargin = -1 * buttonsHeight;
                contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(contentLp);
                Logger2.log(StringDecoder2.decode(new byte[]{}, 181), StringDecoder2.decode(new byte[]{}, 145) + contentHeight);
                Logger2.log(StringDecoder2.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 210) + buttonsHeight);
                int horizontalOffset = DensityUtils.dpToPx(context, 70.0F);
                // The banner is contentHeight minus 140dp wide and one button height tall. In the
                // 680px example that is 400 by 120, sitting above the panel with a -34dp bottom
                // margin so it overlaps the panel's top edge.
                RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(contentHeight - horizontalOffset * 2, buttonsHeight);
                imageLp.bottomMargin = DensityUtils.dpToPx(context, -34.0F);
                imageLp.topMargin = DensityUtils.dpToPx(context, 10.0F);
                imageLp.addRule(RelativeLayout.ABOVE, contentLayoutId);
                imageLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerImage.setLayoutParams(imageLp);
                int dsismissIconHeight = DensityUtils.dpToPx(context, 40.0F);
                // The close icon is a 40dp square placed just right of the banner, 18dp down, so
                // it only appears in landscape this way.
                RelativeLayout.LayoutParams crossLp = new RelativeLayout.LayoutParams(dsismissIconHeight, dsismissIconHeight);
                crossLp.addRule(RelativeLayout.RIGHT_OF, bannerImageId);
                crossLp.leftMargin = DensityUtils.dpToPx(context, 10.0F);
                crossLp.topMargin = DensityUtils.dpToPx(context, 18.0F);
                dismissIcon.setLayoutParams(crossLp);
            } else {
                //Vertical
                int internalMargin = DensityUtils.dpToPx(context, 30.0F);
                // In portrait the panel spans the width minus 30dp on each side, at the full 340dp
                // height with no cap against the screen.
                RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultDialogHeight);
                contentLp.leftMargin = internalMargin;
                contentLp.rightMargin = internalMargin;
                contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(contentLp);
                int horizontalOffset = DensityUtils.dpToPx(context, 70.0F);
                // The banner is inset 70dp from each side and overlaps the panel by 22dp. The
                // close icon keeps its XML placement in portrait.
                RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonsHeight);
                imageLp.leftMargin = horizontalOffset;
                imageLp.rightMargin = horizontalOffset;
                imageLp.bottomMargin = DensityUtils.dpToPx(context, -22.0F);
                imageLp.addRule(RelativeLayout.ABOVE, contentLayoutId);
                imageLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerImage.setLayoutParams(imageLp);

            }
            // Must come before setContentView, because Android rejects feature requests once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = getWindow();
            if (window != null) {
                // Dim is cleared both by flag and by amount, and the background is transparent, so
                // only the inflated layout's own drawing covers the screen.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0f);
            }
        }
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        // A null listener hides the button with GONE, removing its space from the layout. A
        // non-null listener makes it visible again.
        positiveButton.setVisibility(positiveListener == null ? View.GONE : View.VISIBLE);
        this.positiveListener = positiveListener;
    }

    public void setSecondaryListener(View.OnClickListener secondaryListener) {
        secondaryButton.setVisibility(secondaryListener == null ? View.GONE : View.VISIBLE);
        this.secondaryListener = secondaryListener;
    }

    /**
     * Unlike the other setters this changes no visibility, because the close icon is always shown.
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

}
