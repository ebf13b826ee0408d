/*
 * Holds which activities are selected, stored as a Room row and passed between components as a
 * Parcelable. writeToParcel and createFromParcel must use the same order: id first, then the six
 * flags, each written as the int 1 or 0.
 */
package com.alvaza.sport.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SportsSetting(
    @PrimaryKey val id: Int = 1,

    // 是否选择
    var isRunning: Boolean = false,
    var isHousWork: Boolean = false,
    var isYugao: Boolean = false,
    var isTaiji: Boolean = false,
    var isBadminton: Boolean = false,
    var isSquaredance: Boolean = false

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeInt(if (isRunning) 1 else 0)
            writeInt(if (isHousWork) 1 else 0)
            writeInt(if (isYugao) 1 else 0)
            writeInt(if (isTaiji) 1 else 0)
            writeInt(if (isBadminton) 1 else 0)
            writeInt(if (isSquaredance) 1 else 0)
        }
    }

    /**
     * Any nonzero int reads back as true; reordering the arguments here without doing the same in
     * writeToParcel would shift every flag.
     */
    companion object CREATOR : Parcelable.Creator<SportsSetting> {
        override fun createFromParcel(parcel: Parcel): SportsSetting {
            return SportsSetting(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SportsSetting?> {
            return arrayOfNulls(size)
        }
    }
}
