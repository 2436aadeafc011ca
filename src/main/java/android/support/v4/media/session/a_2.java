package android.support.v4.media.session;

/**
 * Small steps of generated hashCode and toString methods that the entities call under this
 * short name.
 */
public final class a_2 {
    private a_2() {}

    /** One hash step: (result + hash of value) * factor. */
    public static int hashInt(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }

    /** One hash step: (result + hash of value) * factor. */
    public static int hashBoolean(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    /** Appends value and suffix to builder and returns the text. */
    public static String endToString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Runs each statement on the database in order. */
    public static void execAll(androidx.sqlite.db.SupportSQLiteDatabase database, String... statements) {
        for (String statement : statements) {
            database.execSQL(statement);
        }
    }

    /** prefix followed by value. */
    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }

    /** first followed by second. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** first, second and third joined in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
