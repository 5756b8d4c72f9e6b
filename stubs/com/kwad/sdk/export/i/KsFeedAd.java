// Stand-in for the KS ad SDK: a feed ad. It keeps its listener, so a test can play its show, click
// and dislike.
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;

public class KsFeedAd {
    public boolean videoSoundEnable = true;
    public AdInteractionListener listener;
    public View view;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = new View(context);
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
