/*
 * Base class for a self-rendered ad view. It holds one ad container and the container's request,
 * and leaves building, layout and media to subclasses through abstract hooks. Construction stores
 * the container. Only if the container carries a request does it copy that request and call
 * getCallToAction to build the views. getAssembler passes display to refreshAd once a request
 * exists and the view has no parent. getAdView runs the full teardown in getCtaText, which cancels
 * the animator, detaches the views, and then closes the listener, the request and the container in
 * that order.
 */
package ad.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.asset.cache.LocalStrings;
import app.asset.cache.Strings;
import ads.config.AdHost;
import ads.config.AdRequest;
import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import ads.layout.OnCloseListener;
import app.asset.cache.Logger2;
import app.asset.cache.ViewUtils;

/**
 * A self-rendered ad view over the loaded ad data (AdContainer) of one request. The constructor builds the views
 * (getCallToAction); AdBaseView then lays it out (isInstance) and fills its media (setAdResources). getAssembler(host)
 * shows it, getAdView() closes it.
 */
public abstract class AdViewBase extends FrameLayout {

    // views the ad registers as clickable
    public List<View> headline = new ArrayList<>();
    public AdAssembler.Builder remoteViews;
    /**
     * Ad container given to the constructor. It is stored even when it has no request, and only a
     * full teardown releases and clears it.
     */
    public AdContainer notificationManager;
    public boolean instance;
    /**
     * The start of every teardown cancels and drops this animator, whatever the teardown mode.
     */
    public Animator animator;
    /**
     * Request taken from the container. Null means no request was available, so getAssembler
     * refuses to show the view.
     */
    public AdRequest builder;
    public OnCloseListener onCloseListener;
    public Bitmap notification;

    public AdViewBase(@NonNull Context context, AdContainer parent) {
        this(context, null, parent);
    }

    public AdViewBase(@NonNull Context context, @Nullable AttributeSet attrs, AdContainer parent) {
        this(context, attrs, 0, parent);
    }

    public AdViewBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdContainer parent) {
        super(context, attrs, defStyleAttr);
        notificationManager = parent;
        // Without a request the build hook is skipped and builder stays null, so getAssembler will
        // only log a warning.
        if (parent != null && parent.getRequest() != null) {
            notificationManager = parent;
            builder = parent.getRequest();
            // This runs from the base constructor, so subclass fields with initializers are not
            // yet assigned when the override executes.
            getCallToAction();
        }
    }

    public abstract void layoutWithAssembler(AdAssembler assembler);

    public abstract void getCallToAction();

    public abstract void refreshAd(AdHost adHost);

    public abstract void addAdView(AdHost adHost, String layoutName);

    public abstract void setMediaViewParams(View inflatedAdView);

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract boolean isInstance();

    public abstract void setAdResources(AdHost adHost);

    public abstract String getBody2();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    // Tears the view down; with 1 it also notifies the close listener and releases the request and session.
    public void getCtaText(int postDestroy) {
        // Each stage has its own try, so a failure in one stage, for example in cancel, still lets
        // the views be removed and the request released.
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            Logger2.e(LocalStrings.decode(new byte[]{}, 204), LocalStrings.decode(new byte[]{}, 90), e);
        }
        try {
            removeAllViews();
            ViewUtils.removeFromParent(this);
            headline.clear();
        } catch (Exception e) {
            Logger2.e(Strings.decode(new byte[]{}, 36), LocalStrings.decode(new byte[]{}, 135), e);
        }
        if (notification != null && !notification.isRecycled()) {
            notification = null;
        }
        // Any other value, such as 0, only clears the views and keeps the listener, request and
        // container set, so they can be used again.
        if (postDestroy == 1) {
            try {
                // The listener hears the close before the request is told of it and released.
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
                if (builder != null) {
                    // the static AdRequest.listener hears the close of tracked and untracked requests alike
                    builder.onAdClose();
                    builder.release();
                }
            } catch (Exception e) {
                Logger2.e(Strings.decode(new byte[]{}, 88), Strings.decode(new byte[]{}, 123), e);
            }
            try {
                if (notificationManager != null) {
                    notificationManager.release();
                    notificationManager = null;
                }
                // Clearing the listener means a second full teardown does not fire onClose again.
                onCloseListener = null;
                builder = null;
            } catch (Exception e) {
                Logger2.e(Strings.decode(new byte[]{}, 125), LocalStrings.decode(new byte[]{}, 85), e);
            }
        }
    }

    /**
     * Full close, identical to getCtaText(1).
     */
    public void getAdView() {
        getCtaText(1);
    }

    public void onClick() {
    }

    /**
     * Shows the ad at most once per attachment. With no request it logs and stops. If the view
     * already has a parent, it logs and reports an error on the request instead of calling
     * refreshAd again.
     */
    public void getAssembler(AdHost adHost) {
        if (builder == null) {
            Logger2.w(Strings.decode(new byte[]{}, 202), Strings.decode(new byte[]{}, 165));
        } else if (getParent() != null) {
            Logger2.w(LocalStrings.decode(new byte[]{}, 221), LocalStrings.decode(new byte[]{}, 15) + this);
            builder.reportError(Strings.decode(new byte[]{}, 254), Strings.decode(new byte[]{}, 177), "", "");
        } else {
            refreshAd(adHost);
        }
    }
}
