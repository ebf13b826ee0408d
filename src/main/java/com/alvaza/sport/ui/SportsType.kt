/*
 * Lists the six sport kinds and makes them Parcelable by writing each constant's name and reading
 * it back with valueOf.
 */
package com.alvaza.sport.ui

import android.os.Parcel
import android.os.Parcelable

enum class SportsType : Parcelable {
    RUN,
    HOUSWORK,
    YOGA,
    TAIJI,
    BADMINTON,
    SQUAREDANCE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SportsType> {
        override fun createFromParcel(parcel: Parcel): SportsType {
            // A null or unknown name throws here.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SportsType?> {
            return arrayOfNulls(size)
        }
    }
}
