package group.deny.belvenix.injection

import com.elritix.data.CoreStore
import io.reactivex.Flowable

/**
 * The store changes Injection forwards to H5ConfigManager and AdmobManager: the logged-in user's
 * id (0 when none), now and after each change, shared between the subscribers.
 */
fun CoreStore.observeChanges(): Flowable<Int> = dbStore.observeUserIdChanged().share()

/** The home screens' name for the object that holds the core store. */
typealias StoreProvider = Injection

/** The reader's name for the object that knows whether a user is signed in. */
typealias UserSession = Injection
