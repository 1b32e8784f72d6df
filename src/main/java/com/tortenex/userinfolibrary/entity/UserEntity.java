/*
 * User record that can travel between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the fifteen fields in one fixed order, so the two must always change
 * together. The plain getters and setters let the rest of the app read and fill the record field
 * by field.
 */
package com.tortenex.userinfolibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserEntity implements Parcelable {
    /**
     * The only field with an initializer; the other strings start null.
     */
    private String uid = "";
    private String username;
    private String usernick;
    private String avatar;
    private String gender;
    private String cellphone;
    /**
     * The one int field, written with writeInt and read with readInt, so changing its type means
     * changing both sides.
     */
    private int coin;
    private String token;
    private String grab_number;
    private String game_number;
    private String h5_number;
    private String guidecoin;
    private String guide;
    private String notice_no_read;
    private String level;

    /**
     * Needed alongside the Parcel constructor to create an empty user that is then filled through
     * the setters.
     */
    public UserEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: fourteen strings with one int, coin, in
     * seventh place. A field moved on one side only shifts every value read after it.
     */
    protected UserEntity(Parcel in) {
        uid = in.readString();
        username = in.readString();
        usernick = in.readString();
        avatar = in.readString();
        gender = in.readString();
        cellphone = in.readString();
        coin = in.readInt();
        token = in.readString();
        grab_number = in.readString();
        game_number = in.readString();
        h5_number = in.readString();
        guidecoin = in.readString();
        guide = in.readString();
        notice_no_read = in.readString();
        level = in.readString();
    }

    /**
     * Used by Parcel to rebuild users; newArray gives an array whose elements are all null.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * flags is ignored; each field goes in with no name or version mark, so a reader must know the
     * exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(username);
        dest.writeString(usernick);
        dest.writeString(avatar);
        dest.writeString(gender);
        dest.writeString(cellphone);
        dest.writeInt(coin);
        dest.writeString(token);
        dest.writeString(grab_number);
        dest.writeString(game_number);
        dest.writeString(h5_number);
        dest.writeString(guidecoin);
        dest.writeString(guide);
        dest.writeString(notice_no_read);
        dest.writeString(level);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGrab_number() {
        return grab_number;
    }

    public void setGrab_number(String grab_number) {
        this.grab_number = grab_number;
    }

    public String getGame_number() {
        return game_number;
    }

    public void setGame_number(String game_number) {
        this.game_number = game_number;
    }

    public String getH5_number() {
        return h5_number;
    }

    public void setH5_number(String h5_number) {
        this.h5_number = h5_number;
    }

    public String getGuidecoin() {
        return guidecoin;
    }

    public void setGuidecoin(String guidecoin) {
        this.guidecoin = guidecoin;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getNotice_no_read() {
        return notice_no_read;
    }

    public void setNotice_no_read(String notice_no_read) {
        this.notice_no_read = notice_no_read;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
