/*
 * Bundles many unrelated deferred jobs into one Runnable. The integer kind set at construction
 * picks the branch of run, and the three untyped slots firstArg, secondArg and thirdArg carry that
 * branch's inputs, which are cast inside the branch. Each constructor fills the slots in its own
 * order, so a caller must pair a kind with a constructor whose layout matches what that branch
 * casts. The branches toggle constraint-proxy receivers, start an animation, answer billing and
 * measurement calls, and fetch a URL whose outcome goes back through deliverResult. Others
 * throttle report sends, post results across threads, acknowledge cloud messages and step a header
 * fling.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.k1_2;
import androidx.core.view.p1_2;
import androidx.fragment.app.w1_2;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.impl.utils.l_2;
import androidx.work.t_2;

import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.z_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.nonagon.signalgeneration.k_2;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.y_2;
import com.google.android.gms.internal.ads.zzbmd;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.measurement.zzad;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzfr;
import com.google.android.gms.measurement.internal.b1_2;
import com.google.android.gms.measurement.internal.g1_2;
import com.google.android.gms.measurement.internal.i3;
import com.google.android.gms.measurement.internal.j1_2;
import com.google.android.gms.measurement.internal.m0_2;
import com.google.android.gms.measurement.internal.m2_2;
import com.google.android.gms.measurement.internal.n1_2;
import com.google.android.gms.measurement.internal.q2_2;
import com.google.android.gms.measurement.internal.u3;
import com.google.android.gms.measurement.internal.w2_2;
import com.google.android.gms.measurement.internal.z0_2;
import com.google.android.gms.measurement.internal.z3_2;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzje$zza;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import async.TaskCompletionSource;
import async.TaskSource;

import app.book.dao.CacheStore;
import app.book.dao.MultiTypeHolder;
import app.book.dao.LayoutMetrics;
import crash.shield.CrashShield;
import app.util.MiscUtils;
import com.belvenix.app.DeepLinkHandler;
import adrequest.AdRequest;
import adservices.AdServices;
import behavior.HeaderScrollBehavior;
import callbacks.ResultCallable;
import callbacks.ResultCallback;
import messaging.InlineExecutor;
import messaging.MessageRequest;
import messaging.MessengerClient;
import reports.ReportQueue;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch that run executes. Kinds 0 to 18 each have a case, and any other value
     * falls to the header scroll branch.
     */
    public final int kind;
    /**
     * Their meaning depends on kind. A wrong type surfaces only as a ClassCastException once run
     * reaches the cast.
     */
    public Object firstArg, secondArg, thirdArg;

    public TaskRunnable(final int kind) {
        this.kind = kind;
    }

    /**
     * Each parameter goes to the slot of the same name. The parameter order here, thirdArg,
     * secondArg then firstArg, differs from the other constructors.
     */
    public TaskRunnable(final Object thirdArg, final Object secondArg, final Object firstArg, final int kind, final boolean is) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Puts the context in firstArg, where kinds 0, 3 and 18 read it.
     */
    public TaskRunnable(final Context context, final Object secondArg, final Object thirdArg, final int kind) {
        this.kind = kind;
        this.firstArg = context;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Here secondArg comes first in the parameter list, then kind, then firstArg and thirdArg.
     */
    public TaskRunnable(final Object secondArg, final int kind, final Object firstArg, final Object thirdArg) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Fixes kind 10. The client goes to thirdArg, the URL to secondArg and the callback to
     * firstArg. The string is passed to y_2.e and is not stored.
     */
    public TaskRunnable(final q2_2 client, final String s, final URL url, final z0_2 callback) {
        this.kind = 10;
        this.thirdArg = client;
        y_2.e(s);
        this.secondArg = url;
        this.firstArg = callback;
    }

    /**
     * Fixes kind 1. The view goes to secondArg, the holder to firstArg and the animator to
     * thirdArg, matching the casts in that branch; animationCompat is not stored.
     */
    public TaskRunnable(final View view, final p1_2 animationCompat, final androidx.work.impl.model.e_2 holder, final ValueAnimator valueAnimator) {
        this.kind = 1;
        this.secondArg = view;
        this.firstArg = holder;
        this.thirdArg = valueAnimator;
    }

    /**
     * Packs the fetch outcome together with this runnable into a w1_2 and passes it to F on the
     * scheduler obtained from the q2_2 in thirdArg, as the kind 10 constructor sets it. Success
     * gives a null exception and the body; an IOException gives the exception and a null body.
     */
    public void deliverResult(final int responseCode, final IOException ex, final byte[] array, final Map map) {
        final g1_2 scheduler = ((q2_2) this.thirdArg).zzl();
        final w1_2 callback = new w1_2();
        callback.c = this;
        callback.b = responseCode;
        callback.d = ex;
        callback.e = array;
        callback.f = map;
        scheduler.F(callback);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.thirdArg;
                final Context context = (Context) this.firstArg;
                final Intent intent = (Intent) this.secondArg;
                try {
                    // A missing extra counts as false for that proxy.
                    final boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    final boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    final boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    final boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    final t_2 logger = t_2.a();
                    final int receiverTag = ConstraintProxyUpdateReceiver.a;
                    logger.getClass();
                    // Toggle each constraint proxy receiver as requested by the update broadcast
                    l_2.a(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                    l_2.a(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                    l_2.a(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                    l_2.a(context, ConstraintProxy$NetworkStateProxy.class, networkState);
                } finally {
                    // Runs even if a toggle throws, so the pending result of the async broadcast
                    // is always finished.
                    pendingResult.finish();
                }
                return;
            }
            case 1: {
                final androidx.work.impl.model.e_2 holder = (androidx.work.impl.model.e_2) this.firstArg;
                // The holder is applied to the view through k1_2.h before the animator starts.
                k1_2.h((View) this.secondArg, holder);
                ((ValueAnimator) this.thirdArg).start();
                return;
            }
            case 2: {
                // Records a metrics entry built from codes 24 and 4 and the fixed result z_2.j. It
                // then reports that same result, with the token from thirdArg, to the listener in
                // firstArg.
                final LayoutMetrics metrics = ((com.android.billingclient.api.b_2) this.secondArg).f;
                final com.android.billingclient.api.f result = z_2.j;
                metrics.record(x_2.a(24, 4, result));
                final String token = ((com.android.billingclient.api.g) this.thirdArg).a;
                ((com.android.billingclient.api.h_2) this.firstArg).h(result, token);
                return;
            }
            case 3:
                // The branch is skipped entirely once CrashShield has marked this runnable as
                // crashed. A throw from the deep-link call is recorded against this runnable
                // instead of propagating.
                if (!CrashShield.isCrashed(this)) {
                    try {
                        com.facebook.applinks.b_2.c((Context) this.firstArg, (String) this.secondArg, (DeepLinkHandler) this.thirdArg);
                        return;
                    }
                    catch (Throwable t2) {
                        CrashShield.recordCrash(this, t2);
                    }
                }
                return;
            case 4: {
                // The listener is read from the holder's d field at run time. If it is null, the
                // event name and parameters in firstArg and thirdArg are dropped.
                final zzbmd listener = (zzcgb) ((e0_2) this.secondArg).d;
                if (listener != null) {
                    listener.zzd((String) this.firstArg, (HashMap) this.thirdArg);
                }
                return;
            }
            case 5: {
                final com.google.android.gms.ads.nonagon.signalgeneration.a_2 generator = (com.google.android.gms.ads.nonagon.signalgeneration.a_2) this.secondArg;
                generator.getClass();
                final CookieManager cookieManager = AdServices.instance.utils.getCookieManager();
                int acceptThirdPartyCookies;
                // A null cookie manager counts as not accepting third-party cookies, so
                // accept_3p_cookie becomes false.
                if (cookieManager != null) {
                    acceptThirdPartyCookies = (cookieManager.acceptThirdPartyCookies(generator.b) ? 1 : 0);
                }
                else {
                    acceptThirdPartyCookies = 0;
                }
                final Bundle extras = (Bundle) this.firstArg;
                // The flag is written into the caller's own bundle. That bundle then becomes the
                // extras of a banner ad request whose signals are generated for generator.a, with
                // the callback in thirdArg.
                extras.putBoolean("accept_3p_cookie", acceptThirdPartyCookies != 0);
                final AdFormat banner = AdFormat.BANNER;
                final CacheStore cacheStore = new CacheStore(27);
                cacheStore.setAdMobExtras(extras);
                MiscUtils.generateSignals(generator.a, banner, new AdRequest(cacheStore), (k_2) this.thirdArg);
                return;
            }
            case 6: {
                final n1_2 service = (n1_2) this.thirdArg;
                // Z runs on the owner before either path. The property goes to m when its c.r() is
                // null and to F otherwise.
                service.a.Z();
                final zzae property = (zzae) this.secondArg;
                final zzo target = (zzo) this.firstArg;
                if (property.c.r() == null) {
                    service.a.m(property, target);
                    return;
                }
                service.a.F(property, target);
                return;
            }
            case 7: {
                final n1_2 service = (n1_2) this.thirdArg;
                service.getClass();
                zzbf event = (zzbf) this.secondArg;
                final u3 owner = service.a;
                // A _cmp event whose non-empty params name its _cis source as the referrer
                // broadcast or the referrer API is logged as filtered. It is then rebuilt as
                // _cmpx, keeping its params and other fields.
                if ("_cmp".equals(event.a)) {
                    final zzbe params = event.b;
                    if (params != null && params.a.size() != 0) {
                        final String source = params.a.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            owner.zzj().m.d("Event has been filtered ", event.toString());
                            event = new zzbf("_cmpx", event.b, event.c, event.d);
                        }
                    }
                }
                final String eventName = event.a;
                final b1_2 configs = owner.a;
                final z3_2 utils = owner.g;
                u3.q(configs);
                final zzo target = (zzo) this.firstArg;
                final String appId = target.a;
                // Only an app id with a config whose zza() is nonzero goes through the EES engine.
                // An empty id or a missing config falls to the plain P call at the end.
                if (!TextUtils.isEmpty(appId)) {
                    final zzfr.zzd config = (zzfr.zzd) configs.i.get(appId);
                    if (config != null && config.zza() != 0) {
                        owner.zzj().o.d("EES config found for", appId);
                        final b1_2 engines = owner.a;
                        u3.q(engines);
                        zzb engine = null;
                        if (!TextUtils.isEmpty(appId)) {
                            engine = (zzb) engines.k.get(appId);
                        }
                        // A config without a loaded engine is logged, and the event passes through
                        // unchanged.
                        if (engine == null) {
                            owner.zzj().o.d("EES not loaded for", appId);
                            service.P(event, target);
                            return;
                        }
                        // applied stays false if the engine throws zzc, so after an engine error
                        // is logged the event still goes to P unchanged.
                        boolean applied = false;
                        try {
                            u3.q(utils);
                            // The engine sees the event under the name w1_2.c maps it to, or under
                            // its own name when there is no mapping. Its params are converted to a
                            // map by z3_2.Q.
                            final HashMap map = z3_2.Q(event.b.t(), true);
                            final String mapped = com.google.android.gms.measurement.internal.w1_2.c(eventName,
                                    com.google.android.gms.measurement.internal.w1_2.c,
                                    com.google.android.gms.measurement.internal.w1_2.a);
                            final String name = mapped == null ? eventName : mapped;
                            applied = engine.zza(new zzad(name, event.d, map));
                        }
                        catch (zzc zzc) {
                            owner.zzj().g.b(target.b, "EES error. appId, eventName", eventName);
                        }
                        if (!applied) {
                            owner.zzj().o.d("EES was not applied to event", eventName);
                            service.P(event, target);
                            return;
                        }
                        // If the engine edited the event, the edited copy from engine.zza().zzb()
                        // is sent in place of the original. Either way, exactly one version of the
                        // input event reaches P.
                        if (engine.zzd()) {
                            owner.zzj().o.d("EES edited event", eventName);
                            u3.q(utils);
                            service.P(z3_2.L(engine.zza().zzb()), target);
                        }
                        else {
                            service.P(event, target);
                        }
                        // Events the engine created go to P after the main event, each converted
                        // by z3_2.L.
                        if (engine.zzc()) {
                            for (final zzad created : engine.zza().zzc()) {
                                owner.zzj().o.d("EES logging created event", created.zzb());
                                u3.q(utils);
                                service.P(z3_2.L(created), target);
                            }
                        }
                        return;
                    }
                }
                service.P(event, target);
                return;
            }
            case 8: {
                final n1_2 service = (n1_2) this.thirdArg;
                service.a.Z();
                // As in kinds 6 and 9, Z runs first; the event is then passed to o with the string
                // in firstArg.
                service.a.o((zzbf) this.secondArg, (String) this.firstArg);
                return;
            }
            case 9: {
                final n1_2 service = (n1_2) this.thirdArg;
                service.a.Z();
                final zzon zzon = (zzon) this.secondArg;
                final zzo target = (zzo) this.firstArg;
                // When zzon.r() is null only its field b goes to u; otherwise the whole zzon goes
                // to r.
                if (zzon.r() == null) {
                    service.a.u(zzon.b, target);
                    return;
                }
                service.a.r(zzon, target);
                return;
            }
            case 10: {
                // Fetches the URL and hands status, body, headers or the failure to the callback
                final q2_2 client = (q2_2) this.thirdArg;
                final g1_2 scheduler = ((j1_2) client.b).j;
                j1_2.d(scheduler);
                scheduler.I();
                // These keep whatever was read before a failure. A connection that fails before a
                // response is delivered with code 0 and null headers.
                int responseCode = 0;
                HttpURLConnection httpURLConnection = null;
                Map<String, List<String>> headerFields = null;
                final byte[] body;
                try {
                    final URLConnection urlConnection = zzcy.zza().zza((URL) this.secondArg, "client-measurement");
                    // A non-HTTP connection is turned into an IOException, so it takes the same
                    // path as network failures.
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    final HttpURLConnection opened = (HttpURLConnection) urlConnection;
                    opened.setDefaultUseCaches(false);
                    // Connect times out after 60000 ms and each read after 61000 ms. Redirects are
                    // not followed, so a 3xx status is delivered as it is.
                    opened.setConnectTimeout(60000);
                    opened.setReadTimeout(61000);
                    opened.setInstanceFollowRedirects(false);
                    opened.setDoInput(true);
                    httpURLConnection = opened;
                    responseCode = httpURLConnection.getResponseCode();
                    headerFields = httpURLConnection.getHeaderFields();
                    body = q2_2.A(httpURLConnection);
                }
                catch (IOException ex) {
                    // An IOException is delivered with the code and headers read so far and a null
                    // body.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    this.deliverResult(responseCode, ex, null, headerFields);
                    return;
                }
                catch (Throwable t) {
                    // Any other throwable is delivered with neither exception nor body, and then
                    // rethrown.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    this.deliverResult(responseCode, null, null, headerFields);
                    throw t;
                }
                // On success the connection is closed before delivery; the body was read by
                // q2_2.A.
                httpURLConnection.disconnect();
                this.deliverResult(responseCode, null, body, headerFields);
                return;
            }
            case 11: {
                final AtomicReference reference = (AtomicReference) this.secondArg;
                // The whole fetch runs under the reference's monitor, so the notify in finally
                // reaches a thread waiting on it. Every exit still notifies, including the early
                // return for a missing service.
                synchronized (reference) {
                    final w2_2 measurement = (w2_2) this.thirdArg;
                    try {
                        // Without ANALYTICS_STORAGE consent, the stored id is cleared in both
                        // places and the reference is set to null.
                        if (measurement.u().G().i(zzje$zza.ANALYTICS_STORAGE)) {
                            final com.google.android.gms.measurement.internal.e0_2 service = measurement.e;
                            if (service == null) {
                                measurement.zzj().g.c("Failed to get app instance id");
                                return;
                            }
                            reference.set(service.k((zzo) this.firstArg));
                            final String appInstanceId = (String) reference.get();
                            // A null id from the service is left in the reference but not stored.
                            if (appInstanceId != null) {
                                measurement.x().Z(appInstanceId);
                                measurement.u().i.l(appInstanceId);
                            }
                            measurement.O();
                        }
                        else {
                            measurement.zzj().l.c("Analytics storage consent denied; will not get app instance id");
                            measurement.x().Z(null);
                            measurement.u().i.l(null);
                            reference.set(null);
                        }
                    }
                    catch (RemoteException ex) {
                        // If k throws, the reference keeps its previous value.
                        measurement.zzj().g.d("Failed to get app instance id", ex);
                    }
                    finally {
                        // Wake the thread waiting on this reference
                        reference.notify();
                    }
                }
                return;
            }
            case 12: {
                final zzo target = (zzo) this.secondArg;
                final zzdo zzdo = (zzdo) this.firstArg;
                final w2_2 measurement = (w2_2) this.thirdArg;
                // Same flow as kind 11, but the result goes to a zzdo instead of a shared
                // reference. The finally passes the id to v().Z with that zzdo; the id is null on
                // denial, a RemoteException or a missing service.
                String appInstanceId = null;
                try {
                    if (!measurement.u().G().i(zzje$zza.ANALYTICS_STORAGE)) {
                        measurement.zzj().l.c("Analytics storage consent denied; will not get app instance id");
                        measurement.x().Z(null);
                        measurement.u().i.l(null);
                    }
                    else {
                        final com.google.android.gms.measurement.internal.e0_2 service = measurement.e;
                        if (service == null) {
                            measurement.zzj().g.c("Failed to get app instance id");
                            return;
                        }
                        appInstanceId = service.k(target);
                        if (appInstanceId != null) {
                            measurement.x().Z(appInstanceId);
                            measurement.u().i.l(appInstanceId);
                        }
                        measurement.O();
                    }
                }
                catch (RemoteException ex3) {
                    measurement.zzj().g.d("Failed to get app instance id", ex3);
                }
                finally {
                    measurement.v().Z(appInstanceId, zzdo);
                }
                return;
            }
            case 13: {
                final zzo target = (zzo) this.secondArg;
                final w2_2 measurement = (w2_2) this.thirdArg;
                final com.google.android.gms.measurement.internal.e0_2 service = measurement.e;
                // Without a bound service the default parameters are dropped after an error log. A
                // RemoteException from a_5 is also only logged.
                if (service == null) {
                    measurement.zzj().g.c("Failed to send default event parameters to service");
                    return;
                }
                try {
                    service.a_5((Bundle) this.firstArg, target);
                }
                catch (RemoteException ex2) {
                    measurement.zzj().g.d("Failed to send default event parameters to service", ex2);
                }
                return;
            }
            case 14: {
                final com.google.android.gms.measurement.internal.e_2 jobHost = (com.google.android.gms.measurement.internal.e_2) this.secondArg;
                ((m0_2) this.firstArg).o.c("AppMeasurementJobService processed last upload request.");
                ((i3) (Service) jobHost.b).b((JobParameters) this.thirdArg);
                return;
            }
            case 15: {
                final Object[] array = new Object[1];
                final ReportQueue queue = (ReportQueue) this.thirdArg;
                final com.google.firebase.crashlytics.internal.common.a_2 report = (com.google.firebase.crashlytics.internal.common.a_2) this.secondArg;
                queue.sendReport(report, (TaskSource) this.firstArg);
                ((AtomicInteger) queue.counter.value).set(0);
                // Back off exponentially before the next send, capped at one hour
                final double interval = 60000.0 / queue.ratePerMinute;
                final double step = queue.backoffStep();
                // interval is the gap in ms between sends at ratePerMinute. For example, 60000 / 6
                // = 10000 ms; with base 2 and step 3 the delay is 2^3 × 10000 = 80000 ms. Anything
                // above 3600000 is cut to 3600000.
                final double delay = Math.min(3.6E06, Math.pow(queue.base, step) * interval);
                final Locale us = Locale.US;
                array[0] = delay / 1000.0;
                String.format(us, "%.2f", array);
                final String reportId = report.b;
                try {
                    // An interrupt ends the wait early and the branch returns.
                    Thread.sleep((long) delay);
                }
                catch (InterruptedException ex) {
                }
                return;
            }
            case 16: {
                Object result = null;
                try {
                    result = ((ResultCallable) this.secondArg).call();
                }
                catch (Exception ex) {
                    // A failed call is delivered as a null result
                }
                final ResultCallback callback = (ResultCallback) this.firstArg;
                ((Handler) this.thirdArg).post(new m2_2(callback, 9, result, false));
                return;
            }
            case 17: {
                // Schedules the runnable in firstArg on the worker in thirdArg and puts the
                // returned disposable into the sequential container, so disposing the container
                // disposes this scheduled work.
                final Disposable disposable = ((io.reactivex.internal.schedulers.g) this.thirdArg).a((Runnable) this.firstArg);
                ((SequentialDisposable) this.secondArg).replace(disposable);
                return;
            }
            case 18: {
                // Acknowledges the received message and counts down the latch once done
                final CloudMessage message = (CloudMessage) this.secondArg;
                final Intent intent = message.a;
                final String messageId = intent.getStringExtra("google.message_id");
                TaskCompletionSource task;
                // The id comes from google.message_id, falling back to message_id. With neither
                // present nothing is sent, and task comes from a_2.j(null) instead.
                if (TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId)) {
                    task = org.spongycastle.i18n.a_2.j(null);
                }
                else {
                    final Bundle bundle = new Bundle();
                    final Intent idIntent = message.a;
                    final String googleMessageId = idIntent.getStringExtra("google.message_id");
                    bundle.putString("google.message_id",
                            googleMessageId == null ? idIntent.getStringExtra("message_id") : googleMessageId);
                    final Intent productIntent = message.a;
                    Integer productId = null;
                    // The product id is added only when the extra exists, so a missing id is not
                    // sent as 0.
                    if (productIntent.hasExtra("google.product_id")) {
                        productId = productIntent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    final MessengerClient messenger = MessengerClient.getInstance((Context) this.firstArg);
                    final int requestId;
                    // Ids are taken under the client's lock, so concurrent sends get distinct
                    // request ids.
                    synchronized (messenger) {
                        requestId = messenger.nextId++;
                    }
                    task = messenger.send(new MessageRequest(requestId, 2, bundle, 0));
                }
                final InlineExecutor executor = InlineExecutor.INSTANCE;
                final CountDownLatch latch = (CountDownLatch) this.thirdArg;
                // The same listener is attached on both paths, so the latch is handled whether or
                // not a request was sent.
                task.addOnCompleteListener(executor, new MultiTypeHolder(latch, 26));
                return;
            }
            default: {
                final View child = (View) this.firstArg;
                // Any kind not listed above, negatives included, lands here. A null child or
                // scroller ends the fling loop without reposting.
                if (child != null) {
                    final HeaderScrollBehavior headerBehavior = (HeaderScrollBehavior) this.thirdArg;
                    final OverScroller scroller = headerBehavior.scroller;
                    if (scroller != null) {
                        final boolean computeScrollOffset = scroller.computeScrollOffset();
                        final CoordinatorLayout parent = (CoordinatorLayout) this.secondArg;
                        // While the scroller still moves, the header offset follows its current Y
                        // and this runnable reposts itself for the next animation frame.
                        if (computeScrollOffset) {
                            headerBehavior.setHeaderOffset(parent, child, headerBehavior.scroller.getCurrY());
                            child.postOnAnimation(this);
                        }
                        else {
                            // Once the scroller finishes, G runs on the parent and layout. When
                            // layout.l is set, g is called with h of D(parent).
                            final AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) headerBehavior;
                            final AppBarLayout layout = (AppBarLayout) child;
                            behavior.G(parent, layout);
                            if (layout.l) {
                                layout.g(layout.h(AppBarLayout.BaseBehavior.D(parent)));
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
