/*
 * Receiving side of the IMobileAdsSettingManager binder interface. For each transaction, zzbJ
 * reads the arguments from data in a fixed order and calls the matching AdsClient method that a
 * subclass implements. It then writes the exception header and any result to reply. Codes 1 to 18
 * are handled; any other code returns false and writes nothing. The order of reads must match the
 * order in which the caller wrote the parcel.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.internal.ads.zzaun;
import com.google.android.gms.internal.ads.zzauo;
import com.google.android.gms.internal.ads.zzblm;
import com.google.android.gms.internal.ads.zzbln;
import com.google.android.gms.internal.ads.zzbow;
import com.google.android.gms.internal.ads.zzbox;

import java.util.List;

import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

public abstract class MobileAdsSettingStub extends zzaun implements AdsClient {
    public MobileAdsSettingStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    // Dispatches an incoming transaction by its code and writes the result to reply.
    @Override
    public final boolean zzbJ(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                openDebugMenu();
                reply.writeNoException();
                return true;
            case 2:
                // Setters read their arguments, call zzauo.zzc, and only then call the handler;
                // getters and plain commands read nothing.
                float volume = data.readFloat();
                zzauo.zzc(data);
                setAppVolume(volume);
                reply.writeNoException();
                return true;
            case 3:
                String deviceId = data.readString();
                zzauo.zzc(data);
                setTestDeviceId(deviceId);
                reply.writeNoException();
                return true;
            case 4:
                boolean testMode = zzauo.zzg(data);
                zzauo.zzc(data);
                setTestMode(testMode);
                reply.writeNoException();
                return true;
            case 5:
                // Code 5 reads the wrapper binder first and the ad unit id second.
                IObjectWrapper inspectorWrapper = ObjectWrapper.asInterface(data.readStrongBinder());
                String adUnitId = data.readString();
                zzauo.zzc(data);
                openAdInspector(inspectorWrapper, adUnitId);
                reply.writeNoException();
                return true;
            case 6:
                // Code 6 reverses that order, reading the string first and the wrapper binder
                // second; swapping them would read the wrong types.
                String appId = data.readString();
                IObjectWrapper appIdWrapper = ObjectWrapper.asInterface(data.readStrongBinder());
                zzauo.zzc(data);
                setAppIdListener(appId, appIdWrapper);
                reply.writeNoException();
                return true;
            case 7:
                float appVolume = getAppVolume();
                reply.writeNoException();
                reply.writeFloat(appVolume);
                return true;
            case 8:
                boolean isTestMode = isTestMode();
                reply.writeNoException();
                int testModeTag = zzauo.zza;
                // The boolean goes back as an int: 1 for true and 0 for false.
                reply.writeInt(isTestMode ? 1 : 0);
                return true;
            case 9:
                String versionString = getVersionString();
                reply.writeNoException();
                reply.writeString(versionString);
                return true;
            case 10:
                String plugin = data.readString();
                zzauo.zzc(data);
                setPlugin(plugin);
                reply.writeNoException();
                return true;
            case 11:
                // Listener binders are turned into interfaces by zzbow.zzf here and by zzblm.zzc
                // in code 12.
                zzbox rewardListener = zzbow.zzf(data.readStrongBinder());
                zzauo.zzc(data);
                setRewardListener(rewardListener);
                reply.writeNoException();
                return true;
            case 12:
                zzbln eventListener = zzblm.zzc(data.readStrongBinder());
                zzauo.zzc(data);
                setOnEventListener(eventListener);
                reply.writeNoException();
                return true;
            case 13:
                List testDeviceList = getTestDeviceList();
                reply.writeNoException();
                // The list is written with writeTypedList, so the caller must read it back with
                // the matching typed reader.
                reply.writeTypedList(testDeviceList);
                return true;
            case 14:
                zzff configuration = (zzff) zzauo.zza(data, zzff.CREATOR);
                zzauo.zzc(data);
                setConfiguration(configuration);
                reply.writeNoException();
                return true;
            case 15:
                // initialize takes no arguments and replies with nothing but the exception header.
                initialize();
                reply.writeNoException();
                return true;
            case 16:
                IBinder listenerBinder = data.readStrongBinder();
                AdInspectorClosedListener closedListener;
                // A null binder passes null to setInspectorListener. Otherwise a local listener is
                // reused, and any other binder is wrapped in AdInspectorClosedListenerProxy.
                if (listenerBinder == null) {
                    closedListener = null;
                } else {
                    // queryLocalInterface returns the local object only for this exact descriptor;
                    // for any other, a proxy is built even when the object is local.
                    IInterface listenerInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (listenerInterface instanceof AdInspectorClosedListener) {
                        closedListener = (AdInspectorClosedListener) listenerInterface;
                    } else {
                        closedListener = new AdInspectorClosedListenerProxy(listenerBinder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    }
                }
                zzauo.zzc(data);
                setInspectorListener(closedListener);
                reply.writeNoException();
                return true;
            case 17:
                boolean muted = zzauo.zzg(data);
                zzauo.zzc(data);
                setAppMuted(muted);
                reply.writeNoException();
                return true;
            case 18:
                String defaultAdUnit = data.readString();
                zzauo.zzc(data);
                setDefaultAdUnit(defaultAdUnit);
                reply.writeNoException();
                return true;
            // For example, code 19 or code 0 returns false and leaves reply empty.
            default:
                return false;
        }
    }
}
