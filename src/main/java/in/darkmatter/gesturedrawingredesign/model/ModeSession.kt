/*
 * Holds the session mode's optional interval and parcels it as a presence flag, followed by the
 * long when the interval is set.
 */
package `in`.darkmatter.gesturedrawingredesign.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeSession(
        @SerializedName("interval")
        var interval: Long? = null
) : ParcelableModel {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        interval?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    class ModeSessionCreator : Parcelable.Creator<ModeSession> {
        override fun createFromParcel(parcel: Parcel): ModeSession {
            // Reads the flag first, and any nonzero flag means a long follows. This matches
            // writeToParcel exactly: a written 0 gives back a null interval.
            return ModeSession(
                    if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<ModeSession?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ModeSession> = ModeSessionCreator()
    }
}
