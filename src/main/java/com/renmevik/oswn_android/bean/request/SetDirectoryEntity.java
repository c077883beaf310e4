/*
 * Wraps a list of DirectoryEntity so that it can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the list with writeTypedList. CREATOR calls the protected Parcel
 * constructor, which reads the list back with createTypedArrayList and DirectoryEntity.CREATOR.
 * The two sides must stay symmetric: any field added to one must be added to the other in the same
 * order, or reading will misalign.
 */
package com.renmevik.oswn_android.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SetDirectoryEntity implements Parcelable {

    public static final Creator<SetDirectoryEntity> CREATOR = new Creator<SetDirectoryEntity>() {
        @Override
        public SetDirectoryEntity createFromParcel(Parcel in) {
            return new SetDirectoryEntity(in);
        }

        @Override
        public SetDirectoryEntity[] newArray(int size) {
            return new SetDirectoryEntity[size];
        }
    };

    private ArrayList<DirectoryEntity> directorys;

    protected SetDirectoryEntity(Parcel in) {
        // If a null list was written, createTypedArrayList returns null, so an unset list stays
        // null across a round trip.
        directorys = in.createTypedArrayList(DirectoryEntity.CREATOR);
    }

    public SetDirectoryEntity() {
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    public ArrayList<DirectoryEntity> getDirectorys() {
        return directorys;
    }

    public void setDirectorys(ArrayList<DirectoryEntity> directorys) {
        this.directorys = directorys;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(directorys);
    }
}
