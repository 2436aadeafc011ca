/*
 * Binder interface with a boolean checkSupported query and a reportEvent call. Both throw
 * RemoteException when the remote call fails.
 */
package app.network;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {

	public boolean checkSupported(z6.WrappedObject object, String str, String str2) throws RemoteException;

	public void reportEvent(z6.WrappedObject event) throws RemoteException;
}
