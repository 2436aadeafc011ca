/*
 * Rebuilds objects from an Android Parcel, picking the target type by the integer kind fixed when
 * the creator is built, and makes typed arrays for that same kind. For most Google Play services
 * types, the fields are read as tagged entries through ParcelReader. A header call yields a bound,
 * each entry's int is read and dispatched on its low 16 bits, the entry is decoded or skipped, and
 * the bound is checked once the loop ends. The LINE SDK and Facebook share types read themselves
 * through their own Parcel constructors. The badge state and the camera effect content are read
 * positionally here. createFromParcel and newArray must map each kind to the same type, and any
 * kind outside 0 to 28 falls to ShareLinkContent in both.
 */
package app.parcel2

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

import parcelreader.ParcelReader

import me.CameraEffectArgumentsBuilder

import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.google.android.gms.ads.formats.AdManagerAdViewOptions
import com.google.android.gms.ads.formats.PublisherAdViewOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.data.BitmapTeleporter
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.common.zzo
import com.google.android.gms.common.zzq
import com.google.android.gms.common.zzs
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.android.material.badge.BadgeState
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineFriendProfile
import com.linecorp.linesdk.LineGroup
import com.linecorp.linesdk.LineIdToken
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult

import java.util.ArrayList
import java.util.Locale

