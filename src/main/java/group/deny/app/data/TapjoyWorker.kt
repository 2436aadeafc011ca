/*
 * Background job that makes sure the Tapjoy SDK knows the current user. An existing connection
 * only gets the user id set; otherwise a new connect call carries the id in its option flags.
 */
package group.deny.app.data

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tapjoy.Tapjoy
import group.deny.belvenix.injection.Injection
import ie.TapjoyConnectListener
import ie.TapjoyUserIdCallback
import java.util.Hashtable

class TapjoyWorker(private val appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
    override fun doWork(): Result {
        if (Tapjoy.isConnected()) {
            Tapjoy.setUserID(Injection.userId.toString(), TapjoyUserIdCallback())
        } else {
            Tapjoy.setDebugEnabled(false)
            val connectFlags = Hashtable<String, Any>()
            connectFlags["TJC_OPTION_ENABLE_LOGGING"] = "true"
            connectFlags["TJC_OPTION_USER_ID"] = Injection.userId
            connectFlags.toString()
            val listener = TapjoyConnectListener()
            // The outcome of connecting goes to the listener, not to this worker, so the success
            // returned below only means the call was made.
            Tapjoy.connect(
                    appContext,
                    "YOUR_TAPJOY_SDK_KEY",
                    connectFlags,
                    listener
            )
        }
        return Result.success()

    }
}
