/*
 * Turns an AdRequestData into a zzl request. It merges per-request values with the process-wide
 * AdSettings held by MobileAdsSettingManager.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.zzcam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import adconfig.AdSettings;

public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    // Builds the request parcel from the request data and the global ad settings.
    public static zzl createAdRequest(Context context, AdRequestData adRequestData) {
        Date date = adRequestData.birthday;
        // A missing birthday is encoded as -1.
        long time = date != null ? date.getTime() : -1;
        Set<String> set = adRequestData.keywords;
        List<String> list = null;
        // An empty keyword set yields null rather than an empty list; otherwise an unmodifiable
        // copy is used.
        if (!set.isEmpty()) {
            list = Collections.unmodifiableList(new ArrayList(set));
        }
        adRequestData.getClass();
        AdSettings settings = (AdSettings) MobileAdsSettingManager.getInstance().settings;
        zzcam util = ClientComponents.current.util;
        String deviceId = zzcam.zzy(context);
        // The device counts as a test device if its id appears in the request's list or in the
        // global settings' list.
        boolean isTestDevice = adRequestData.testDeviceIds.contains(deviceId) || new ArrayList(settings.testDeviceIds).contains(deviceId);
        String name = AdMobAdapter.class.getName();
        Bundle bundle = adRequestData.networkExtras.getBundle(name);
        Context applicationContext = context.getApplicationContext();
        String callerInfo = null;
        // Caller info comes from the current stack trace and package name, and only when an
        // application context exists; otherwise it stays null.
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            zzcam appUtil = ClientComponents.current.util;
            callerInfo = zzcam.zzq(Thread.currentThread().getStackTrace(), packageName);
        }
        AdSettings adSettings = (AdSettings) MobileAdsSettingManager.getInstance().settings;
        adSettings.getClass();
        // Clamps the child-directed tag to at least -1. For example, -5 becomes -1 and 1 stays 1.
        int max = Math.max(adRequestData.childDirectedTag, -1);
        Comparator<String> comparator = AdRequestSettings.comparator;
        String maxValue = (String) Collections.max(Arrays.asList(new String[]{null, ""}), comparator);
        int gender = adRequestData.gender;
        ArrayList contentUrls = new ArrayList(adRequestData.neighboringContentUrls);
        // Both lists are copied, so later changes to adRequestData do not reach the request; only
        // the exclusions are made unmodifiable.
        List categoryExclusions = Collections.unmodifiableList(new ArrayList(adRequestData.categoryExclusions));
        int value = adSettings.privacySetting.getValue();
        // The arguments are positional, so moving one shifts it into a different field of zzl.
        return new zzl(8, time, bundle, gender, list, isTestDevice, max, false, null, null, null, null, adRequestData.networkExtras, adRequestData.customTargeting, categoryExclusions, null, callerInfo, adRequestData.designedForFamilies, null, -1, maxValue, contentUrls, adRequestData.maxContentRating, null, value);
    }
}
