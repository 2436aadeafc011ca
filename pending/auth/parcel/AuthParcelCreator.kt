/*
 * Rebuilds FIDO2 credential, option and extension objects, plus three Facebook token types, from a
 * Parcel. The integer passed at construction picks which type is built. For most types,
 * createFromParcel first reads where the object ends, then loops over tagged fields until that
 * position. It dispatches on each header's low 16 bits, hands the payload to ParcelReader, skips
 * unknown ids, and calls ensureAtEnd before the constructor runs. Case 8 reads one bare string
 * instead, and the token cases hand the whole Parcel to their own constructors. newArray follows
 * the same numbering, so arrays line up with the type each number creates.
 */
package auth.parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import parcelio.ParcelReader

import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity
import com.google.android.gms.fido.fido2.api.common.TokenBinding
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension
import com.google.android.gms.fido.fido2.api.common.UvmEntries
import com.google.android.gms.fido.fido2.api.common.UvmEntry
import com.google.android.gms.fido.fido2.api.common.zzab
import com.google.android.gms.fido.fido2.api.common.zzad
import com.google.android.gms.fido.fido2.api.common.zzag
import com.google.android.gms.fido.fido2.api.common.zzai
import com.google.android.gms.fido.fido2.api.common.zzax
import com.google.android.gms.fido.fido2.api.common.zzay
import com.google.android.gms.fido.fido2.api.common.zzf
import com.google.android.gms.fido.fido2.api.common.zzh
import com.google.android.gms.fido.fido2.api.common.zzq
import com.google.android.gms.fido.fido2.api.common.zzs
import com.google.android.gms.fido.fido2.api.common.zzu
import com.google.android.gms.fido.fido2.api.common.zzz

import java.util.ArrayList

/**
 * Parcelable.Creator shared by several FIDO2 and Facebook auth types; [klass] selects which type is created.
 */
