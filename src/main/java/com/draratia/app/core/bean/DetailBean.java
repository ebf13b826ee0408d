/*
 * Holds a workout's detail and its list of ActionList steps, and passes both between components as
 * a Parcelable. writeToParcel sends the scalar fields, then the step list as a typed list. The
 * Parcel constructor reads them back in the same order. It rebuilds each step through
 * ActionList.CREATOR.
 */
package com.draratia.app.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DetailBean implements Parcelable {
    private String wid;
    private String type;
    private String title;
    private String subTitle;
    private String image;
    private int difficulty;
    private String equipment;
    private String detail;
    private String time;
    private String cal;
    private String actionNum;
    /**
     * Parcelled as a float between actionNum and type.
     */
    private float progress;
    /**
     * Parcelled after every scalar field, so it must stay last on both sides.
     */
    private List<ActionList> actionList;

    public List<ActionList> getActionList() {
        return actionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * type is written after progress rather than in declaration order; the constructor reads it at
     * the same point, and moving it on one side only would misalign every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wid);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.image);
        dest.writeInt(this.difficulty);
        dest.writeString(this.equipment);
        dest.writeString(this.detail);
        dest.writeString(this.time);
        dest.writeString(this.cal);
        dest.writeString(this.actionNum);
        dest.writeFloat(this.progress);
        dest.writeString(this.type);
        // Each element is written through ActionList.writeToParcel.
        dest.writeTypedList(this.actionList);
    }

    public DetailBean() {
    }

    protected DetailBean(Parcel in) {
        this.wid = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.image = in.readString();
        this.difficulty = in.readInt();
        this.equipment = in.readString();
        this.detail = in.readString();
        this.time = in.readString();
        this.cal = in.readString();
        this.actionNum = in.readString();
        this.progress = in.readFloat();
        this.type = in.readString();
        // Each element is rebuilt with ActionList.CREATOR, the counterpart of the writeTypedList
        // call in writeToParcel.
        this.actionList = in.createTypedArrayList(ActionList.CREATOR);
    }

    public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
        @Override
        public DetailBean createFromParcel(Parcel source) {
            return new DetailBean(source);
        }

        @Override
        public DetailBean[] newArray(int size) {
            return new DetailBean[size];
        }
    };
}
