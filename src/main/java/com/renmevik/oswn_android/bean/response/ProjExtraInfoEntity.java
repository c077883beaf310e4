/*
 * Carries actor, manager and adminAndActor, and can be passed between Android components as a
 * Parcelable. writeToParcel flattens the three fields, and the Parcel constructor, reached through
 * CREATOR, rebuilds them in the same order.
 */
package com.renmevik.oswn_android.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjExtraInfoEntity implements Parcelable {
    private String actor;
    private String manager;
    private boolean adminAndActor;

    public ProjExtraInfoEntity() {
    }

    /**
     * Reads must follow the exact order writeToParcel used: string, string, then byte. A new field
     * has to be added at the same position in both methods, or every later value is read from the
     * wrong slot.
     */
    protected ProjExtraInfoEntity(Parcel in) {
        actor = in.readString();
        manager = in.readString();
        // Any nonzero byte reads back as true; writeToParcel itself only ever writes 1 or 0.
        adminAndActor = in.readByte() != 0;
    }

    /**
     * The platform finds this field by name when unmarshalling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ProjExtraInfoEntity> CREATOR = new Creator<ProjExtraInfoEntity>() {
        @Override
        public ProjExtraInfoEntity createFromParcel(Parcel in) {
            return new ProjExtraInfoEntity(in);
        }

        @Override
        public ProjExtraInfoEntity[] newArray(int size) {
            return new ProjExtraInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actor);
        dest.writeString(manager);
        // The boolean is written as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (adminAndActor ? 1 : 0));
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public boolean isAdminAndActor() {
        return adminAndActor;
    }

    public void setAdminAndActor(boolean adminAndActor) {
        this.adminAndActor = adminAndActor;
    }
}
