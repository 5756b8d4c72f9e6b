/*
 * One listener the tests hand to every ad type, for both ad events and download events. Each
 * callback appends one string to events: its method name, then the code and search id or message.
 * A test can then compare the whole ordered list with a single assertEquals. onAdFill also keeps
 * the view it was given, which tests compare by identity with the CSJ or KS ad's view; a fill with
 * a null view, as from a rewarded video, leaves it null.
 */
package com.dorlenex.hyadassemblexopensdk;

import android.view.View;

import com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad.HyAdAssembleXOpenBanner;
import com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad.HyAdAssembleXOpenImage;
import com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad.HyAdAssembleXOpenMotivateVideo;
import com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad.HyAdAssembleXOpenSplash;
import com.dorlenex.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenBannerListener;
import com.dorlenex.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenImageListener;
import com.dorlenex.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenMotivateVideoListener;
import com.dorlenex.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenSplashListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's listener for every kind of ad: it writes down each event as "name code text".
 */
public class Recorder implements HyAdAssembleXOpenSplashListener, HyAdAssembleXOpenBannerListener,
        HyAdAssembleXOpenImageListener, HyAdAssembleXOpenMotivateVideoListener,
        HyAdAssembleXOpenSplash.SplashDownloadListener, HyAdAssembleXOpenBanner.BannerDownloadListener,
        HyAdAssembleXOpenImage.ImageDownloadListener, HyAdAssembleXOpenMotivateVideo.MotivateDownloadListener {
    /**
     * Kept in call order, so a test checks that show came before click and click before close.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Overwritten by each fill, so after several loads it holds the newest view.
     */
    public View filled;

    @Override
    public void onAdFill(int code, String searchId, View view) {
        filled = view;
        events.add("onAdFill " + code + " " + searchId);
    }

    @Override
    public void onAdShow(int code, String searchId) {
        events.add("onAdShow " + code + " " + searchId);
    }

    @Override
    public void onAdClick(int code, String searchId) {
        events.add("onAdClick " + code + " " + searchId);
    }

    @Override
    public void onAdSkip(int code, String searchId) {
        events.add("onAdSkip " + code + " " + searchId);
    }

    @Override
    public void onAdFailed(int code, String message) {
        // Here the second argument is a message, for example "onAdFailed 7404 code:2 csj none".
        events.add("onAdFailed " + code + " " + message);
    }

    @Override
    public void onAdTimeOver(int code, String searchId) {
        events.add("onAdTimeOver " + code + " " + searchId);
    }

    @Override
    public void onAdClose(int code, String searchId) {
        events.add("onAdClose " + code + " " + searchId);
    }

    @Override
    public void onVideoDownloadSuccess(int code, String searchId) {
        events.add("onVideoDownloadSuccess " + code + " " + searchId);
    }

    @Override
    public void onVideoDownloadFailed(int code, String searchId) {
        events.add("onVideoDownloadFailed " + code + " " + searchId);
    }

    @Override
    public void onVideoPlayStart(int code, String searchId) {
        events.add("onVideoPlayStart " + code + " " + searchId);
    }

    @Override
    public void onVideoPlayEnd(int code, String searchId) {
        events.add("onVideoPlayEnd " + code + " " + searchId);
    }

    /**
     * The download callbacks record only the current bytes and the file name; the total bytes and
     * app name are dropped, so tests cannot check them through events.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        events.add("onDownloadActive " + currBytes + " " + fileName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        events.add("onDownloadPaused " + currBytes + " " + fileName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        events.add("onDownloadFailed " + currBytes + " " + fileName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Records the total bytes instead, for example "onDownloadFinished 100 app.apk".
        events.add("onDownloadFinished " + totalBytes + " " + fileName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // Only the file name is kept.
        events.add("onInstalled " + fileName);
    }
}
