// Stand-in for Google Mobile Ads' VideoOptions (com.google.android.gms.ads), written from the app's calls.
package com.google.android.gms.ads;

/**
 * Only the start-muted setting is held here; the library's options carry more settings.
 */
public final class VideoOptions {
    private final boolean startMuted;

    VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public boolean getStartMuted() {
        return startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
