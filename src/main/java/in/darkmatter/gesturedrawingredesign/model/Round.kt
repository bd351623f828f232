/*
 * Describes one round setup (name, repeat count, round and rest intervals, images per round, alert
 * time and sound, id). It parcels them in a fixed field order that RoundCreator reads back, and
 * ModeRound nests this same layout inside its own parcel.
 */
package `in`.darkmatter.gesturedrawingredesign.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * id has no SerializedName, so Gson maps it by its field name.
 */
data class Round(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("count")
        var count: Int = 1,
        @SerializedName("round_interval")
        var roundInterval: Long? = null,
        @SerializedName("rest_interval")
        var restInterval: Long? = null,
        @SerializedName("images_per_round")
        var imagesPerRound: Long = 0,
        @SerializedName("alert_time")
        var alertTime: Long? = null,
        @SerializedName("alert_sound")
        var alertSound: String? = null,
        var id: Long? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each nullable Long is written as an int flag: 1 then the value, or 0 alone. name and
     * alertSound go through writeString directly. For example, roundInterval 60 with restInterval
     * null writes 1, 60, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
        roundInterval?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        restInterval?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeLong(imagesPerRound)
        alertTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(alertSound)
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    class RoundCreator : Parcelable.Creator<Round> {
        override fun createFromParcel(parcel: Parcel): Round {
            // Kotlin evaluates constructor arguments left to right, so this read order mirrors
            // writeToParcel exactly. Reordering either side shifts every later read.
            return Round(
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readLong(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<Round?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Round> = RoundCreator()
    }
}
