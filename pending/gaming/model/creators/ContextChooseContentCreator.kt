/*
 * Rebuilds ContextChooseContent by passing the Parcel to its constructor, and makes arrays of
 * nulls whose size must be non-negative.
 */
package gaming.model.creators

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextChooseContent

class ContextChooseContentCreator :
    Parcelable.Creator<ContextChooseContent> {
  override fun createFromParcel(parcel: Parcel): ContextChooseContent {
    return ContextChooseContent(parcel)
  }

  override fun newArray(size: Int): Array<ContextChooseContent?> {
    return arrayOfNulls(size)
  }
}
