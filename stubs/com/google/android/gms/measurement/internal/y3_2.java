package com.google.android.gms.measurement.internal;

/**
 * Stands in for the measurement SDK's internal record of one upload, under the short name the
 * upload callback (app.book.dao.ReadRecordDao) hands to the measurement service (u3.s). No member
 * of it is called.
 */
public final class y3_2 {
}
