package `in`.darkmatter.gesturedrawingredesign.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Collection of library images.
 * Basically just a folder of LibImages.
 * @param name [String] name of the library for display
 * @param count [Int] Number of images in the library
 * @param createdAt [Date] The date and time when library was created
 * @param id [Long] Optional: The id assigned to this
 */
data class Library(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("count")
    var count: Int = 0,

    @SerializedName("timestamp")
    var createdAt: Date = Date(),

    @SerializedName("id")
    var id: Long? = null

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeSerializable(createdAt)
        // A 1 or 0 flag is written first so a null id can be told apart from a real value on read.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Library> = LibraryCreator()

    }

    class LibraryCreator : Parcelable.Creator<Library> {
        override fun createFromParcel(parcel: Parcel): Library {
            return Library(
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as Date,
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<Library?> {
            return arrayOfNulls(size)
        }

    }
}
