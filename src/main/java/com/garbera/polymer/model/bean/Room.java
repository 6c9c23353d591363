/*
 * A live room that is both a database row and a Parcelable, so one object can be stored as a
 * followed room and passed between screens. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order, or every value read after the first mismatch lands in the
 * wrong field.
 */
package com.garbera.polymer.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

/**
 * A live room: its page url, cover pic, online count, site and host user.
 */
public class Room implements Parcelable {

    /**
     * Primary key; RoomDetailPresenter checks whether a room is followed by this id.
     */
    @DatabaseField(id = true)
    private String roomId;

    @DatabaseField
    private String title;

    @DatabaseField
    private String url;

    @DatabaseField
    private String pic;

    @DatabaseField
    private int online;

    @DatabaseField
    private String iSiteId;

    /**
     * Stored as a reference to a User row; foreignAutoRefresh loads the user's other columns when
     * a room is read, which is how stored rooms come back with the host's nickname.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private User user;

    public Room() {
    }

    /**
     * Reads in exactly writeToParcel's order: five strings and the int in between, then the user;
     * a new field must go in at the same place in both.
     */
    protected Room(Parcel in) {
        roomId = in.readString();
        title = in.readString();
        url = in.readString();
        pic = in.readString();
        online = in.readInt();
        iSiteId = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public int getOnline() {
        return online;
    }

    public String getISiteId() {
        return iSiteId;
    }

    public User getUser() {
        return user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(pic);
        dest.writeInt(online);
        dest.writeString(iSiteId);
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The CREATOR field Parcel looks up by name to rebuild rooms and room arrays.
     */
    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };
}
