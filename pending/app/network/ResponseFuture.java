/*
 * Joins zzcbl and zzaml with no added members. VolleyClient uses one instance as both listener and
 * returned handle.
 */
package app.network;

import com.google.android.gms.internal.ads.zzaml;
import com.google.android.gms.internal.ads.zzcbl;

public final class ResponseFuture extends zzcbl implements zzaml {
}
