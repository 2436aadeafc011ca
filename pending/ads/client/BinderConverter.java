/*
 * Turns a raw IBinder into a typed interface. Each kind has one shared constant, so callers such
 * as AdOverlayTask can pass a converter as a value. Kinds 0, 4, 5 and 7 build their proxy inline:
 * they reuse a matching object from queryLocalInterface and otherwise wrap the binder. Kinds 1, 2,
 * 3 and 6 delegate to a zzb factory, and every other kind takes the default branch.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbfu;
import com.google.android.gms.internal.ads.zzbkm;
import com.google.android.gms.internal.ads.zzbsq;
import com.google.android.gms.internal.ads.zzbsx;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzcav;

public final class BinderConverter implements zzcav {
    public static final BinderConverter CONVERTER_0 = new BinderConverter(0);
    public static final BinderConverter CONVERTER_1 = new BinderConverter(1);
    public static final BinderConverter CONVERTER_2 = new BinderConverter(2);
    public static final BinderConverter CONVERTER_3 = new BinderConverter(3);
    public static final BinderConverter CONVERTER_4 = new BinderConverter(4);
    public static final BinderConverter CONVERTER_5 = new BinderConverter(5);
    public static final BinderConverter CONVERTER_6 = new BinderConverter(6);
    public static final BinderConverter CONVERTER_7 = new BinderConverter(7);
    public static final BinderConverter CONVERTER_8 = new BinderConverter(8);
    /**
     * Set at construction and switched on in each zza call, so one instance always yields the same
     * interface type.
     */
    public final int kind;

    public BinderConverter(int kind) {
        this.kind = kind;
    }

    // Wraps the given binder in the interface selected by kind.
    @Override
    public final Object zza(Object obj) {
        // Kind 8 takes the default branch, as does any value outside 0 to 7. So CONVERTER_8, which
        // AdOverlayTask passes, ends at zzbsx.zzb.
        switch (this.kind) {
            case 0:
                IBinder binder = (IBinder) obj;
                OutOfContextTesterCreatorProxy testerCreator = null;
                // A null binder returns null instead of a proxy.
                if (obj != null) {
                    IInterface testerInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                    // The object is reused only when queryLocalInterface returns this proxy class;
                    // any other result, including null, gets a new proxy around the binder.
                    if (testerInterface instanceof OutOfContextTesterCreatorProxy) {
                        testerCreator = (OutOfContextTesterCreatorProxy) testerInterface;
                    } else {
                        // Only this kind hands the descriptor to the proxy constructor; the other
                        // inline proxies take just the binder.
                        testerCreator = new OutOfContextTesterCreatorProxy(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                    }
                }
                return testerCreator;
            case 1:
                return zzbzm.zzb((IBinder) obj);
            case 2:
                return zzbsq.zzb((IBinder) obj);
            case 3:
                return zzbkm.zzb((IBinder) obj);
            case 4:
                AdLoaderBuilderCreatorProxy builderCreator = null;
                // Same null check and reuse rule as kind 0, here with the IAdLoaderBuilderCreator
                // descriptor.
                if (obj != null) {
                    IInterface builderInterface = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
                    if (builderInterface instanceof AdLoaderBuilderCreatorProxy) {
                        builderCreator = (AdLoaderBuilderCreatorProxy) builderInterface;
                    } else {
                        builderCreator = new AdLoaderBuilderCreatorProxy((IBinder) obj);
                    }
                }
                return builderCreator;
            case 5:
                MobileAdsSettingManagerCreatorProxy settingManagerCreator = null;
                // Same pattern, for the setting-manager creator.
                if (obj != null) {
                    IInterface settingManagerInterface = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
                    if (settingManagerInterface instanceof MobileAdsSettingManagerCreatorProxy) {
                        settingManagerCreator = (MobileAdsSettingManagerCreatorProxy) settingManagerInterface;
                    } else {
                        settingManagerCreator = new MobileAdsSettingManagerCreatorProxy((IBinder) obj);
                    }
                }
                return settingManagerCreator;
            case 6:
                return zzbfu.zzb((IBinder) obj);
            case 7:
                AdManagerCreatorProxy adManagerCreator = null;
                // Same pattern, for the ad-manager creator.
                if (obj != null) {
                    IInterface adManagerInterface = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
                    if (adManagerInterface instanceof AdManagerCreatorProxy) {
                        adManagerCreator = (AdManagerCreatorProxy) adManagerInterface;
                    } else {
                        adManagerCreator = new AdManagerCreatorProxy((IBinder) obj);
                    }
                }
                return adManagerCreator;
            default:
                return zzbsx.zzb((IBinder) obj);
        }
    }
}
