/*
 * Turns a Parcel back into ContextSwitchContent through its Parcel constructor, and allocates
 * arrays of nulls for Parcelable array reads.
 */
package gaming.model.creators

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextSwitchContent

class ContextSwitchContentCreator :
    Parcelable.Creator<ContextSwitchContent> {
  override fun createFromParcel(parcel: Parcel): ContextSwitchContent {
    return ContextSwitchContent(parcel)
  }

  override fun newArray(size: Int): Array<ContextSwitchContent?> {
    return arrayOfNulls(size)
  }
}
