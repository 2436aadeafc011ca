/*
 * Creates ContextCreateContent instances from a Parcel through their Parcel constructor, and
 * supplies null-filled arrays of the requested size.
 */
package gaming.model.creators

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextCreateContent

class ContextCreateContentCreator :
    Parcelable.Creator<ContextCreateContent> {
  override fun createFromParcel(parcel: Parcel): ContextCreateContent {
    return ContextCreateContent(parcel)
  }

  override fun newArray(size: Int): Array<ContextCreateContent?> {
    return arrayOfNulls(size)
  }
}
