/*
 * Wraps one optional Round for the round mode and carries it through a Parcel. The Round's own
 * fields are handled by Round.writeToParcel and Round.CREATOR.
 */
package `in`.darkmatter.gesturedrawingredesign.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeRound(
        @SerializedName("round")
        var round: Round? = null
) : ParcelableModel {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 1 goes before the nested Round so the reader knows to call Round.CREATOR. A null
        // round writes only 0, and nothing follows it.
        round?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    class ModeRoundCreator : Parcelable.Creator<ModeRound> {
        override fun createFromParcel(parcel: Parcel): ModeRound {
            return ModeRound(
                    if (parcel.readInt() != 0) Round.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ModeRound?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ModeRound> = ModeRoundCreator()
    }
}
