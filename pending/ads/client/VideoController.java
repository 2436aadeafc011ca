/*
 * Binder interface for video playback control and state; VideoControllerStub maps codes 1 to 13
 * onto these methods.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoController extends IInterface {
    float getAspectRatio();

    float getCurrentTime();

    float getDuration();

    int getPlaybackState();

    /**
     * Only the two callback methods declare RemoteException.
     */
    VideoLifecycleCallbacks getVideoLifecycleCallbacks() throws RemoteException;

    boolean isClickToExpand();

    boolean isCustomControlsEnabled();

    boolean isMuted();

    void pause();

    void play();

    void setMuted(boolean muted);

    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) throws RemoteException;

    void stop();
}
