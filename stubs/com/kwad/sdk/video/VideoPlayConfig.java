// Stand-in for the KS ad SDK: how a rewarded video plays.
package com.kwad.sdk.video;

public class VideoPlayConfig {
    public boolean showLandscape;

    public static class Builder {
        private final VideoPlayConfig config = new VideoPlayConfig();

        public Builder showLandscape(boolean showLandscape) {
            config.showLandscape = showLandscape;
            return this;
        }

        public VideoPlayConfig build() {
            return config;
        }
    }
}
