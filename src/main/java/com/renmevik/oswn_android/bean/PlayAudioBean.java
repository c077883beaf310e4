/*
 * Parcelable pair of an audio URL and a name that can be passed between Android components. The
 * URL is normalized through MediaUrlUtils when it is set.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmevik.oswn_android.utils.MediaUrlUtils;

public class PlayAudioBean implements Parcelable {

    private String audioUrl;
    private String name;

    public static final Creator<PlayAudioBean> CREATOR = new Creator<PlayAudioBean>() {
        @Override
        public PlayAudioBean createFromParcel(Parcel in) {
            return new PlayAudioBean(in);
        }

        @Override
        public PlayAudioBean[] newArray(int size) {
            return new PlayAudioBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written here and read in the Parcel constructor in the same order, URL then
        // name. Changing one side without the other swaps or corrupts the values.
        parcel.writeString(audioUrl);
        parcel.writeString(name);
    }

    protected PlayAudioBean(Parcel in) {
        audioUrl = in.readString();
        name = in.readString();
    }

    public PlayAudioBean() {
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getName() {
        return name;
    }

    public PlayAudioBean setAudioUrl(String audioUrl) {
        // Stores the normalized result, not the raw argument. The parcel constructor assigns its
        // string directly, so unparcelling does not normalize it again.
        this.audioUrl = MediaUrlUtils.normalizeImageUrl(audioUrl);
        return this;
    }

    public PlayAudioBean setName(String name) {
        this.name = name;
        return this;
    }
}
