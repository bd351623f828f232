/*
 * Holds the image mode's optional interval and its image count, and moves both through a Parcel.
 * writeToParcel and ModeImageCreator must keep the same field order.
 */
package `in`.darkmatter.gesturedrawingredesign.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeImage(
        @SerializedName("interval")
        var interval: Long? = null,
        @SerializedName("images_count")
        var imagesCount: Long = 1
) : ParcelableModel {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null interval is written as a lone 0 flag with no long after it, and a set interval as
        // flag 1 followed by the value. For example, interval 30 and count 5 write 1, 30, 5.
        interval?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeLong(imagesCount)
    }

    class ModeImageCreator : Parcelable.Creator<ModeImage> {
        override fun createFromParcel(parcel: Parcel): ModeImage {
            return ModeImage(
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ModeImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ModeImage> = ModeImageCreator()
    }
}
