package app.parcel;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.android.gms.common.internal.y_2;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.places.PlaceReport;
import com.google.android.gms.location.zzbj;
import com.google.android.gms.location.zzbo;
import com.google.android.gms.location.zzbq;
import com.google.android.gms.location.zzbx;
import com.google.android.gms.location.zzs;
import com.google.android.gms.signin.internal.zaa;
import com.google.common.base.l_2;
import com.tencent.mmkv.ParcelableMMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Creates the parcelable selected by {@code kind} from a safe-parcel stream;
 * each field header carries its field id in the low 16 bits.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field3 = 0;
                String field2 = null;
                byte[] field4 = null;
                PendingIntent pendingIntent = null;
                DeviceMetaData deviceMetaData = null;
                HashSet hashSet = new HashSet();
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    switch (fieldId) {
                        case '\u0001':
                            field1 = ParcelReader.readInt(parcel, readInt);
                            hashSet.add(1);
                            break;
                        case '\u0002':
                            field2 = ParcelReader.createString(parcel, readInt);
                            hashSet.add(2);
                            break;
                        case '\u0003':
                            field3 = ParcelReader.readInt(parcel, readInt);
                            hashSet.add(3);
                            break;
                        case '\u0004':
                            field4 = ParcelReader.createByteArray(parcel, readInt);
                            hashSet.add(4);
                            break;
                        case '\u0005':
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                            hashSet.add(5);
                            break;
                        case '\u0006':
                            deviceMetaData = (DeviceMetaData) ParcelReader.createParcelable(parcel, readInt, DeviceMetaData.CREATOR);
                            hashSet.add(6);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                if (parcel.dataPosition() == end) {
                    return new zzw(hashSet, field1, field2, field3, field4, pendingIntent, deviceMetaData);
                }
                throw new SafeParcelReader$ParseException(l_2.l(end, "Overread allowed size end="), parcel);
            }
            case 1: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                long field3 = 0;
                boolean field2 = false;
                boolean field4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field4 = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DeviceMetaData(field3, field1, field2, field4);
            }
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field2 = 0;
                String field3 = "";
                String field4 = null;
                ArrayList field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createTypedList(parcel, header, zzbe.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field4 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new GeofencingRequest(field2, field3, field4, field1);
            }
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 1;
                int field2 = 1;
                int field4 = 1000;
                long field3 = 0;
                zzbo[] field5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field5 = (zzbo[]) ParcelReader.createTypedArray(parcel, header, zzbo.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                LocationAvailability locationAvailability = new LocationAvailability();
                locationAvailability.d = field4;
                locationAvailability.a = field1;
                locationAvailability.b = field2;
                locationAvailability.c = field3;
                locationAvailability.e = field5;
                return locationAvailability;
            }
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long field5 = Long.MAX_VALUE;
                int field6 = Integer.MAX_VALUE;
                boolean field4 = false;
                long field8 = 0;
                long field3 = 600000;
                int field1 = 102;
                long field2 = 3600000;
                boolean field9 = false;
                float field7 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            field2 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0003':
                            field3 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0004':
                            field4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            field5 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0006':
                            field6 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0007':
                            field7 = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            field9 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.a = field1;
                locationRequest.b = field2;
                locationRequest.c = field3;
                locationRequest.d = field4;
                locationRequest.e = field5;
                locationRequest.f = field6;
                locationRequest.g = field7;
                locationRequest.h = field8;
                locationRequest.i = field9;
                return locationRequest;
            }
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                List list = LocationResult.b;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        list = ParcelReader.createTypedList(parcel, header, Location.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationResult(list);
            }
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field5 = "";
                String field1 = field5;
                String field2 = field1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field5 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzbj(field5, field1, field2);
            }
            case 7: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList field1 = null;
                boolean field2 = false;
                zzbj field5 = null;
                boolean field3 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field5 = (zzbj) ParcelReader.createParcelable(parcel, header, zzbj.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationSettingsRequest(field1, field2, field3, field5);
            }
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Status status = null;
                LocationSettingsStates locationSettingsStates = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        status = (Status) ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        locationSettingsStates = (LocationSettingsStates) ParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationSettingsResult(status, locationSettingsStates);
            }
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean field1 = false;
                boolean field2 = false;
                boolean field3 = false;
                boolean field4 = false;
                boolean field5 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0002':
                            field2 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            field3 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0004':
                            field4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            field5 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0006':
                            field6 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationSettingsStates(field1, field2, field3, field4, field5, field6);
            }
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 1;
                int field2 = 1;
                long field3 = -1;
                long field4 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field4 = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzbo(field1, field2, field3, field4);
            }
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field3 = "";
                ArrayList field1 = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createStringList(parcel, header);
                    } else if (fieldId == 2) {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzbq(field1, pendingIntent, field3);
            }
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                int field6 = 0;
                int field7 = 0;
                boolean field8 = false;
                int field9 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            field2 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            field3 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0004':
                            field4 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            field5 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0006':
                            field6 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0007':
                            field7 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            field9 = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SleepClassifyEvent(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long field1 = 0;
                long field2 = 0;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field5 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SleepSegmentEvent(field3, field4, field5, field1, field2);
            }
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList field1 = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createTypedList(parcel, header, zzbx.CREATOR);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SleepSegmentRequest(field1, field2);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field4 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzbx(field1, field2, field3, field4);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList field1 = null;
                int field4 = 0;
                Bundle bundle = null;
                long field3 = 0;
                long field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createTypedList(parcel, header, DetectedActivity.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                ActivityRecognitionResult activityRecognitionResult = new ActivityRecognitionResult();
                boolean timesSet = false;
                y_2.a("Must have at least 1 detected activity", field1 != null && field1.size() > 0);
                if (field2 > 0 && field3 > 0) {
                    timesSet = true;
                }
                y_2.a("Must set times", timesSet);
                activityRecognitionResult.a = field1;
                activityRecognitionResult.b = field2;
                activityRecognitionResult.c = field3;
                activityRecognitionResult.d = field4;
                activityRecognitionResult.e = bundle;
                return activityRecognitionResult;
            }
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransition(field1, field2);
            }
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                long field3 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransitionEvent(field1, field3, field2);
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList field1 = null;
                String field2 = null;
                ArrayList field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field4 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransitionRequest(field1, field2, field3, field4);
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList field1 = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransitionResult(field1, bundle);
            }
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                DetectedActivity detectedActivity = new DetectedActivity();
                detectedActivity.a = field1;
                detectedActivity.b = field2;
                return detectedActivity;
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean field1 = true;
                float field3 = 0.0f;
                long field4 = Long.MAX_VALUE;
                long field2 = 50;
                int field5 = Integer.MAX_VALUE;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readFloat(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field5 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzs(field1, field2, field3, field4, field5);
            }
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field4 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PlaceReport(field1, field2, field3, field4);
            }
            case 24: {
                String readString = parcel.readString();
                Parcelable.Creator<ParcelFileDescriptor> creator = ParcelFileDescriptor.CREATOR;
                ParcelFileDescriptor firstDescriptor = creator.createFromParcel(parcel);
                ParcelFileDescriptor secondDescriptor = creator.createFromParcel(parcel);
                String trailingString = parcel.readString();
                if (firstDescriptor == null || secondDescriptor == null) {
                    return null;
                }
                return new ParcelableMMKV(readString, firstDescriptor.detachFd(), secondDescriptor.detachFd(), trailingString);
            }
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                byte[] field4 = null;
                Bundle bundle = null;
                long field3 = 0;
                int field2 = 0;
                int field1000 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelReader.createString(parcel, header);
                            continue;
                        case '\u0002':
                            field2 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            field3 = ParcelReader.readLong(parcel, header);
                            continue;
                        case '\u0004':
                            field4 = ParcelReader.createByteArray(parcel, header);
                            continue;
                        case '\u0005':
                            bundle = ParcelReader.createBundle(parcel, header);
                            continue;
                        default:
                            if ((char) header != 1000) {
                                ParcelReader.skipUnknownField(parcel, header);
                                continue;
                            } else {
                                field1000 = ParcelReader.readInt(parcel, header);
                                break;
                            }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ProxyRequest(field1000, field1, field2, field3, field4, bundle);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                Bundle bundle = null;
                byte[] field5 = null;
                int field1 = 0;
                int field3 = 0;
                int field1000 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case '\u0003':
                            field3 = ParcelReader.readInt(parcel, header);
                            continue;
                        case '\u0004':
                            bundle = ParcelReader.createBundle(parcel, header);
                            continue;
                        case '\u0005':
                            field5 = ParcelReader.createByteArray(parcel, header);
                            continue;
                        default:
                            if ((char) header != 1000) {
                                ParcelReader.skipUnknownField(parcel, header);
                                continue;
                            } else {
                                field1000 = ParcelReader.readInt(parcel, header);
                                break;
                            }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ProxyResponse(field1000, field1, pendingIntent, field3, bundle, field5);
            }
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new GoogleSignInOptionsExtensionParcelable(field1, field2, bundle);
            }
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                GoogleSignInOptions googleSignInOptions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        googleSignInOptions = (GoogleSignInOptions) ParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignInConfiguration(field2, googleSignInOptions);
            }
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zaa(field1, field2, intent);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new zzw[size];
            case 1:
                return new DeviceMetaData[size];
            case 2:
                return new GeofencingRequest[size];
            case 3:
                return new LocationAvailability[size];
            case 4:
                return new LocationRequest[size];
            case 5:
                return new LocationResult[size];
            case 6:
                return new zzbj[size];
            case 7:
                return new LocationSettingsRequest[size];
            case 8:
                return new LocationSettingsResult[size];
            case 9:
                return new LocationSettingsStates[size];
            case 10:
                return new zzbo[size];
            case 11:
                return new zzbq[size];
            case 12:
                return new SleepClassifyEvent[size];
            case 13:
                return new SleepSegmentEvent[size];
            case 14:
                return new SleepSegmentRequest[size];
            case 15:
                return new zzbx[size];
            case 16:
                return new ActivityRecognitionResult[size];
            case 17:
                return new ActivityTransition[size];
            case 18:
                return new ActivityTransitionEvent[size];
            case 19:
                return new ActivityTransitionRequest[size];
            case 20:
                return new ActivityTransitionResult[size];
            case 21:
                return new DetectedActivity[size];
            case 22:
                return new zzs[size];
            case 23:
                return new PlaceReport[size];
            case 24:
                return new ParcelableMMKV[size];
            case 25:
                return new ProxyRequest[size];
            case 26:
                return new ProxyResponse[size];
            case 27:
                return new GoogleSignInOptionsExtensionParcelable[size];
            case 28:
                return new SignInConfiguration[size];
            default:
                return new zaa[size];
        }
    }
}
