// Stand-in for Google Mobile Ads' MediaContent (com.google.android.gms.ads), written from the app's calls.
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();

    boolean hasVideoContent();
}
