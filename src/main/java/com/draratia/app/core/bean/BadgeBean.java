/*
 * Describes one badge with its titles, share text, category, level and count, and passes it
 * between components as a Parcelable. Equality is by id alone, so collections treat two instances
 * with the same id as the same badge. Only the seven int and string fields are parcelled.
 * isComplete and icon are left out, so a copy read from a Parcel has isComplete false and icon
 * null.
 */
package com.draratia.app.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BadgeBean implements Parcelable {
    private int id;
    private int level;
    private String shareTitle;
    private String badgeTitle;
    private String shareContent;
    private int category;
    private int count;
    /**
     * Not parcelled; the Parcel constructor leaves it at this initial false.
     */
    private boolean isComplete = false;
    /** Drawable name of the badge's icon, from the catalogue; not parcelled. */
    private String icon;

    public BadgeBean() {

    }

    /**
     * Two BadgeBeans match when their ids match, whatever their other fields hold. For any other
     * type the call falls back to Object identity, which is false for a non-BadgeBean argument.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BadgeBean) {
            BadgeBean badgeBean = (BadgeBean) obj;

            return badgeBean.getId() == getId();

        }
        return super.equals(obj);
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getBadgeTitle() {
        return badgeTitle;
    }

    public void setBadgeTitle(String badgeTitle) {
        this.badgeTitle = badgeTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match BadgeBean(Parcel): id, level, shareTitle, badgeTitle,
     * shareContent, category, count.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.level);
        dest.writeString(this.shareTitle);
        dest.writeString(this.badgeTitle);
        dest.writeString(this.shareContent);
        dest.writeInt(this.category);
        dest.writeInt(this.count);
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them.
     */
    protected BadgeBean(Parcel in) {
        this.id = in.readInt();
        this.level = in.readInt();
        this.shareTitle = in.readString();
        this.badgeTitle = in.readString();
        this.shareContent = in.readString();
        this.category = in.readInt();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<BadgeBean> CREATOR = new Parcelable.Creator<BadgeBean>() {
        @Override
        public BadgeBean createFromParcel(Parcel source) {
            return new BadgeBean(source);
        }

        @Override
        public BadgeBean[] newArray(int size) {
            return new BadgeBean[size];
        }
    };
}
