/*
 * Receiving side of the IVideoController binder interface, plus asInterface for callers that hold
 * a raw binder. zzbJ handles codes 1 to 13. Commands and setters read their arguments and call the
 * VideoController method that a subclass implements. Getters write the exception header and then
 * the value to reply. Unknown codes return false.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaun;
import com.google.android.gms.internal.ads.zzauo;

public abstract class VideoControllerStub extends zzaun implements VideoController {
    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    /**
     * Returns null for a null binder and the local object when queryLocalInterface finds a
     * VideoController; any other binder is wrapped in a VideoControllerProxy.
     */
    public static VideoController asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        if (localInterface instanceof VideoController) {
            return (VideoController) localInterface;
        }
        return new VideoControllerProxy(binder);
    }

    // Dispatches an incoming transaction by its code and writes the result to reply.
    @Override
    public final boolean zzbJ(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                pause();
                reply.writeNoException();
                return true;
            case 2:
                play();
                reply.writeNoException();
                return true;
            case 3:
                // Booleans arrive through zzauo.zzg and leave as an int, 1 or 0, as in codes 4, 10
                // and 12.
                boolean muted = zzauo.zzg(data);
                zzauo.zzc(data);
                setMuted(muted);
                reply.writeNoException();
                return true;
            case 4:
                boolean isClickToExpand = isClickToExpand();
                reply.writeNoException();
                int clickToExpandTag = zzauo.zza;
                reply.writeInt(isClickToExpand ? 1 : 0);
                return true;
            case 5:
                // The playback state is written as a raw int and the float getters as raw floats,
                // with no range check here.
                int playbackState = getPlaybackState();
                reply.writeNoException();
                reply.writeInt(playbackState);
                return true;
            case 6:
                float duration = getDuration();
                reply.writeNoException();
                reply.writeFloat(duration);
                return true;
            case 7:
                float currentTime = getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                return true;
            case 8:
                IBinder callbacksBinder = data.readStrongBinder();
                VideoLifecycleCallbacks callbacks;
                // A null binder passes null to setVideoLifecycleCallbacks. A local
                // VideoLifecycleCallbacks is reused, and anything else is wrapped in
                // VideoLifecycleCallbacksProxy.
                if (callbacksBinder == null) {
                    callbacks = null;
                } else {
                    IInterface callbacksInterface = callbacksBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    if (callbacksInterface instanceof VideoLifecycleCallbacks) {
                        callbacks = (VideoLifecycleCallbacks) callbacksInterface;
                    } else {
                        callbacks = new VideoLifecycleCallbacksProxy(callbacksBinder);
                    }
                }
                // zzauo.zzc runs only after the binder has been read, as in every case that reads
                // arguments.
                zzauo.zzc(data);
                setVideoLifecycleCallbacks(callbacks);
                reply.writeNoException();
                return true;
            case 9:
                float aspectRatio = getAspectRatio();
                reply.writeNoException();
                reply.writeFloat(aspectRatio);
                return true;
            case 10:
                boolean isCustomControlsEnabled = isCustomControlsEnabled();
                reply.writeNoException();
                int customControlsTag = zzauo.zza;
                reply.writeInt(isCustomControlsEnabled ? 1 : 0);
                return true;
            case 11:
                VideoLifecycleCallbacks videoLifecycleCallbacks = getVideoLifecycleCallbacks();
                reply.writeNoException();
                // Unlike the other getters, code 11 returns an interface, so it is written with
                // zzauo.zzf instead of a primitive writer.
                zzauo.zzf(reply, videoLifecycleCallbacks);
                return true;
            case 12:
                boolean isMuted = isMuted();
                reply.writeNoException();
                int mutedTag = zzauo.zza;
                reply.writeInt(isMuted ? 1 : 0);
                return true;
            case 13:
                stop();
                reply.writeNoException();
                return true;
            // For example, code 14 returns false and nothing is written to reply.
            default:
                return false;
        }
    }
}
