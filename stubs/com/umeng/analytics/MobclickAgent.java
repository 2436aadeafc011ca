// Stand-in for the Umeng analytics agent (com.umeng.analytics): keeps the page and session events in
// memory, in order, for tests to read; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void onResume(Context context) {
        EVENTS.add("resume:" + (context == null ? "null" : context.getClass().getName()));
    }

    public static void onPause(Context context) {
        EVENTS.add("pause:" + (context == null ? "null" : context.getClass().getName()));
    }

    public static void onPageStart(String pageName) {
        EVENTS.add("pageStart:" + pageName);
    }

    public static void onPageEnd(String pageName) {
        EVENTS.add("pageEnd:" + pageName);
    }

    /** The recorded events, oldest first, as "kind:detail". */
    public static List<String> getRecordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clearRecordedEvents() {
        EVENTS.clear();
    }
}
