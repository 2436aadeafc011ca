/*
 * Abstract Android Service subclass exposing a defaultFlags constant fixed at 0.
 */
package com.belvenix.app.service;

import android.app.Service;

public abstract class BaseService extends Service {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
}