class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Reading starts at the parcel's current data position, so the caller must hand over a parcel
     * already positioned at this object's data. The result is typed Any, so callers cast it to the
     * type their kind selects.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            0 -> {
                // The result of readHeader is used only as an upper bound: the loop below stops
                // once dataPosition reaches it, so it acts as the end of this object's data
                // whatever its name suggests.
                val headerStart = ParcelReader.readHeader(parcel)
                var scopes: ArrayList<String>? = null
                var accountName: String? = null

                // Each pass consumes one entry. Entries may arrive in any order, a repeated id
                // overwrites the earlier value, and an absent id leaves the default set above
                // (here null for both).
                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    // Int.toChar keeps only the low 16 bits, so the switch sees just that part.
                    // For example, an int of 0x00040002 dispatches as 2, while the full int still
                    // goes to ParcelReader unchanged.
                    val fieldType = field.toChar()
                    // Ids with no branch go to skipField, so an unknown entry is passed over
                    // instead of ending the loop or being misread as a known field.
                    when (fieldType) {
                        1.toChar() -> scopes = ParcelReader.readList(parcel, field)
                        2.toChar() -> accountName = ParcelReader.readString(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                // Runs only after the loop has reached the bound, and with that same bound, so the
                // final position is checked against the value readHeader returned.
                ParcelReader.ensureAtEnd(parcel, headerStart)
                // The constructor takes the account name first and the scopes second, the reverse
                // of their ids 2 and 1.
                return zag(accountName, scopes)
            }
            1 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var result: zat? = null
                // errorCode stays 0 when id 1 is absent, and result stays null when id 2 is
                // absent.
                var errorCode = 0

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> errorCode = ParcelReader.readInt(parcel, field)
                        2.toChar() -> result = ParcelReader.readParcelable(parcel, field, zat.CREATOR) as zat?
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                return zai(errorCode, result)
            }
            2 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var connectionResult: com.google.android.gms.common.ConnectionResult? = null
                var error: zav? = null
                // Same pattern as kind 1, plus a third entry; all three values keep these defaults
                // if their ids never appear.
                var errorCode = 0

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> errorCode = ParcelReader.readInt(parcel, field)
                        2.toChar() -> connectionResult = ParcelReader.readParcelable(parcel, field, com.google.android.gms.common.ConnectionResult.CREATOR) as com.google.android.gms.common.ConnectionResult?
                        3.toChar() -> error = ParcelReader.readParcelable(parcel, field, zav.CREATOR) as zav?
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                // Arguments follow id order 1, 2, 3.
                return zak(errorCode, connectionResult, error)
            }
            // Kinds 3 to 9 hand the whole parcel to each LINE SDK type's own Parcel constructor,
            // so the field layout for them is defined by those classes, not by this file.
            3 -> return LineAccessToken(parcel)
            4 -> return LineApiError(parcel)
            5 -> return LineCredential(parcel)
            6 -> return LineFriendProfile(parcel)
            7 -> return LineGroup(parcel)
            8 -> return LineIdToken(parcel)
            9 -> return LineProfile(parcel)
            10 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var statusCode = 0
                var pendingIntent: PendingIntent? = null
                var statusMessage: String? = null
                // version is id 1 but is declared last here; the constructor call below takes it
                // first, matching id order 1 to 4.
                var version = 0

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> version = ParcelReader.readInt(parcel, field)
                        2.toChar() -> statusCode = ParcelReader.readInt(parcel, field)
                        3.toChar() -> pendingIntent = ParcelReader.readParcelable(parcel, field, PendingIntent.CREATOR) as PendingIntent?
                        4.toChar() -> statusMessage = ParcelReader.readString(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                return ConnectionResult(version, statusCode, pendingIntent, statusMessage)
            }
            11 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var name: String? = null
                var version = 0
                // legacyVersion falls back to -1L when id 3 is absent, unlike the other numeric
                // defaults here, which are 0.
                var legacyVersion = -1L

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> name = ParcelReader.readString(parcel, field)
                        2.toChar() -> version = ParcelReader.readInt(parcel, field)
                        3.toChar() -> legacyVersion = ParcelReader.readLong(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                return Feature(name, version, legacyVersion)
            }
            12 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var accountName: String? = null
                var containsImportantValue = false
                var requiresGtosClientId = false
                var gmsClientIdBinder: android.os.IBinder? = null
                var refreshTokensOnly = false
                // All four booleans default to false and the binder to null, so an entry missing
                // from the parcel yields those values.
                var usePersistedOtpClient = false

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> accountName = ParcelReader.readString(parcel, field)
                        2.toChar() -> containsImportantValue = ParcelReader.readBoolean(parcel, field)
                        3.toChar() -> requiresGtosClientId = ParcelReader.readBoolean(parcel, field)
                        4.toChar() -> gmsClientIdBinder = ParcelReader.readBinder(parcel, field)
                        5.toChar() -> refreshTokensOnly = ParcelReader.readBoolean(parcel, field)
                        6.toChar() -> usePersistedOtpClient = ParcelReader.readBoolean(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                // The arguments follow ids 1 to 6 in order.
                return zzo(accountName, containsImportantValue, requiresGtosClientId, gmsClientIdBinder, refreshTokensOnly, usePersistedOtpClient)
            }
            13 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var hasOtpCapability = false
                var gmsBuildType: String? = null
                var gmsApplicationApkVersionCode = 0
                // All four values keep these defaults for ids missing from the parcel.
                var version = 0

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> hasOtpCapability = ParcelReader.readBoolean(parcel, field)
                        2.toChar() -> gmsBuildType = ParcelReader.readString(parcel, field)
                        3.toChar() -> gmsApplicationApkVersionCode = ParcelReader.readInt(parcel, field)
                        4.toChar() -> version = ParcelReader.readInt(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                // The constructor takes id 3, id 4, id 2 and id 1, in that order, so an edit on
                // either side must follow constructor order, not id order.
                return zzq(gmsApplicationApkVersionCode, version, gmsBuildType, hasOtpCapability)
            }
            14 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var gmsClientIdBinder: android.os.IBinder? = null
                var refreshTokensOnly = false
                var usePersistedOtpClient = false
                // accountName is declared last but has id 1; the call below passes ids 1 to 4 in
                // order.
                var accountName: String? = null

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> accountName = ParcelReader.readString(parcel, field)
                        2.toChar() -> gmsClientIdBinder = ParcelReader.readBinder(parcel, field)
                        3.toChar() -> refreshTokensOnly = ParcelReader.readBoolean(parcel, field)
                        4.toChar() -> usePersistedOtpClient = ParcelReader.readBoolean(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                return zzs(accountName, gmsClientIdBinder, refreshTokensOnly, usePersistedOtpClient)
            }
            15 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var fileDescriptor: android.os.ParcelFileDescriptor? = null
                var fillBatchSize = 0
                // fileDescriptor stays null and both ints stay 0 for ids that never appear.
                var version = 0

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> version = ParcelReader.readInt(parcel, field)
                        2.toChar() -> fileDescriptor = ParcelReader.readParcelable(parcel, field, android.os.ParcelFileDescriptor.CREATOR) as android.os.ParcelFileDescriptor?
                        3.toChar() -> fillBatchSize = ParcelReader.readInt(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                // Arguments follow ids 1, 2, 3.
                return BitmapTeleporter(version, fileDescriptor, fillBatchSize)
            }
            16 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var metadata: android.os.Bundle? = null
                var statusCode = 0
                var windows: Array<android.database.CursorWindow>? = null
                var rowBuffer: Array<String>? = null
                // version is read from id 1000, well outside the 1 to 4 run of the other entries.
                // Int.toChar of 1000 is char 1000, so that branch matches any entry whose low 16
                // bits equal 1000.
                var version = 0

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> rowBuffer = ParcelReader.readStringArray(parcel, field)
                        2.toChar() -> windows = ParcelReader.readTypedArray(parcel, field, android.database.CursorWindow.CREATOR) as Array<android.database.CursorWindow>?
                        3.toChar() -> statusCode = ParcelReader.readInt(parcel, field)
                        4.toChar() -> metadata = ParcelReader.readBundle(parcel, field)
                        1000.toChar() -> version = ParcelReader.readInt(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                // The holder is built only after the bound check. The two tables below are then
                // filled on it, so it is returned only once both are set.
                val dataHolder = DataHolder(version, rowBuffer, windows, statusCode, metadata)
                // A fresh Bundle is assigned before the loop, so c holds only the entries added
                // from b below.
                dataHolder.c = android.os.Bundle()

                // Map each column name to its index
                var index = 0
                // Bundle.putInt keeps the last write for a key, so if b holds the same string
                // twice, the later index wins; an empty b leaves c empty.
                while (index < dataHolder.b.size) {
                    dataHolder.c.putInt(dataHolder.b[index], index)
                    index++
                }

                // Record the starting row offset of every cursor window
                dataHolder.g = IntArray(dataHolder.d.size)
                // Running row count, carried from one window to the next; it starts at 0, so the
                // first window's offset is always 0.
                var previousWindowCount = 0
                index = 0
                // g is sized to d, so an empty d gives an empty g and the loop body never runs.
                while (index < dataHolder.d.size) {
                    dataHolder.g[index] = previousWindowCount
                    // Algebraically the new running value is getStartPosition() plus getNumRows()
                    // of this window, so the next window's offset is where this one ends. Example:
                    // a window starting at 0 with 10 rows gives 0 + 10 - (0 - 0) = 10. A second
                    // window starting at 8 with 5 rows records 10, then moves to 10 + 5 - (10 - 8)
                    // = 13.
                    previousWindowCount += dataHolder.d[index].getNumRows() - (previousWindowCount - dataHolder.d[index].getStartPosition())
                    index++
                }

                return dataHolder
            }
            // Kinds 17 to 19 likewise defer to the LINE SDK constructors that take a Parcel.
            17 -> return LineAuthenticationConfig(parcel)
            18 -> return LineAuthenticationParams(parcel)
            19 -> return LineLoginResult(parcel)
            20 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var nativeCustomTemplateAd: android.os.IBinder? = null
                // Both values keep these defaults when ids 1 and 2 are absent.
                var returnUrlsForImageAssets = false

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> returnUrlsForImageAssets = ParcelReader.readBoolean(parcel, field)
                        2.toChar() -> nativeCustomTemplateAd = ParcelReader.readBinder(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                // Arguments follow ids 1 and 2.
                return AdManagerAdViewOptions(returnUrlsForImageAssets, nativeCustomTemplateAd)
            }
            21 -> {
                val headerStart = ParcelReader.readHeader(parcel)
                var returnUrlsForImageAssets = false
                var nativeCustomTemplateAd: android.os.IBinder? = null
                // Both binders stay null and the boolean stays false for missing ids.
                var nativeCustomTemplateAdContainer: android.os.IBinder? = null

                while (parcel.dataPosition() < headerStart) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        1.toChar() -> returnUrlsForImageAssets = ParcelReader.readBoolean(parcel, field)
                        2.toChar() -> nativeCustomTemplateAd = ParcelReader.readBinder(parcel, field)
                        3.toChar() -> nativeCustomTemplateAdContainer = ParcelReader.readBinder(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, headerStart)
                // Arguments follow ids 1 to 3.
                return PublisherAdViewOptions(returnUrlsForImageAssets, nativeCustomTemplateAd, nativeCustomTemplateAdContainer)
            }
            22 -> {
                // The badge state is read without tags, one value after another, so the reads
                // below must follow the writer's sequence exactly; inserting, removing or
                // reordering one read shifts every later value.
                val state = BadgeState.State(0)
                state.i = 255
                state.k = -2
                state.l = -2
                state.m = -2
                state.t = true

                state.a = parcel.readInt()
                // readSerializable returns a nullable object and each as Int? cast keeps null. A
                // value of another type throws ClassCastException here, which aborts the whole
                // read.
                state.b = parcel.readSerializable() as Int?
                state.c = parcel.readSerializable() as Int?
                state.d = parcel.readSerializable() as Int?
                state.e = parcel.readSerializable() as Int?
                state.f = parcel.readSerializable() as Int?
                state.g = parcel.readSerializable() as Int?
                state.h = parcel.readSerializable() as Int?
                state.i = parcel.readInt()
                // readString may return null, and the result is stored as is.
                state.j = parcel.readString()
                state.k = parcel.readInt()
                state.l = parcel.readInt()
                state.m = parcel.readInt()
                state.o = parcel.readString()
                state.p = parcel.readString()
                state.q = parcel.readInt()
                // The second run of nullable Int reads assigns the fields in the order s, u, v, w,
                // x, y, z, C, A, B, which differs from alphabetical order; keep it tied to the
                // writer, not to the names.
                state.s = parcel.readSerializable() as Int?
                state.u = parcel.readSerializable() as Int?
                state.v = parcel.readSerializable() as Int?
                state.w = parcel.readSerializable() as Int?
                state.x = parcel.readSerializable() as Int?
                state.y = parcel.readSerializable() as Int?
                state.z = parcel.readSerializable() as Int?
                state.C = parcel.readSerializable() as Int?
                state.A = parcel.readSerializable() as Int?
                state.B = parcel.readSerializable() as Int?
                state.t = parcel.readSerializable() as Boolean?
                state.n = parcel.readSerializable() as Locale?
                state.D = parcel.readSerializable() as Boolean?

                return state
            }
            // Kinds 23 to 26 use each Facebook share type's own Parcel constructor.
            23 -> return AppGroupCreationContent(parcel)
            24 -> return CameraEffectArguments(parcel)
            25 -> return CameraEffectTextures(parcel)
            26 -> return GameRequestContent(parcel)
            27 -> {
                // The base constructor reads first. Three more values then follow here in fixed
                // order: a string, a CameraEffectArguments and a CameraEffectTextures.
                val shareCameraEffectContent = ShareCameraEffectContent(parcel)
                shareCameraEffectContent.g = parcel.readString()
                // The builder gets a fresh Bundle, so a null arguments entry still yields an
                // arguments object, with empty parameters.
                val cameraEffectArgumentsBuilder = CameraEffectArgumentsBuilder()
                cameraEffectArgumentsBuilder.parameters = android.os.Bundle()
                // Uses CameraEffectArguments' own class loader to resolve the parcelled class.
                val cameraEffectArguments = parcel.readParcelable<CameraEffectArguments>(CameraEffectArguments::class.java.classLoader)
                if (cameraEffectArguments != null) {
                    (cameraEffectArgumentsBuilder.parameters as android.os.Bundle).putAll(cameraEffectArguments.a)
                }
                // h receives a new CameraEffectArguments built from the builder, not the object
                // just read; it carries that object's a entries copied in by putAll.
                shareCameraEffectContent.h = CameraEffectArguments(cameraEffectArgumentsBuilder)
                // The a_2 instance collects texture entries: its a receives the read textures' a
                // entries, and stays as a_2 creates it when none were read.
                val cameraEffectTexturesBuilder = com.google.firebase.sessions.settings.a_2()
                val cameraEffectTextures = parcel.readParcelable<CameraEffectTextures>(CameraEffectTextures::class.java.classLoader)
                if (cameraEffectTextures != null) {
                    cameraEffectTexturesBuilder.a.putAll(cameraEffectTextures.a)
                }
                // i is set to a new CameraEffectTextures built from that a_2 instance, mirroring
                // how h was set.
                shareCameraEffectContent.i = CameraEffectTextures(cameraEffectTexturesBuilder)
                return shareCameraEffectContent
            }
            // Kind 28 reads a ShareHashtag. The else branch covers every other value, including
            // negatives, and reads a ShareLinkContent.
            28 -> return ShareHashtag(parcel)
            else -> return ShareLinkContent(parcel)
        }
    }

    /**
     * Passes size straight to arrayOfNulls, so every slot starts null; a negative size throws
     * NegativeArraySizeException. Element types must track the kinds in createFromParcel, so edit
     * both whens together.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<zag>(size)
            1 -> return arrayOfNulls<zai>(size)
            2 -> return arrayOfNulls<zak>(size)
            3 -> return arrayOfNulls<LineAccessToken>(size)
            4 -> return arrayOfNulls<LineApiError>(size)
            5 -> return arrayOfNulls<LineCredential>(size)
            6 -> return arrayOfNulls<LineFriendProfile>(size)
            7 -> return arrayOfNulls<LineGroup>(size)
            8 -> return arrayOfNulls<LineIdToken>(size)
            9 -> return arrayOfNulls<LineProfile>(size)
            10 -> return arrayOfNulls<ConnectionResult>(size)
            11 -> return arrayOfNulls<Feature>(size)
            12 -> return arrayOfNulls<zzo>(size)
            13 -> return arrayOfNulls<zzq>(size)
            14 -> return arrayOfNulls<zzs>(size)
            15 -> return arrayOfNulls<BitmapTeleporter>(size)
            16 -> return arrayOfNulls<DataHolder>(size)
            17 -> return arrayOfNulls<LineAuthenticationConfig>(size)
            18 -> return arrayOfNulls<LineAuthenticationParams>(size)
            19 -> return arrayOfNulls<LineLoginResult>(size)
            20 -> return arrayOfNulls<AdManagerAdViewOptions>(size)
            21 -> return arrayOfNulls<PublisherAdViewOptions>(size)
            // The nested BadgeState.State type is the element type here, matching the object kind
            // 22 returns.
            22 -> return arrayOfNulls<BadgeState.State>(size)
            23 -> return arrayOfNulls<AppGroupCreationContent>(size)
            24 -> return arrayOfNulls<CameraEffectArguments>(size)
            25 -> return arrayOfNulls<CameraEffectTextures>(size)
            26 -> return arrayOfNulls<GameRequestContent>(size)
            27 -> return arrayOfNulls<ShareCameraEffectContent>(size)
            28 -> return arrayOfNulls<ShareHashtag>(size)
            else -> return arrayOfNulls<ShareLinkContent>(size)
        }
    }
}
