// Stand-in for the customer-service SDK entry point (com.qiyukf.unicorn): there is no chat service here, so
// opening the service screen is refused (returns false); the requests are kept for tests to read.
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Unicorn {

    private static final List<ConsultSource> OPEN_REQUESTS = Collections.synchronizedList(new ArrayList<ConsultSource>());

    public static boolean openServiceActivity(Context context, String title, ConsultSource source) {
        OPEN_REQUESTS.add(source);
        return false;
    }

    public static List<ConsultSource> getOpenRequests() {
        synchronized (OPEN_REQUESTS) {
            return new ArrayList<>(OPEN_REQUESTS);
        }
    }
}
