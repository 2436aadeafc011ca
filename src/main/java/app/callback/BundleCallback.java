/*
 * Single-method callback that receives one Bundle and can be written as a lambda.
 */
package app.callback;

import android.os.Bundle;

public interface BundleCallback {
    void accept(Bundle bundle);
}
