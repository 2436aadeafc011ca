// Stands in for the answer of a plain HTTP GET under the short name the request code
// (app.book.dao.ReadRecordDao.fetchResponse) fills: a the status code, b the body (null when none).
package com.android.billingclient.api;

public final class e_2 {
    public int a;
    public String b;
}
