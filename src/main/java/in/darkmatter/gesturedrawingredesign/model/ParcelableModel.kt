package `in`.darkmatter.gesturedrawingredesign.model

import android.os.Parcelable

/**
 * A model that can be parceled
 */
interface ParcelableModel: Parcelable
