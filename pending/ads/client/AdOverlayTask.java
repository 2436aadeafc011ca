/*
 * Implements three AdTask hooks that produce an overlay for one AdActivity. reportError reports an
 * "ad_overlay" failure, createRemoteOverlay hands the wrapped activity to an AdOverlayCreator, and
 * createOverlay builds the overlay in process. A flag makes createOverlay choose between loading a
 * creator class by name and using the broker's overlayFactory. On failure it stores an error
 * reporter back on the shared broker.
 */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbss;
import com.google.android.gms.internal.ads.zzbsu;
import com.google.android.gms.internal.ads.zzbsy;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.ads.zzbua;
import com.google.android.gms.internal.ads.zzcaw;
import com.google.android.gms.internal.ads.zzcax;

import wrapper.ObjectWrapper;

public final class AdOverlayTask extends AdTask {
    public final AdActivity activity;
    public final Request broker;

    public AdOverlayTask(Request request, AdActivity adActivity) {
        this.broker = request;
        this.activity = adActivity;
    }

    @Override
    public final Object reportError() {
        Request.report(this.activity, "ad_overlay");
        return null;
    }

    @Override
    public final Object createRemoteOverlay(AdOverlayCreator adOverlayCreator) throws RemoteException {
        return adOverlayCreator.createAdOverlay(new ObjectWrapper(this.activity));
    }

    // Loads the overlay dynamically when the flag is on, otherwise builds it locally.
    @Override
    public final Object createOverlay() {
        AdActivity adActivity = this.activity;
        zzbci.zza(adActivity);
        Object overlay = null;
        // With the flag off, the overlay comes from the broker's overlayFactory and no class is
        // loaded by name.
        if (!((Boolean) AdsFlags.current.flags.zzb(zzbci.zzjQ)).booleanValue()) {
            return ((zzbss) this.broker.overlayFactory).zza(adActivity);
        }
        try {
            ObjectWrapper objectWrapper = new ObjectWrapper((Object) adActivity);
            // Kind 8 falls to the default branch of BinderConverter, so the loaded binder is
            // wrapped by zzbsx.zzb.
            return zzbsu.zzI(((zzbsy) zzcax.zzb(adActivity, "com.google.android.gms.ads.ChimeraAdOverlayCreatorImpl", BinderConverter.CONVERTER_8)).zze(objectWrapper));
        } catch (zzcaw | RemoteException | NullPointerException e) {
            zzbua reporter = zzbty.zza(adActivity.getApplicationContext());
            // The reporter is kept on the broker, so later code that reads broker.errorReporter
            // sees the one created here.
            this.broker.errorReporter = reporter;
            reporter.zzf(e, "ClientApiBroker.createAdOverlay");
            // overlay is never reassigned, so every caught failure returns null.
            return overlay;
        }
    }
}
