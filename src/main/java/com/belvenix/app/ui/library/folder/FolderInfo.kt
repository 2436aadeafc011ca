/*
 * Parcelable pair of a folder's name and book count, so that lists of folders can travel in a
 * Bundle between screens.
 */
package com.belvenix.app.ui.library.folder

import android.os.Parcel
import android.os.Parcelable

data class FolderInfo(
    val folderName:String,
    val folderSize:Int
):Parcelable{
    /**
     * Reads the fields in the same order writeToParcel writes them; a null name becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(folderName)
            writeInt(folderSize)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the platform looks for it
         * when unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FolderInfo> {
            override fun createFromParcel(source: Parcel): FolderInfo {
                return FolderInfo(source)
            }

            override fun newArray(size: Int) : Array<FolderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
