// Stand-in for Umeng share (com.umeng.socialize, not served here): the share board is a real list dialog of platforms and added buttons; sharing itself needs the vendor's service, so it reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA media : list) {
            platforms.add(new SnsPlatform(media.getShowWord(), media.name().toLowerCase(), null, null, media));
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        platforms.add(new SnsPlatform(showWord, keyword, icon, grayIcon, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void share() {
        // With no callback this stub does nothing, where Umeng still shares.
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new UnsupportedOperationException("no share service for " + platform + " in this build"));
    }

    public void open() {
        open(null);
    }

    /** Shows the board; a tap hands the entry to the board listener, or shares to its platform. */
    public void open(ShareBoardConfig config) {
        // config is ignored; Umeng's board takes its layout and style from it.
        String[] words = new String[platforms.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = platforms.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setItems(words, (dialog, which) -> {
                    SnsPlatform picked = platforms.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(picked, picked.mPlatform);
                    } else if (picked.mPlatform != null) {
                        platform = picked.mPlatform;
                        share();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
