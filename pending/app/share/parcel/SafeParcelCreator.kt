/*
 * Rebuilds one of 26 parcelable types from a Parcel, choosing the type by the kind fixed when the
 * creator is constructed. createFromParcel and newArray switch on the same kind, so one creator
 * always yields objects and arrays of a single matching class. Any kind outside 0 to 24, negatives
 * included, falls through to WakeLockEvent in both methods. Most branches follow one pattern: read
 * an end bound, loop over headed fields until the position reaches it, route each field by id into
 * a local that starts at a default, skip unknown ids, check the end, then call the constructor.
 */
package app.share.parcel

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

import androidx.versionedparcelable.ParcelImpl

import safeparcel.ParcelReader

import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.ads.internal.zzj
import com.google.android.gms.common.Feature
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.common.server.FavaDiagnosticsEntity
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.server.response.FastJsonResponse.Field
import com.google.android.gms.common.server.response.SafeParcelResponse
import com.google.android.gms.common.server.response.zal
import com.google.android.gms.common.server.response.zam
import com.google.android.gms.common.server.response.zan
import com.google.android.gms.common.stats.WakeLockEvent
import com.linecorp.linesdk.internal.pkce.PKCECode
import com.linecorp.linesdk.openchat.OpenChatRoomInfo

// One creator shared by many Parcelable types; kind selects which type is built.
class SafeParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
  /**
   * Kinds 0 to 6, 12, 19 and 20 pass the whole parcel to the type's own Parcel constructor, and
   * kind 15 reads two bare strings. Every other kind decodes headed fields inline, so the reading
   * order here must match how each type was written.
   */
  override fun createFromParcel(parcel: Parcel): Any {
    return when (kind) {
      // These constructors take the parcel at its current position and consume whatever they read
      // themselves; no end bound is read or checked for them here.
      0 -> ShareMediaContent(parcel)
      1 -> ShareMessengerURLActionButton(parcel)
      2 -> SharePhoto(parcel)
      3 -> SharePhotoContent(parcel)
      4 -> ShareStoryContent(parcel)
      5 -> ShareVideo(parcel)
      6 -> ShareVideoContent(parcel)
      7 -> {
        // The end bound is compared against dataPosition, so it is an absolute position, not a
        // length. A field that never appears keeps the default set below, and a repeated id
        // overwrites the earlier value because each case is a plain assignment.
        val end = ParcelReader.readObjectEnd(parcel)
        var boolField2 = false
        var boolField3 = false
        var boolField5 = false
        var intField7 = 0
        var boolField8 = false
        var boolField9 = false
        var boolField10 = false
        var floatField6 = 0.0f
        var textField4: String? = null
        // The loop ends once the position reaches or passes end, so a reader that consumes too
        // much simply stops the loop instead of reading beyond it.
        while (parcel.dataPosition() < end) {
          // Each field starts with an int header, and toChar() keeps only its low 16 bits as the
          // field id. For example, a header whose low half is 6 routes to floatField6 whatever its
          // high half holds, and the full header is then passed on to the reader call.
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0002' -> boolField2 = ParcelReader.readBoolean(parcel, header)
            '\u0003' -> boolField3 = ParcelReader.readBoolean(parcel, header)
            '\u0004' -> textField4 = ParcelReader.readString(parcel, header)
            '\u0005' -> boolField5 = ParcelReader.readBoolean(parcel, header)
            '\u0006' -> floatField6 = ParcelReader.readFloat(parcel, header)
            '\u0007' -> intField7 = ParcelReader.readInt(parcel, header)
            '\b' -> boolField8 = ParcelReader.readBoolean(parcel, header)
            '\t' -> boolField9 = ParcelReader.readBoolean(parcel, header)
            '\n' -> boolField10 = ParcelReader.readBoolean(parcel, header)
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        // The same end bound is handed back once the loop exits, and the object is built only
        // after this call returns.
        ParcelReader.ensureAtEnd(parcel, end)
        // The constructor order is not the id order: textField4 (id 4) comes third, and
        // floatField6 (id 6) comes before intField7 (id 7).
        zzj(boolField2, boolField3, textField4, boolField5, floatField6, intField7, boolField8, boolField9, boolField10)
      }
      8 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var available = false
        var statusCode = 0
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> available = ParcelReader.readBoolean(parcel, header)
            '\u0002' -> statusCode = ParcelReader.readInt(parcel, header)
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        // A parcel with no recognised fields yields ModuleAvailabilityResponse(false, 0).
        ModuleAvailabilityResponse(available, statusCode)
      }
      9 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var pendingIntent: PendingIntent? = null
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          // Only id 1 is read. Every other id is skipped, so a parcel without an id-1 field leaves
          // pendingIntent null.
          if (header.toChar() != '\u0001') {
            ParcelReader.skipField(parcel, header)
          } else {
            // The cast is to a nullable type, so a null result passes through, but a value of any
            // other class throws ClassCastException.
            pendingIntent = ParcelReader.readParcelable(
              parcel,
              header,
              PendingIntent.CREATOR
            ) as PendingIntent?
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        ModuleInstallIntentResponse(pendingIntent)
      }
      10 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var statusCode2 = 0
        var installFlag = false
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> statusCode2 = ParcelReader.readInt(parcel, header)
            '\u0002' -> installFlag = ParcelReader.readBoolean(parcel, header)
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        ModuleInstallResponse(statusCode2, installFlag)
      }
      11 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var statusCode3 = 0
        var sessionId = 0
        var intField5 = 0
        // Ids 3 and 4 are read as nullable Long objects, so an absent field stays null rather than
        // 0, unlike the int fields, which default to 0.
        var longField3: Long? = null
        var longField4: Long? = null
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> statusCode3 = ParcelReader.readInt(parcel, header)
            '\u0002' -> sessionId = ParcelReader.readInt(parcel, header)
            '\u0003' -> longField3 = ParcelReader.readLongObject(parcel, header)
            '\u0004' -> longField4 = ParcelReader.readLongObject(parcel, header)
            '\u0005' -> intField5 = ParcelReader.readInt(parcel, header)
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        // intField5 (id 5) is passed last, after the two nullable longs.
        ModuleInstallStatusUpdate(statusCode3, sessionId, longField3, longField4, intField5)
      }
      12 -> PKCECode(parcel)
      13 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        // The as? cast on the typed list turns a result that is not a MutableList into null
        // instead of throwing; kinds 17, 22 and 23 do the same.
        var list: MutableList<Feature>? = null
        var boolField2 = false
        var moduleId: String? = null
        var moduleVersion: String? = null
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> list = ParcelReader.readTypedList(parcel, header, Feature.CREATOR) as? MutableList<Feature>
            '\u0002' -> boolField2 = ParcelReader.readBoolean(parcel, header)
            '\u0003' -> moduleVersion = ParcelReader.readString(parcel, header)
            '\u0004' -> moduleId = ParcelReader.readString(parcel, header)
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        // Id 3 fills moduleVersion and id 4 fills moduleId, and they are passed in that order, 3
        // then 4, after the list and the flag.
        ApiFeatureRequest(list, boolField2, moduleVersion, moduleId)
      }
      14 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var statusCode4 = 0
        var timeMillis: String? = null
        var intField3 = 0
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> statusCode4 = ParcelReader.readInt(parcel, header)
            '\u0002' -> timeMillis = ParcelReader.readString(parcel, header)
            '\u0003' -> intField3 = ParcelReader.readInt(parcel, header)
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        FavaDiagnosticsEntity(statusCode4, timeMillis, intField3)
      }
      // There is no header or end bound here: two strings are read back to back, so the writer
      // must emit exactly two strings in this order, and the first one read becomes the first
      // constructor argument.
      15 -> OpenChatRoomInfo(parcel.readString(), parcel.readString())
      16 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var statusCode5 = 0
        var stringToIntConverter: StringToIntConverter? = null
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> statusCode5 = ParcelReader.readInt(parcel, header)
            '\u0002' -> stringToIntConverter = ParcelReader.readParcelable(
              parcel,
              header,
              StringToIntConverter.CREATOR
            ) as StringToIntConverter?
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        zaa(statusCode5, stringToIntConverter)
      }
      17 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var list2: MutableList<zac>? = null
        var statusCode6 = 0
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> statusCode6 = ParcelReader.readInt(parcel, header)
            '\u0002' -> list2 = ParcelReader.readTypedList(
              parcel,
              header,
              zac.CREATOR
            ) as? MutableList<zac>
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        // The arguments are swapped relative to the ids: the list (id 2) comes first and the int
        // (id 1) second.
        StringToIntConverter(list2, statusCode6)
      }
      18 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var statusCode7 = 0
        var timeMillis2: String? = null
        var sessionId2 = 0
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> statusCode7 = ParcelReader.readInt(parcel, header)
            '\u0002' -> timeMillis2 = ParcelReader.readString(parcel, header)
            '\u0003' -> sessionId2 = ParcelReader.readInt(parcel, header)
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        // Kind 18 builds zac, the same element type that kind 17 reads through zac.CREATOR.
        zac(statusCode7, timeMillis2, sessionId2)
      }
      19 -> ParcelImpl(parcel)
      20 -> WrappedParcelable(parcel)
      21 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var statusCode8 = 0
        var moduleVersion2: String? = null
        var entityClass: Field? = null
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> statusCode8 = ParcelReader.readInt(parcel, header)
            '\u0002' -> moduleVersion2 = ParcelReader.readString(parcel, header)
            '\u0003' -> entityClass =
              ParcelReader.readParcelable(parcel, header, Field.CREATOR) as Field?
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        // Arguments are passed in reverse id order: the Field (id 3), then the string (id 2), then
        // the int (id 1).
        zam(entityClass, moduleVersion2, statusCode8)
      }
      22 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var statusCode9 = 0
        var contentType: String? = null
        var list3: MutableList<zal>? = null
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> statusCode9 = ParcelReader.readInt(parcel, header)
            '\u0002' -> list3 = ParcelReader.readTypedList(
              parcel,
              header,
              zal.CREATOR
            ) as? MutableList<zal>
            '\u0003' -> contentType = ParcelReader.readString(parcel, header)
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        // The list from id 2 is passed last, after the string from id 3.
        zan(statusCode9, contentType, list3)
      }
      23 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var statusCode10 = 0
        var list4: MutableList<zam>? = null
        var contentType2: String? = null
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> statusCode10 = ParcelReader.readInt(parcel, header)
            '\u0002' -> contentType2 = ParcelReader.readString(parcel, header)
            '\u0003' -> list4 = ParcelReader.readTypedList(
              parcel,
              header,
              zam.CREATOR
            ) as? MutableList<zam>
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        // Kinds 21 to 24 nest into one another. zal carries a list of zam, zan carries a list of
        // zal, and SafeParcelResponse carries one zan, each read through that type's CREATOR.
        zal(statusCode10, contentType2, list4)
      }
      24 -> {
        val end = ParcelReader.readObjectEnd(parcel)
        var statusCode11 = 0
        var parcel2: Parcel? = null
        var fieldData: zan? = null
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            '\u0001' -> statusCode11 = ParcelReader.readInt(parcel, header)
            '\u0002' -> {
              // Copy the raw bytes of the nested parcel and skip past them.
              val size = ParcelReader.readSize(parcel, header)
              // The position is taken after readSize, so it marks where the nested bytes begin.
              // For example, at position 100 with size 12, bytes 100 to 111 go into a fresh parcel
              // and the outer read resumes at 112.
              val dataPosition = parcel.dataPosition()
              // A size of 0 leaves parcel2 null and the position unchanged, so no empty Parcel is
              // obtained.
              if (size != 0) {
                // The obtained Parcel is handed to SafeParcelResponse and is not recycled here.
                val obtain = Parcel.obtain()
                obtain.appendFrom(parcel, dataPosition, size)
                parcel2 = obtain
                // The outer position is moved past the copied span explicitly, so the next header
                // is read after the nested bytes rather than from inside them.
                parcel.setDataPosition(dataPosition + size)
              } else {
                parcel2 = null
              }
            }
            '\u0003' -> fieldData = ParcelReader.readParcelable(parcel, header, zan.CREATOR) as zan?
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        SafeParcelResponse(statusCode11, parcel2, fieldData)
      }
      else -> {
        // This branch is reached for every kind other than 0 to 24.
        val end = ParcelReader.readObjectEnd(parcel)
        var sessionId3 = 0
        var statusCode12 = 0
        var sourceIdentifier = 0
        var freeOfChargeCode = 0
        var source = false
        var packageName: String? = null
        var names: MutableList<String>? = null
        var moduleId2: String? = null
        var eventType: String? = null
        var referringPackageName: String? = null
        var securityNotificationId: String? = null
        // The long and float fields default to 0 when their ids are absent, just like the ints.
        var startTimeMillis: Long = 0
        var eventId: Long = 0
        var elapsedTimeMillis: Long = 0
        var applicationVersion = 0.0f
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          // Ids 3, 7 and 9 have no case, so they are skipped, as is any id above 18.
          when (header.toChar()) {
            '\u0001' -> sessionId3 = ParcelReader.readInt(parcel, header)
            '\u0002' -> startTimeMillis = ParcelReader.readLong(parcel, header)
            '\u0004' -> eventType = ParcelReader.readString(parcel, header)
            '\u0005' -> sourceIdentifier = ParcelReader.readInt(parcel, header)
            '\u0006' -> names = ParcelReader.readStringList(parcel, header)
            '\b' -> elapsedTimeMillis = ParcelReader.readLong(parcel, header)
            '\n' -> referringPackageName = ParcelReader.readString(parcel, header)
            '\u000b' -> statusCode12 = ParcelReader.readInt(parcel, header)
            '\f' -> packageName = ParcelReader.readString(parcel, header)
            '\r' -> moduleId2 = ParcelReader.readString(parcel, header)
            '\u000e' -> freeOfChargeCode = ParcelReader.readInt(parcel, header)
            '\u000f' -> applicationVersion = ParcelReader.readFloat(parcel, header)
            '\u0010' -> eventId = ParcelReader.readLong(parcel, header)
            '\u0011' -> securityNotificationId = ParcelReader.readString(parcel, header)
            '\u0012' -> source = ParcelReader.readBoolean(parcel, header)
            else -> ParcelReader.skipField(parcel, header)
          }
        }
        ParcelReader.ensureAtEnd(parcel, end)
        // The argument order differs from the id order. For example, the third argument is
        // statusCode12 (id 11), the fourth is eventType (id 4), and the last is source (id 18).
        WakeLockEvent(
          sessionId3,
          startTimeMillis,
          statusCode12,
          eventType,
          sourceIdentifier,
          names,
          packageName,
          elapsedTimeMillis,
          freeOfChargeCode,
          referringPackageName,
          moduleId2,
          applicationVersion,
          eventId,
          securityNotificationId,
          source
        )
      }
    }
  }

  /**
   * Returns an array of nulls of the given size whose element class matches what createFromParcel
   * builds for the same kind.
   */
  override fun newArray(size: Int): Array<Any?> {
    return when (kind) {
      // arrayOfNulls<T> creates a JVM array with element type T, and the unchecked cast to
      // Array<Any?> succeeds because JVM arrays are covariant, so callers can cast back to the
      // concrete type. For example, kind 2 with size 3 gives a SharePhoto array holding three
      // nulls.
      0 -> arrayOfNulls<ShareMediaContent>(size) as Array<Any?>
      1 -> arrayOfNulls<ShareMessengerURLActionButton>(size) as Array<Any?>
      2 -> arrayOfNulls<SharePhoto>(size) as Array<Any?>
      3 -> arrayOfNulls<SharePhotoContent>(size) as Array<Any?>
      4 -> arrayOfNulls<ShareStoryContent>(size) as Array<Any?>
      5 -> arrayOfNulls<ShareVideo>(size) as Array<Any?>
      6 -> arrayOfNulls<ShareVideoContent>(size) as Array<Any?>
      7 -> arrayOfNulls<zzj>(size) as Array<Any?>
      8 -> arrayOfNulls<ModuleAvailabilityResponse>(size) as Array<Any?>
      9 -> arrayOfNulls<ModuleInstallIntentResponse>(size) as Array<Any?>
      10 -> arrayOfNulls<ModuleInstallResponse>(size) as Array<Any?>
      11 -> arrayOfNulls<ModuleInstallStatusUpdate>(size) as Array<Any?>
      12 -> arrayOfNulls<PKCECode>(size) as Array<Any?>
      13 -> arrayOfNulls<ApiFeatureRequest>(size) as Array<Any?>
      14 -> arrayOfNulls<FavaDiagnosticsEntity>(size) as Array<Any?>
      15 -> arrayOfNulls<OpenChatRoomInfo>(size) as Array<Any?>
      16 -> arrayOfNulls<zaa>(size) as Array<Any?>
      17 -> arrayOfNulls<StringToIntConverter>(size) as Array<Any?>
      18 -> arrayOfNulls<zac>(size) as Array<Any?>
      19 -> arrayOfNulls<ParcelImpl>(size) as Array<Any?>
      20 -> arrayOfNulls<WrappedParcelable>(size) as Array<Any?>
      21 -> arrayOfNulls<zam>(size) as Array<Any?>
      22 -> arrayOfNulls<zan>(size) as Array<Any?>
      23 -> arrayOfNulls<zal>(size) as Array<Any?>
      24 -> arrayOfNulls<SafeParcelResponse>(size) as Array<Any?>
      else -> arrayOfNulls<WakeLockEvent>(size) as Array<Any?>
    }
  }
}
