/*
 * The host of a room, stored in its own table that Room refers to, and Parcelable so it travels
 * inside a parcelled Room. Its three strings are written and read in the same order: uid,
 * nickname, avatar.
 */
package com.garbera.polymer.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

/**
 * The host of a room.
 */
public class User implements Parcelable {

    /**
     * Primary key that a Room's foreign user column points to.
     */
    @DatabaseField(id = true)
    private String uid;

    @DatabaseField
    private String nickname;

    @DatabaseField
    private String avatar;

    public User() {
    }

    /**
     * Must read in writeToParcel's order; Room's Parcel constructor calls this through
     * readParcelable and CREATOR.
     */
    protected User(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
