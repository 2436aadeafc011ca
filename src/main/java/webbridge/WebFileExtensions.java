/*
 * Static set of allowed extension strings, .css and .html among them, filled once when the class
 * loads.
 */
package webbridge;

import java.util.HashSet;

public abstract class WebFileExtensions {
    public static final HashSet allowedExtensions = new HashSet();

    static {
        allowedExtensions.add("");
        allowedExtensions.add(".css");
        allowedExtensions.add(".html");
    }
}
