/*
 * Holds one exercise step of a workout and carries it between Android components as a Parcelable.
 * Display text and audio, video and image references are kept as strings. The numeric getters
 * parse count and actionCal on demand, and getCompletionRate combines them for steps timed in
 * seconds. writeToParcel and the Parcel constructor must move the same twelve fields in the same
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.draratia.app.core.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.draratia.app.utils.NumberUtils;

public class ActionList implements Parcelable {

    private String actionId;
    private String actionImage;
    private String actionName;
    private String unit;
    private String count;
    private String actionNameAudio;
    private String actionTipAudio;
    private String actionVideo;
    private String actionInfo;

    private long actionDuration;//动作持续时间
    private String actionCal;//卡路里

    /**
     * Marks whether the tip audio for this step has played; the only field besides actionDuration
     * with a setter, and it is parcelled as a byte.
     */
    private boolean haPlayTips;

    public  boolean isHaPlayTips(){
        return haPlayTips;
    }
    public  void setHaPlayTips(boolean haPlayTips){
        this.haPlayTips = haPlayTips;
    }
    public String getActionNameAudio(){
        return actionNameAudio;
    }

    public String getActionTipAudio(){
        return actionTipAudio;
    }
    public long getActionDuration() {
        return actionDuration;
    }

    public void setActionDuration(long actionDuration) {
        this.actionDuration = actionDuration;
    }

    public String getActionName() {
        return actionName;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null unit is not "second" and the step
     * counts as repetition-based.
     */
    public boolean isUnitSecond() {
        return TextUtils.equals(unit, "second");
    }

    /**
     * Only timed steps get a rate: count is read as seconds and scaled to milliseconds. For
     * example, actionCal "30" and count "60" give 30 * 100 / 60000 = 0.05; any other unit gives 0.
     */
    public float getCompletionRate() {
        return isUnitSecond() ? getCalValue() * 100f / (getCountValue() * 1000) : 0f;
    }

    /**
     * An empty or null count defaults to 1, while a count that makes NumberUtils.parseInt throw
     * NumberFormatException yields 0 after the stack trace is printed.
     */
    public int getCountValue() {
        if (TextUtils.isEmpty(count))
            return 1;
        int countValue = 0;
        try {
            countValue = NumberUtils.parseInt(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return countValue;
    }

    /**
     * Unlike getCountValue, missing calories give 0 and any exception from parsing is swallowed,
     * also giving 0.
     */
    public int getCalValue() {
        if (TextUtils.isEmpty(actionCal))
            return 0;
        int actionCalValue = 0;
        try {
            actionCalValue = NumberUtils.parseInt(actionCal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actionCalValue;
    }

    public String getVideoUrl(Context context) {
        return "file:///android_asset/encryption/" + this.actionVideo + ".mp4";
    }

    public String getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in ActionList(Parcel); inserting or reordering a
     * field on one side only shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actionId);
        dest.writeString(this.actionImage);
        dest.writeString(this.actionName);
        dest.writeString(this.unit);
        dest.writeString(this.count);
        dest.writeString(this.actionNameAudio);
        dest.writeString(this.actionTipAudio);
        dest.writeString(this.actionVideo);
        dest.writeString(this.actionInfo);
        dest.writeLong(this.actionDuration);
        dest.writeString(this.actionCal);
        // Parcel has no boolean writer here, so the flag travels as 1 or 0 and is read back with
        // != 0.
        dest.writeByte(this.haPlayTips ? (byte) 1 : (byte) 0);
    }

    public ActionList() {
    }

    protected ActionList(Parcel in) {
        this.actionId = in.readString();
        this.actionImage = in.readString();
        this.actionName = in.readString();
        this.unit = in.readString();
        this.count = in.readString();
        this.actionNameAudio = in.readString();
        this.actionTipAudio = in.readString();
        this.actionVideo = in.readString();
        this.actionInfo = in.readString();
        this.actionDuration=in.readLong();
        this.actionCal=in.readString();
        this.haPlayTips = in.readByte() != 0;
    }

    public static final Creator<ActionList> CREATOR = new Creator<ActionList>() {
        @Override
        public ActionList createFromParcel(Parcel source) {
            return new ActionList(source);
        }

        @Override
        public ActionList[] newArray(int size) {
            return new ActionList[size];
        }
    };
}
