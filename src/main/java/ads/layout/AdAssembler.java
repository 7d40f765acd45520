/*
 * Collects a root view and a set of resource ids through a fluent Builder, then wraps the result
 * in an AdAssembler that exposes only that view. Each setter stores its id and returns the same
 * builder so calls can be chained before build(). The ids stay on the builder and are not copied
 * into the assembled object.
 */
package ads.layout;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class AdAssembler {

    public View adView;

    /**
     * Takes the builder's view as is. The builder must be non-null, and a null view there gives a
     * null adView.
     */
    public AdAssembler(@NonNull Builder builder) {
        adView = builder.view;
    }

    public View getAdView() {
        return adView;
    }


    public static final class Builder {

        public final int tagToId;
        public int ctaResId;

        public int iconResId;
        public View view;
        public int keywordsResId;
        public int imageResId;

        public int bodyResId;
        public int advertiserResId;
        public int titleResId;

        /**
         * The view passed here is the only value build() carries into AdAssembler. Every id field
         * stays 0 until its setter is called.
         */
        public Builder(View view2) {
            Collections.emptyMap();
            tagToId = 0;
            view = view2;
        }


        @NonNull
        public final Builder setCtaResId(int value) {
            ctaResId = value;
            return this;
        }

        @NonNull
        public final Builder setImageResId(int value) {
            imageResId = value;
            return this;
        }

        @NonNull
        public final Builder setIconResId(int value) {
            iconResId = value;
            return this;
        }


        @NonNull
        public final Builder setBodyResId(int value) {
            bodyResId = value;
            return this;
        }

        @NonNull
        public final Builder setTitleResId(int value) {
            titleResId = value;
            return this;
        }

        @NonNull
        public final Builder setAdvertiserResId(int value) {
            advertiserResId = value;
            return this;
        }

        @NonNull
        public final AdAssembler build() {
            return new AdAssembler(this);
        }

    }
}
