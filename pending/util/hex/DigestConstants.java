/*
 * Holds one shared Dispatcher, created once with 20 when the class initializes.
 */
package util.hex;

import dispatch.Dispatcher;

public abstract class DigestConstants {
    public static final Dispatcher DIGEST_BUFFER = new Dispatcher(20);
}
