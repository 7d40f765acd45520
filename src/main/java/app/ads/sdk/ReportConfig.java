/*
 * Collects reporting switches in a mutable Builder whose fields start with defaults (enabled off,
 * every other flag on). Calling build() passes the builder to the ReportConfig constructor, which
 * keeps only enabled and compression as final fields, exposed through the two getters.
 */
package app.ads.sdk;

public final class ReportConfig {

    public static final class Builder {

        /**
         * Defaults to false, so a built config stays disabled unless setEnabled(true) is called
         * before build().
         */
        public boolean enabled = false;
        public boolean logging = true;
        public boolean networking = true;
        public boolean caching = true;
        public boolean retrying = true;
        public boolean compression = true;

        public Builder() {
        }

        /**
         * These static readers take the builder as an argument and throw NullPointerException if
         * it is null.
         */
        public static boolean isCaching(Builder builder) {
            return builder.caching;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static boolean isNetworking(Builder builder) {
            return builder.networking;
        }

        public static boolean isLogging(Builder builder) {
            return builder.logging;
        }

        public static boolean isRetrying(Builder builder) {
            return builder.retrying;
        }

        public static boolean isCompression(Builder builder) {
            return builder.compression;
        }

        /**
         * Each call creates a new ReportConfig from the builder's current values; later changes to
         * the builder don't reach configs already built.
         */
        public ReportConfig build() {
            return new ReportConfig(this);
        }

        public Builder disableRetrying() {
            this.retrying = false;
            return this;
        }

        public Builder setEnabled(boolean enabledReport) {
            this.enabled = enabledReport;
            return this;
        }

        public Builder disableLogging() {
            this.logging = false;
            return this;
        }

    }

    public final boolean enabled;

    public final boolean compression;

    public ReportConfig(Builder builder) {
        this.enabled = Builder.isEnabled(builder);
        Builder.isLogging(builder);
        Builder.isNetworking(builder);
        Builder.isCaching(builder);
        Builder.isRetrying(builder);
        this.compression = Builder.isCompression(builder);
    }

    public boolean getCompression() {
        return this.compression;
    }

    public boolean getEnabled() {
        return this.enabled;
    }


}
