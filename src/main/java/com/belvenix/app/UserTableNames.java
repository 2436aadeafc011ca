/*
 * Holds a LinkedHashMap from six language codes to names formed as user_ plus the code. Iteration
 * keeps insertion order, en first and th last. get on an unlisted code returns null.
 */
package com.belvenix.app;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class UserTableNames {

    /** Language code to the matching user_* name. */
    public static final LinkedHashMap<String, String> languageUserTables = MapsKt.linkedMapOf(
            new Pair<>("en", "user_en"),
            new Pair<>("es", "user_es"),
            new Pair<>("pt", "user_pt"),
            new Pair<>("zh", "user_zh"),
            new Pair<>("fr", "user_fr"),
            new Pair<>("th", "user_th")
    );
}
