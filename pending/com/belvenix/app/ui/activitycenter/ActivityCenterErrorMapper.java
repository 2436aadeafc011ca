/*
 * Casts the single argument to Throwable and returns whatever mapError gives back for it.
 */
package com.belvenix.app.ui.activitycenter;

import functions.Mapper;

public final class ActivityCenterErrorMapper implements Mapper {
    @Override
    public final Object apply(Object obj) {
        return ActivityCenterViewModel$addAction$disposable$1.mapError((Throwable) obj);
    }
}
