/*
 * Binder interface with two calls, loadAd and destroy, and either one can fail with
 * RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLoaderService extends IInterface {
    void destroy() throws RemoteException;

    void loadAd(zze details) throws RemoteException;
}
