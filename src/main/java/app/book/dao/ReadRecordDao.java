/*
 * Holds three untyped slots, primary, secondary and tertiary, whose meaning depends on the role an
 * instance is built for. Roles include resolving styled attributes (Context, TypedArray, scratch
 * TypedValue), a GET request (URL, query map, header map), a Glide image source over a ByteBuffer
 * (buffer, parser list, ArrayPool), a cached user-agent builder, a builder for y4.j_2, a
 * task-completion handler and a tab launcher. Each method casts the slots to the types its role
 * expects, so calling a method of another role fails with ClassCastException. One instance should
 * therefore stay in one role.
 */
package app.book.dao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.ads.zzbdh;
import com.google.android.gms.internal.ads.zzbdj;
import com.google.android.gms.internal.ads.zzhbq;
import com.google.android.gms.measurement.internal.r0;
import com.google.android.gms.measurement.internal.u3;
import com.google.android.gms.measurement.internal.y3_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import javax.net.ssl.HttpsURLConnection;

public final class ReadRecordDao implements com.bumptech.glide.load.resource.bitmap.w_2, r0, l7.d_2, zzbdh {
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public static String appendQuery(String url, HashMap<String, String> params) throws UnsupportedEncodingException {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        // Calling next() without a check is safe because the empty map returned above; the first
        // pair gets no leading "&".
        Map.Entry<String, String> first = it.next();
        builder.append(first.getKey());
        builder.append("=");
        builder.append(first.getValue() != null ? URLEncoder.encode(first.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            builder.append("&");
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        String query = builder.toString();
        return query.isEmpty() ? url : url.contains("?") ? android.support.v4.media.session.a_2.concat(url, !url.endsWith("&") ? "&".concat(query) : query) : android.support.v4.media.session.a_2.concat(url, "?", query);
    }

    /**
     * Passes defStyleRes 0, so only defStyleAttr supplies defaults; the caller must call recycle2
     * after resolving values.
     */
    public static ReadRecordDao obtainStyled(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        return new ReadRecordDao(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    /**
     * backendName (primary) and priority (tertiary) are required, while the byte payload in
     * secondary may be null. Each missing name is appended, so with both missing the message reads
     * "Missing required properties: backendName priority".
     */
    public y4.j_2 build() {
        String missing = this.primary == null ? " backendName" : "";
        if (this.tertiary == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new y4.j_2((String) this.primary, (byte[]) this.secondary, (Priority) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * The name and headers arguments are ignored; status, error and body go to the u3 in tertiary
     * together with the string in primary and the y3_2 in secondary.
     */
    @Override // com.google.android.gms.measurement.internal.r0
    public void b(String name, int status, IOException error, byte[] body, Map headers) {
        ((u3) this.tertiary).s((String) this.primary, status, error, body, (y3_2) this.secondary);
    }

    /**
     * Asks each parser in the secondary list in turn and returns the first orientation that is not
     * -1. It returns -1 when the buffer is null or no parser recognises it.
     */
    @Override // com.bumptech.glide.load.resource.bitmap.w_2
    public int d() throws IOException {
        ByteBuffer buffer = r3.b_2.c((ByteBuffer) this.primary);
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.tertiary;
        if (buffer == null) {
            return -1;
        }
        ArrayList arrayList = (ArrayList) this.secondary;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            ImageHeaderParser parser = (ImageHeaderParser) arrayList.get(index);
            int orientation;
            try {
                orientation = parser.getOrientation(buffer, arrayPool);
            } finally {
                // Rewinding in finally, even after an exception, lets the next parser read from
                // byte 0 instead of wherever the last one stopped.
                buffer.position(0);
            }
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Passes null for the padding rect, so only options controls sampling and bounds decoding.
     */
    @Override // com.bumptech.glide.load.resource.bitmap.w_2
    public Bitmap e(BitmapFactory.Options options) {
        r3.a_2 stream = new r3.a_2(r3.b_2.c((ByteBuffer) this.primary));
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Sends a GET to the primary URL with the secondary map as query and the tertiary map as
     * headers, using 10-second connect and read timeouts. It returns the status code and the whole
     * UTF-8 body, or a null body when there is no stream. For error statuses getInputStream
     * throws, so the IOException propagates instead of a response being returned.
     */
    public com.android.billingclient.api.e_2 fetchResponse() throws IOException {
        com.google.firebase.crashlytics.internal.concurrency.e_2.b();
        String body = null;
        InputStream stream = null;
        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) new URL(appendQuery((String) this.primary, (HashMap) this.secondary)).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<?, ?> header : ((HashMap<?, ?>) this.tertiary).entrySet()) {
                connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            connection.connect();
            int responseCode = connection.getResponseCode();
            stream = connection.getInputStream();
            if (stream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                // The body is read in 8192-char chunks; only the first read count chars of each
                // chunk are appended, so a short final read adds no stale characters.
                char[] chunk = new char[8192];
                StringBuilder builder = new StringBuilder();
                while (true) {
                    int read = reader.read(chunk);
                    if (read == -1) {
                        break;
                    }
                    builder.append(chunk, 0, read);
                }
                body = builder.toString();
            }
            com.android.billingclient.api.e_2 response = new com.android.billingclient.api.e_2();
            response.a = responseCode;
            response.b = body;
            return response;
        } finally {
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A resource id is resolved through ContextCompat so selector and themed colour resources
     * load. When there is no id, or the lookup returns null, it falls back to the TypedArray's own
     * value.
     */
    public ColorStateList resolveColorStateList(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        int resourceId;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList colorStateList = ContextCompat.getColorStateList((Context) this.primary, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Nothing is released here for the buffer-backed source.
     */
    @Override // com.bumptech.glide.load.resource.bitmap.w_2
    public void h() {
    }

    /**
     * Image type detection runs over the same parser list and buffer that d uses.
     */
    @Override // com.bumptech.glide.load.resource.bitmap.w_2
    public ImageHeaderParser.ImageType i() throws IOException {
        ByteBuffer buffer = r3.b_2.c((ByteBuffer) this.primary);
        return com.bumptech.glide.load.ImageHeaderParserUtils.getType((ArrayList) this.secondary, buffer);
    }

    /**
     * A referenced resource goes through AppUtils.getDrawable with the stored context; an inline
     * value comes straight from the TypedArray.
     */
    public Drawable resolveDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        int resourceId;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            return AppUtils.getDrawable((Context) this.primary, resourceId);
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Unlike resolveDrawable, this returns null when the attribute holds no resource id instead of
     * reading an inline value. The shared drawable manager is locked for the lookup.
     */
    public Drawable resolveDrawableCompat(int index) {
        int resourceId;
        if (((TypedArray) this.secondary).hasValue(index) && (resourceId = ((TypedArray) this.secondary).getResourceId(index, 0)) != 0) {
            androidx.appcompat.widget.AppCompatDrawableManager drawableManager = androidx.appcompat.widget.AppCompatDrawableManager.get();
            Context context = (Context) this.primary;
            Drawable drawable;
            synchronized (drawableManager) {
                drawable = drawableManager.getDrawable(context, resourceId);
            }
            return drawable;
        }
        return null;
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. The
     * TypedValue in tertiary is created on first use and reused by later calls as scratch space.
     */
    public Typeface resolveFont(int index, int style, ResourcesCompat.FontCallback fontCallback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId == 0) {
            return null;
        }
        if (((TypedValue) this.tertiary) == null) {
            this.tertiary = new TypedValue();
        }
        TypedValue typedValue = (TypedValue) this.tertiary;
        Context context = (Context) this.primary;
        if (!context.isRestricted()) {
            return ResourcesCompat.getFont(context, resourceId, typedValue, style, fontCallback);
        }
        return typeface;
    }

    /**
     * The result is stored in tertiary, so package info, locale and build fields are read only on
     * the first call. Later locale changes are not reflected. Without PackageInfo both package and
     * version become "UNK". For example, "com.x", "1.2", secondary "3.0", Android 14, en-US, model
     * M and build B give "com.x/1.2 ChannelSDK/3.0 (Linux; U; Android 14; en-US; M Build/B)".
     */
    public String buildUserAgent() {
        String cached = (String) this.tertiary;
        if (cached != null) {
            return cached;
        }
        PackageInfo packageInfo = (PackageInfo) this.primary;
        String packageName = packageInfo == null ? "UNK" : packageInfo.packageName;
        String versionName = packageInfo == null ? "UNK" : packageInfo.versionName;
        Locale locale = Locale.getDefault();
        String userAgent = new StringBuilder().append(packageName).append("/").append(versionName)
                .append(" ChannelSDK/").append((String) this.secondary).append(" (Linux; U; Android ").append(Build.VERSION.RELEASE)
                .append("; ").append(locale.getLanguage()).append("-").append(locale.getCountry()).append("; ")
                .append(Build.MODEL).append(" Build/").append(Build.ID).append(")").toString();
        this.tertiary = userAgent;
        return userAgent;
    }

    /**
     * After this the TypedArray is released, so no resolve method may be called on this instance.
     */
    public void recycle2() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Removes the key from owner.a while holding that object's lock, then cancels the pending
     * timeout. Passing false lets a timeout task that is already running finish without being
     * interrupted.
     */
    @Override // l7.d_2
    public void onComplete(com.google.android.gms.tasks.Task task) {
        k6.a_2 owner = (k6.a_2) this.primary;
        String key = (String) this.secondary;
        Future<?> timeout = (ScheduledFuture<?>) this.tertiary;
        synchronized (owner.a) {
            owner.a.remove(key);
        }
        timeout.cancel(false);
    }

    /**
     * Rejecting null here means build only sees a non-null primary once it is set.
     */
    public void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.primary = backendName;
    }

    /**
     * Builds the intent from the session's result, pins it to the package chosen by zzhbq.zza,
     * sets the tertiary Uri as data and starts it with the accompanying options bundle. The stored
     * context is finally cast to Activity, so it must be one.
     */
    @Override // com.google.android.gms.internal.ads.zzbdh
    public void zza() {
        zzbdj session = (zzbdj) this.primary;
        p.i_2 tabsSession = session.zza();
        sc.a_2 tabsIntent = new a9.s_2(tabsSession).d();
        Context context = (Context) this.secondary;
        String packageName = zzhbq.zza(context);
        Intent intent = (Intent) tabsIntent.b;
        intent.setPackage(packageName);
        intent.setData((Uri) this.tertiary);
        ContextCompat.startActivity(context, intent, (Bundle) tabsIntent.c);
        session.zzf((Activity) context);
    }

    /**
     * Constructor for the styled-attribute role; tertiary stays null until resolveFont creates its
     * TypedValue.
     */
    public ReadRecordDao(Context context, TypedArray typedArray) {
        this.primary = context;
        this.secondary = typedArray;
    }

    /**
     * Leaves every slot null, as the builder role expects before setBackendName and the other
     * fields are set.
     */
    public ReadRecordDao() {
    }

    public ReadRecordDao(Object first, Object second, Object third) {
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * The DAO's parts as the generated database code sets them: the database is held in
     * primary, the insertion adapter in secondary and the shared statement in tertiary.
     */
    public final Object getDatabase() {
        return this.primary;
    }

    /**
     * These setters write the same slots the other roles read, so calling them on an instance in
     * another role changes what its methods cast.
     */
    public final void setDatabase(Object database) {
        this.primary = database;
    }

    public final Object getAdapter() {
        return this.secondary;
    }

    public final void setAdapter(Object adapter) {
        this.secondary = adapter;
    }

    public final Object getStatement() {
        return this.tertiary;
    }

    public final void setStatement(Object statement) {
        this.tertiary = statement;
    }
}
