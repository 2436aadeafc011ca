/*
 * Parcelable creator that rebuilds FolderInfo through its Parcel constructor and allocates
 * null-filled FolderInfo arrays.
 */
package com.belvenix.app.ui.library.folder

import android.os.Parcel
import android.os.Parcelable

class FolderInfoCreator : Parcelable.Creator<FolderInfo> {
    override fun createFromParcel(parcel: Parcel): FolderInfo {
        return FolderInfo(parcel)
    }

    override fun newArray(size: Int): Array<FolderInfo?> {
        return arrayOfNulls(size)
    }
}
