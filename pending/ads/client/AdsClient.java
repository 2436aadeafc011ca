/*
 * Binder interface for process-wide ad settings such as volume, mute, test mode and listeners.
 * MobileAdsSettingStub dispatches transaction codes 1 to 18 onto these methods.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.internal.ads.zzbln;
import com.google.android.gms.internal.ads.zzbox;

import java.util.List;

import wrapper.IObjectWrapper;

public interface AdsClient extends IInterface {
    /**
     * Methods without a throws clause cannot raise RemoteException as a checked exception.
     */
    float getAppVolume() throws RemoteException;

    String getVersionString();

    List getTestDeviceList() throws RemoteException;

    void setPlugin(String plugin);

    void initialize();

    void setAppMuted(boolean muted);

    void openDebugMenu() throws RemoteException;

    /**
     * Code 6 in MobileAdsSettingStub reads the app id before the wrapper, the reverse of the order
     * used for openAdInspector.
     */
    void setAppIdListener(String appId, IObjectWrapper objectWrapper) throws RemoteException;

    void setInspectorListener(AdInspectorClosedListener adInspectorClosedListener);

    void openAdInspector(IObjectWrapper objectWrapper, String adUnitId);

    void setRewardListener(zzbox listener) throws RemoteException;

    void setTestMode(boolean enabled);

    void setAppVolume(float volume);

    void setTestDeviceId(String deviceId);

    void setOnEventListener(zzbln listener) throws RemoteException;

    void setDefaultAdUnit(String adUnitId) throws RemoteException;

    void setConfiguration(zzff configuration) throws RemoteException;

    boolean isTestMode() throws RemoteException;
}