class AuthParcelCreator(
    val klass: Int
) : Parcelable.Creator<Any> {

    /**
     * The return type is Any because one creator serves every type, so whoever uses the result has
     * to cast it to the type that klass selects. Every numbered branch returns from inside the
     * when, so the trailing return is reached only when klass matches none of them.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Cases 0 to 28 each return directly. Any other value, negative numbers included, falls
        // through the when to the AuthenticationTokenClaims fallback at the end.
        when (klass) {
            0 -> {
                // end is the position where this object's fields stop. The loop reads until
                // dataPosition reaches it, so fields can arrive in any order, and a repeated id
                // just overwrites the value read earlier.
                val end: Int = ParcelReader.readObjectEnd(parcel)
                // Every local starts as null, so a field missing from the parcel reaches the
                // constructor as null rather than failing the read.
                var str1: String? = null
                var str2: String? = null
                var byteArray: ByteArray? = null
                var authenticatorAttestationResponse: AuthenticatorAttestationResponse? = null
                var authenticatorAssertionResponse: AuthenticatorAssertionResponse? = null
                var authenticatorErrorResponse: AuthenticatorErrorResponse? = null
                var authenticationExtensionsClientOutputs: AuthenticationExtensionsClientOutputs? =
                    null
                var str3: String? = null

                // Each pass consumes one whole field: a header, then its payload. dataPosition
                // therefore moves forward on every iteration, including the skip branch.
                while (parcel.dataPosition() < end) {
                    // The header int is kept as readInt and passed to every read call alongside
                    // the parcel. toChar keeps only its low 16 bits for the dispatch, so a header
                    // of 0x00100003 is handled as field 3.
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            // This type handles field 1; most other cases in this creator start
                            // their ids at 2.
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0002' -> {
                            str2 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0003' -> {
                            byteArray = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0004' -> {
                            // readParcelable gets the nested type's own CREATOR to build it. The
                            // cast is to a nullable type, so a null result passes through, but an
                            // object of another type would throw ClassCastException.
                            authenticatorAttestationResponse =
                                ParcelReader.readParcelable(parcel, readInt, AuthenticatorAttestationResponse.CREATOR) as AuthenticatorAttestationResponse?
                        }
                        '\u0005' -> {
                            authenticatorAssertionResponse =
                                ParcelReader.readParcelable(parcel, readInt, AuthenticatorAssertionResponse.CREATOR) as AuthenticatorAssertionResponse?
                        }
                        '\u0006' -> {
                            authenticatorErrorResponse =
                                ParcelReader.readParcelable(parcel, readInt, AuthenticatorErrorResponse.CREATOR) as AuthenticatorErrorResponse?
                        }
                        '\u0007' -> {
                            authenticationExtensionsClientOutputs =
                                ParcelReader.readParcelable(parcel, readInt, AuthenticationExtensionsClientOutputs.CREATOR) as AuthenticationExtensionsClientOutputs?
                        }
                        '\b' -> {
                            str3 = ParcelReader.readString(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                // This is called once the loop has stopped at end and before any object is built,
                // so the constructor only sees values gathered from this object's own fields.
                ParcelReader.ensureAtEnd(parcel, end)
                // The arguments follow field ids 1 to 8 in order, and any field that never
                // appeared is passed as null.
                return PublicKeyCredential(
                    str1,
                    str2,
                    byteArray,
                    authenticatorAttestationResponse,
                    authenticatorAssertionResponse,
                    authenticatorErrorResponse,
                    authenticationExtensionsClientOutputs,
                    str3
                )
            }

            // Case 1 has no branch for field 1, so that id goes to skipField. Ids 2 to 4 fill the
            // descriptor.
            1 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var str1: String? = null
                var byteArray: ByteArray? = null
                var arrayList: ArrayList<Transport>? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0003' -> {
                            byteArray = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0004' -> {
                            // readTypedList builds each element with Transport.CREATOR. If field 4
                            // never appears, arrayList stays null rather than becoming an empty
                            // list.
                            arrayList =
                                ParcelReader.readTypedList(parcel, readInt, Transport.CREATOR)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The constructor takes the values in field order 2, 3, 4.
                return PublicKeyCredentialDescriptor(str1, byteArray, arrayList)
            }

            // Case 2 reads two fields, a string from id 2 and a nullable integer from id 3.
            2 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var str1: String? = null
                var num1: Int? = null
                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0003' -> {
                            // num1 is an Int? and stays null unless field 3 is present, so the
                            // constructor can tell a missing value apart from zero.
                            num1 = ParcelReader.readIntegerObject(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return PublicKeyCredentialParameters(str1, num1)
            }

            // Case 3 reads nine fields, ids 2 to 10. The last id is written as the character with
            // code 10.
            3 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var byteArray: ByteArray? = null
                var double1: Double? = null
                var str1: String? = null
                var arrayList: ArrayList<PublicKeyCredentialDescriptor>? = null
                var num2: Int? = null
                var tokenBinding: TokenBinding? = null
                var str2: String? = null
                var authenticationExtensions: AuthenticationExtensions? = null
                var long1: Long? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            byteArray = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0003' -> {
                            // The double is read as a nullable object, so an absent field 3
                            // reaches the constructor as null, not 0.0.
                            double1 = ParcelReader.readDoubleObject(parcel, readInt)
                        }
                        '\u0004' -> {
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0005' -> {
                            // The list elements use PublicKeyCredentialDescriptor.CREATOR, which
                            // builds the same type that case 1 of this creator produces.
                            arrayList = ParcelReader.readTypedList(parcel, readInt, PublicKeyCredentialDescriptor.CREATOR)
                        }
                        '\u0006' -> {
                            num2 = ParcelReader.readIntegerObject(parcel, readInt)
                        }
                        '\u0007' -> {
                            // The nested TokenBinding is the same type that case 6 builds.
                            tokenBinding = ParcelReader.readParcelable(parcel, readInt, TokenBinding.CREATOR) as TokenBinding?
                        }
                        '\b' -> {
                            str2 = ParcelReader.readString(parcel, readInt)
                        }
                        '\t' -> {
                            // The extensions object here is the type case 12 builds from ids 2 to
                            // 11.
                            authenticationExtensions = ParcelReader.readParcelable(parcel, readInt, AuthenticationExtensions.CREATOR) as AuthenticationExtensions?
                        }
                        '\n' -> {
                            // The long is read as a nullable object and stays null when field 10
                            // is absent.
                            long1 = ParcelReader.readLongObject(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The arguments follow ids 2 to 10 in order, each null if its field was missing.
                return PublicKeyCredentialRequestOptions(byteArray, double1, str1, arrayList, num2, tokenBinding, str2, authenticationExtensions, long1)
            }

            // Case 4 reads three strings from ids 2, 3 and 4.
            4 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var str1: String? = null
                var str2: String? = null
                var str3: String? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0003' -> {
                            str2 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0004' -> {
                            str3 = ParcelReader.readString(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The strings are passed in the same order as their field ids.
                return PublicKeyCredentialRpEntity(str1, str2, str3)
            }

            // Case 5 reads a byte array from id 2 and strings from ids 3 to 5.
            5 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var byteArray: ByteArray? = null
                var str1: String? = null
                var str2: String? = null
                var str3: String? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            byteArray = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0003' -> {
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0004' -> {
                            str2 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0005' -> {
                            str3 = ParcelReader.readString(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // byteArray comes from field 2 but is passed as the last argument, so constructor
                // order here differs from field order. Changing either one means updating both.
                return PublicKeyCredentialUserEntity(str1, str2, str3, byteArray)
            }

            // Case 6 reads two strings from ids 2 and 3.
            6 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var str1: String? = null
                var str2: String? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0003' -> {
                            str2 = ParcelReader.readString(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return TokenBinding(str1, str2)
            }

            // Case 7 reads a single boolean from id 1.
            7 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                // z defaults to false, so a parcel without field 1 builds the extension with
                // false.
                var z = false

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            z = ParcelReader.readBoolean(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return UserVerificationMethodExtension(z)
            }

            // Case 8 has no end position and no field loop. The value is one plain string read
            // straight from the parcel.
            8 -> {
                val readString: String? = parcel.readString()
                return try {
                    // The string is handed to zzay.zza and its result is returned as this case's
                    // object.
                    zzay.zza(readString)
                } catch (exception: zzax) {
                    // A zzax from the conversion is wrapped in a RuntimeException, which keeps the
                    // zzax as the cause.
                    throw RuntimeException(exception)
                }
            }

            // Case 9 reads one field, a typed list from id 1.
            9 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var arrayList: ArrayList<UvmEntry>? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            // Each element is built with UvmEntry.CREATOR, the same type that case
                            // 10 creates.
                            arrayList = ParcelReader.readTypedList(parcel, readInt, UvmEntry.CREATOR)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // If field 1 was absent, the constructor receives null rather than an empty list.
                return UvmEntries(arrayList)
            }

            // Case 10 reads an int from id 1 and two shorts from ids 2 and 3, all defaulting to 0.
            10 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var s1: Short = 0
                var s2: Short = 0
                var num = 0

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            // num stays 0 if field 1 is missing.
                            num = ParcelReader.readInt(parcel, readInt)
                        }
                        '\u0002' -> {
                            // The field size is checked against 4 bytes before the raw int is
                            // read, because this read goes to the parcel directly instead of
                            // through a ParcelReader reader.
                            ParcelReader.checkFieldSize(parcel, readInt, 4)
                            // The int is narrowed to a Short, which keeps only its low 16 bits.
                            // For example, 70000 becomes 4464 and 65535 becomes -1.
                            s1 = parcel.readInt().toShort()
                        }
                        '\u0003' -> {
                            ParcelReader.checkFieldSize(parcel, readInt, 4)
                            s2 = parcel.readInt().toShort()
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The arguments follow ids 1, 2 and 3: num first, then s1 and s2.
                return UvmEntry(num, s1, s2)
            }

            // Case 11 reads four nested objects from ids 1 to 4, each built by its own CREATOR.
            11 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var uvmEntries: UvmEntries? = null
                var byteArrayOutputs: zzf? = null
                var authenticationExtensionsCredPropsOutputs: AuthenticationExtensionsCredPropsOutputs? = null
                var flaggedOutputs: zzh? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            // UvmEntries is the type case 9 builds.
                            uvmEntries = ParcelReader.readParcelable(parcel, readInt, UvmEntries.CREATOR) as UvmEntries?
                        }
                        '\u0002' -> {
                            // zzf is the type case 14 builds from two byte arrays.
                            byteArrayOutputs = ParcelReader.readParcelable(parcel, readInt, zzf.CREATOR) as zzf?
                        }
                        '\u0003' -> {
                            // This nested object is the boolean-only type built by case 13.
                            authenticationExtensionsCredPropsOutputs = ParcelReader.readParcelable(parcel, readInt, AuthenticationExtensionsCredPropsOutputs.CREATOR) as AuthenticationExtensionsCredPropsOutputs?
                        }
                        '\u0004' -> {
                            // zzh is the type case 15 builds from a boolean and a byte array.
                            flaggedOutputs = ParcelReader.readParcelable(parcel, readInt, zzh.CREATOR) as zzh?
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The arguments follow ids 1 to 4, and any that were absent are null.
                return AuthenticationExtensionsClientOutputs(uvmEntries, byteArrayOutputs, authenticationExtensionsCredPropsOutputs, flaggedOutputs)
            }

            // Case 12 reads ten nested extension objects from ids 2 to 11. Each one is optional
            // and defaults to null.
            12 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var fidoAppIdExtension: FidoAppIdExtension? = null
                var credentialListExtension: zzs? = null
                var userVerificationMethodExtension: UserVerificationMethodExtension? = null
                var fieldFiveExtension: zzz? = null
                var fieldSixExtension: zzab? = null
                var fieldSevenExtension: zzad? = null
                var booleanExtension: zzu? = null
                var fieldNineExtension: zzag? = null
                var googleThirdPartyPaymentExtension: GoogleThirdPartyPaymentExtension? = null
                var fieldElevenExtension: zzai? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            // FidoAppIdExtension is built the way case 25 of this creator builds
                            // it, from one string.
                            fidoAppIdExtension = ParcelReader.readParcelable(parcel, readInt, FidoAppIdExtension.CREATOR) as FidoAppIdExtension?
                        }
                        '\u0003' -> {
                            // zzs is the list wrapper that case 23 builds.
                            credentialListExtension = ParcelReader.readParcelable(parcel, readInt, zzs.CREATOR) as zzs?
                        }
                        '\u0004' -> {
                            // This is the same single-boolean type that case 7 creates.
                            userVerificationMethodExtension = ParcelReader.readParcelable(parcel, readInt, UserVerificationMethodExtension.CREATOR) as UserVerificationMethodExtension?
                        }
                        '\u0005' -> {
                            fieldFiveExtension = ParcelReader.readParcelable(parcel, readInt, zzz.CREATOR) as zzz?
                        }
                        '\u0006' -> {
                            fieldSixExtension = ParcelReader.readParcelable(parcel, readInt, zzab.CREATOR) as zzab?
                        }
                        '\u0007' -> {
                            fieldSevenExtension = ParcelReader.readParcelable(parcel, readInt, zzad.CREATOR) as zzad?
                        }
                        '\b' -> {
                            // zzu is the single-boolean type that case 24 creates.
                            booleanExtension = ParcelReader.readParcelable(parcel, readInt, zzu.CREATOR) as zzu?
                        }
                        '\t' -> {
                            fieldNineExtension = ParcelReader.readParcelable(parcel, readInt, zzag.CREATOR) as zzag?
                        }
                        '\n' -> {
                            googleThirdPartyPaymentExtension = ParcelReader.readParcelable(parcel, readInt, GoogleThirdPartyPaymentExtension.CREATOR) as GoogleThirdPartyPaymentExtension?
                        }
                        '\u000b' -> {
                            // The character with code 11 is the highest id this case handles.
                            // Anything above it is skipped.
                            fieldElevenExtension = ParcelReader.readParcelable(parcel, readInt, zzai.CREATOR) as zzai?
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The ten arguments follow field ids 2 to 11 in order.
                return AuthenticationExtensions(fidoAppIdExtension, credentialListExtension, userVerificationMethodExtension, fieldFiveExtension, fieldSixExtension, fieldSevenExtension, booleanExtension, fieldNineExtension, googleThirdPartyPaymentExtension, fieldElevenExtension)
            }

            // Case 13 reads one boolean from id 1, which defaults to false.
            13 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var z = false

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            z = ParcelReader.readBoolean(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return AuthenticationExtensionsCredPropsOutputs(z)
            }

            // Case 14 reads two byte arrays from ids 1 and 2 to build a zzf.
            14 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var byteArray1: ByteArray? = null
                var byteArray2: ByteArray? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            byteArray1 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0002' -> {
                            byteArray2 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The arrays are passed in field order, and either one is null if its field was
                // missing.
                return zzf(byteArray1, byteArray2)
            }

            // Case 15 reads a boolean from id 1 and a byte array from id 2 to build a zzh.
            15 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var z = false
                var byteArray: ByteArray? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            z = ParcelReader.readBoolean(parcel, readInt)
                        }
                        '\u0002' -> {
                            byteArray = ParcelReader.readByteArray(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // z is false and byteArray is null when their fields are absent.
                return zzh(z, byteArray)
            }

            // Case 16 reads five byte arrays from ids 2 to 6. Field 1 has no branch and is
            // skipped.
            16 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                // byteArray1 is filled from field 6, not field 1, and it is passed last to the
                // constructor.
                var byteArray1: ByteArray? = null
                var byteArray2: ByteArray? = null
                var byteArray3: ByteArray? = null
                var byteArray4: ByteArray? = null
                var byteArray5: ByteArray? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            byteArray2 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0003' -> {
                            byteArray3 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0004' -> {
                            byteArray4 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0005' -> {
                            byteArray5 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0006' -> {
                            // Field 6 lands in byteArray1, which is why that name appears in this
                            // branch.
                            byteArray1 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The constructor gets fields 2, 3, 4 and 5 first, then field 6.
                return AuthenticatorAssertionResponse(byteArray2, byteArray3, byteArray4, byteArray5, byteArray1)
            }

            // Case 17 reads three byte arrays from ids 2 to 4 and a string array from id 5.
            17 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var byteArray1: ByteArray? = null
                var byteArray2: ByteArray? = null
                var byteArray3: ByteArray? = null
                var strArray: Array<String>? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            byteArray1 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0003' -> {
                            byteArray2 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0004' -> {
                            byteArray3 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0005' -> {
                            // The string array stays null if field 5 is absent.
                            strArray = ParcelReader.readStringArray(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The arguments follow field ids 2 to 5 in order.
                return AuthenticatorAttestationResponse(byteArray1, byteArray2, byteArray3, strArray)
            }

            // Case 18 reads an int from id 2, a string from id 3 and an int from id 4. Both ints
            // default to 0.
            18 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var num = 0
                var str1: String? = null
                var num2 = 0

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            num = ParcelReader.readInt(parcel, readInt)
                        }
                        '\u0003' -> {
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0004' -> {
                            num2 = ParcelReader.readInt(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // num and num2 are 0 when their fields are missing, and str1 is null.
                return AuthenticatorErrorResponse(num, str1, num2)
            }

            // Case 19 reads strings from ids 2, 4 and 5 and a nullable Boolean from id 3.
            19 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var str1: String? = null
                var bool: Boolean? = null
                var str2: String? = null
                var str3: String? = null

                while (parcel.dataPosition() < end) {
                    // readInt is a var because the Boolean branch reuses it to hold a field size
                    // instead of the header.
                    var readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0003' -> {
                            // A zero field size means the Boolean was written as null
                            readInt = ParcelReader.readFieldSize(parcel, readInt)
                            // A nonzero size is checked against 4 before the int is read. Any
                            // nonzero int gives true, so 1 or 7 both read as true and 0 reads as
                            // false.
                            bool = if (readInt != 0) {
                                ParcelReader.checkSize(parcel, readInt, 4)
                                parcel.readInt() != 0
                            } else {
                                null
                            }
                        }
                        '\u0004' -> {
                            str2 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0005' -> {
                            str3 = ParcelReader.readString(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The arguments follow ids 2 to 5, and bool is null both when field 3 is missing
                // and when it is present with size zero.
                return AuthenticatorSelectionCriteria(str1, bool, str2, str3)
            }

            // Case 20 reads nested creation options from id 2, a Uri from id 3 and a byte array
            // from id 4.
            20 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var creationOptions: PublicKeyCredentialCreationOptions? = null
                var uri: Uri? = null
                var byteArray: ByteArray? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            // This creator has no case for PublicKeyCredentialCreationOptions, so
                            // that type's own CREATOR builds it.
                            creationOptions = ParcelReader.readParcelable(parcel, readInt, PublicKeyCredentialCreationOptions.CREATOR) as PublicKeyCredentialCreationOptions?
                        }
                        '\u0003' -> {
                            // The Uri is built with the platform's Uri.CREATOR.
                            uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR) as Uri?
                        }
                        '\u0004' -> {
                            byteArray = ParcelReader.readByteArray(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Any of the three arguments is null if its field was absent.
                return BrowserPublicKeyCredentialCreationOptions(creationOptions, uri, byteArray)
            }

            // Case 21 reads request options from id 2, a Uri from id 3 and a byte array from id 4.
            21 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var requestOptions: PublicKeyCredentialRequestOptions? = null
                var uri: Uri? = null
                var byteArray: ByteArray? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            // PublicKeyCredentialRequestOptions is the type case 3 of this creator
                            // builds.
                            requestOptions = ParcelReader.readParcelable(parcel, readInt, PublicKeyCredentialRequestOptions.CREATOR) as PublicKeyCredentialRequestOptions?
                        }
                        '\u0003' -> {
                            uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR) as Uri?
                        }
                        '\u0004' -> {
                            byteArray = ParcelReader.readByteArray(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The arguments follow the field ids in order, as in case 20.
                return BrowserPublicKeyCredentialRequestOptions(requestOptions, uri, byteArray)
            }

            // Case 22 reads a long from id 1 and three byte arrays from ids 2 to 4 to build a zzq.
            22 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var byteArray1: ByteArray? = null
                var byteArray2: ByteArray? = null
                var byteArray3: ByteArray? = null
                // The long defaults to 0 rather than null, so a missing field 1 looks the same as
                // an explicit zero.
                var long: Long = 0

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            long = ParcelReader.readLong(parcel, readInt)
                        }
                        '\u0002' -> {
                            byteArray1 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0003' -> {
                            byteArray2 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0004' -> {
                            byteArray3 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The long comes first, then the arrays in field order.
                return zzq(long, byteArray1, byteArray2, byteArray3)
            }

            // Case 23 reads one typed list of zzq from id 1.
            23 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var arrayList: ArrayList<zzq>? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            // Each element is built with zzq.CREATOR, the same type that case 22
                            // creates.
                            arrayList = ParcelReader.readTypedList(parcel, readInt, zzq.CREATOR)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // A missing field 1 leaves arrayList null for the constructor.
                return zzs(arrayList)
            }

            // Case 24 reads one boolean from id 1, which defaults to false, to build a zzu.
            24 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var z = false

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            z = ParcelReader.readBoolean(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return zzu(z)
            }

            // Case 25 reads a single string from id 2. Field 1 is not handled.
            25 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var str1: String? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> {
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // str1 is null if field 2 never appeared.
                return FidoAppIdExtension(str1)
            }

            // Case 26 reads strings from ids 1 and 2, byte arrays from ids 3 and 4, and booleans
            // from ids 5 and 6.
            26 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var z1 = false
                var z2 = false
                var str1: String? = null
                var str2: String? = null
                var byteArray1: ByteArray? = null
                var byteArray2: ByteArray? = null

                while (parcel.dataPosition() < end) {
                    val readInt: Int = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> {
                            str1 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0002' -> {
                            str2 = ParcelReader.readString(parcel, readInt)
                        }
                        '\u0003' -> {
                            byteArray1 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0004' -> {
                            byteArray2 = ParcelReader.readByteArray(parcel, readInt)
                        }
                        '\u0005' -> {
                            z1 = ParcelReader.readBoolean(parcel, readInt)
                        }
                        '\u0006' -> {
                            z2 = ParcelReader.readBoolean(parcel, readInt)
                        }
                        else -> ParcelReader.skipField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The arguments follow ids 1 to 6 even though the booleans were declared first.
                // Both booleans default to false.
                return FidoCredentialDetails(str1, str2, byteArray1, byteArray2, z1, z2)
            }

            27 -> {
                // These token types read themselves. The whole parcel goes to the constructor with
                // no end position or field loop here, so the constructor alone decides how much is
                // read.
                return AccessToken(parcel)
            }

            28 -> {
                // As with AccessToken, the parcel is handed over unread and the constructor
                // consumes it.
                return AuthenticationToken(parcel)
            }
        }
        // Any klass other than 0 to 28 ends here, so an unexpected number builds claims from the
        // parcel instead of failing.
        return AuthenticationTokenClaims(parcel)
    }

    /**
     * The array type follows the same numbering as createFromParcel, and every unmatched klass
     * gets AuthenticationTokenClaims slots, as in the fallback there. All slots start null for the
     * caller to fill.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (klass) {
            0 -> arrayOfNulls<PublicKeyCredential?>(size)
            1 -> arrayOfNulls<PublicKeyCredentialDescriptor?>(size)
            2 -> arrayOfNulls<PublicKeyCredentialParameters?>(size)
            3 -> arrayOfNulls<PublicKeyCredentialRequestOptions?>(size)
            4 -> arrayOfNulls<PublicKeyCredentialRpEntity?>(size)
            5 -> arrayOfNulls<PublicKeyCredentialUserEntity?>(size)
            6 -> arrayOfNulls<TokenBinding?>(size)
            7 -> arrayOfNulls<UserVerificationMethodExtension?>(size)
            // Case 8 gets zzay slots, named after the class whose zza call produces that case's
            // value.
            8 -> arrayOfNulls<zzay?>(size)
            9 -> arrayOfNulls<UvmEntries?>(size)
            10 -> arrayOfNulls<UvmEntry?>(size)
            11 -> arrayOfNulls<AuthenticationExtensionsClientOutputs?>(size)
            12 -> arrayOfNulls<AuthenticationExtensions?>(size)
            13 -> arrayOfNulls<AuthenticationExtensionsCredPropsOutputs?>(size)
            14 -> arrayOfNulls<zzf?>(size)
            15 -> arrayOfNulls<zzh?>(size)
            16 -> arrayOfNulls<AuthenticatorAssertionResponse?>(size)
            17 -> arrayOfNulls<AuthenticatorAttestationResponse?>(size)
            18 -> arrayOfNulls<AuthenticatorErrorResponse?>(size)
            19 -> arrayOfNulls<AuthenticatorSelectionCriteria?>(size)
            20 -> arrayOfNulls<BrowserPublicKeyCredentialCreationOptions?>(size)
            21 -> arrayOfNulls<BrowserPublicKeyCredentialRequestOptions?>(size)
            22 -> arrayOfNulls<zzq?>(size)
            23 -> arrayOfNulls<zzs?>(size)
            24 -> arrayOfNulls<zzu?>(size)
            25 -> arrayOfNulls<FidoAppIdExtension?>(size)
            26 -> arrayOfNulls<FidoCredentialDetails?>(size)
            27 -> arrayOfNulls<AccessToken?>(size)
            28 -> arrayOfNulls<AuthenticationToken?>(size)
            else -> arrayOfNulls<AuthenticationTokenClaims?>(size)
        }
    }

}
