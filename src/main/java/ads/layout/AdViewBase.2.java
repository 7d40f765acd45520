package ads.layout;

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
import sdk.core.ads.model.AdRequest;
import sdk.core.ads.render.AdSession;
import sdk.core.ads.render.AdTemplate;
import app.asset.cache.Logger2;
import sdk.core.util.common.ui.AppContextHolder;

public abstract class AdViewBase extends FrameLayout implements AdAssembler {

    public List<View> tagToId = new ArrayList<>();
    public List<AdSession> remoteViews;
    public AdSession notificationManager;
    public boolean instance;
    public Animator animator;
    public AdRequest tagToFile;
    public List<AdRequest> requests;
    public AdTemplate.Style iconResId;
    public OnCloseListener context;
    public Bitmap notification;

    public AdViewBase(@NonNull Context context, AdSession parent) {
        this(context, null, parent);
    }

    public AdViewBase(@NonNull Context context, @Nullable AttributeSet attrs, AdSession parent) {
        this(context, attrs, 0, parent);
    }

    public AdViewBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdSession parent) {
        super(context, attrs, defStyleAttr);
        notificationManager = parent;
        if (parent != null && parent.getRequest() != null) {
            notificationManager = parent;
            tagToFile = parent.getRequest();
            getCallToAction();
        }
    }

    public abstract void getHeadline(AdTemplate parent);

    public abstract void getCallToAction();

    public abstract void getAdvertiser(AdHost adHost);

    public abstract void getImage(AdHost adHost, String icon);

    public abstract void setMediaViewParams(View inflatedAdView);

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract boolean getKeywords();

    public abstract void setAdResources(AdHost adHost);

    public abstract String getIcon();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        context = listener;
    }

    // Tears the view down; with 1 it also notifies the close listener and releases the request and session.
    public void getCtaText(int postDestroy) {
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
            AppContextHolder.remove(this);
            tagToId.clear();
        } catch (Exception e) {
            Logger2.e(Strings.decode(new byte[]{}, 36), LocalStrings.decode(new byte[]{}, 135), e);
        }
        if (notification != null && !notification.isRecycled()) {
            notification = null;
        }
        if (postDestroy == 1) {
            try {
                if (context != null) {
                    context.onClose();
                }
                if (tagToFile != null) {
                    if (tagToFile.getState() != -1) {
                        tagToFile.show();
                    } else {
                        AdRequest.update(tagToFile.getString(Strings.decode(new byte[]{}, 188)), AdRequest.PluginListener.instance, tagToFile.getSize());
                        AdRequest.update(tagToFile.getString(Strings.decode(new byte[]{}, 154)), AdRequest.PluginListener.iconResId, tagToFile.getSize());
                        AdRequest.update(tagToFile.getString(Strings.decode(new byte[]{}, 91)), AdRequest.PluginListener.tagToId, tagToFile.getSize());
                    }
                    tagToFile.finish();
                }
            } catch (Exception e) {
                Logger2.e(Strings.decode(new byte[]{}, 88), Strings.decode(new byte[]{}, 123), e);
            }
            try {
                if (notificationManager != null) {
                    notificationManager.destroy();
                    notificationManager = null;
                }
                context = null;
                iconResId = null;
                tagToFile = null;
            } catch (Exception e) {
                Logger2.e(Strings.decode(new byte[]{}, 125), LocalStrings.decode(new byte[]{}, 85), e);
            }
        }
    }

    @Override
    public void getAdView() {
        getCtaText(1);
    }

    @Override
    public void onClick() {
    }

    @Override
    public void getAssembler(AdHost adHost) {
        if (tagToFile == null) {
            Logger2.w(Strings.decode(new byte[]{}, 202), Strings.decode(new byte[]{}, 165));
        } else if (getParent() != null) {
            Logger2.w(LocalStrings.decode(new byte[]{}, 221), LocalStrings.decode(new byte[]{}, 15) + this);
            tagToFile.load(Strings.decode(new byte[]{}, 254), Strings.decode(new byte[]{}, 177), "", "");
        } else {
            getAdvertiser(adHost);
        }
    }
}
