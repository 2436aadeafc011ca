/*
 * Packs many unrelated helpers into one object: the integer type chosen at construction decides
 * what the untyped slots first and second hold and which interface methods make sense.
 * Constructors fill the slots for a role. Type 20 holds a file channel and its lock, type 5 a
 * parameter list and a described object, and the single-int constructor's default branch a cache
 * and object pool for hashKey. The reactive callbacks forward to an observer kept in one slot, and
 * types 12 and 13 decide which slot that is. Methods cast the slots without checking the type, so
 * each method only works on a holder built for its own role.
 */
package androidx.work.impl.model

import android.content.Context
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase_Impl
import billing.IntroductoryPrice
import billing.Product
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.linecorp.linesdk.SendMessageResponse.Status
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.ObjectHelper
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Holder whose [type] selects the role that [first] and [second] play.
 */
class MultiTypeHolder (
  @JvmField val type: Int,
  @JvmField var first: Any?,
  @JvmField var second: Any?,
) : reactive.MaybeResultObserver<Any?>,
  reactive.SingleResultObserver<Any?>,
  retrofit2.CallAdapter<Any?, Any?>,
  tasks.TaskCompleteListener<Any?>,
  com.android.billingclient.api.SkuDetailsResponseListener {

  /**
   * For type 5 holders, adds "param=name" to the list in first; a null name is written as "null"
   * because Kotlin's toString on Any? accepts null.
   */
  fun appendParam(name: Any?, param: String) {
    val a = first as ArrayList<String>
    a.add(param + "=" + name.toString())
  }

  /**
   * The call adapter reports the Type stored in first as its response type.
   */
  override fun responseType() = first as Type


  /**
   * With a non-null Executor in second, the call is wrapped so its callbacks run through that
   * executor; with null the original call is returned unchanged.
   */
  override fun adapt(v: retrofit2.Call<Any?>): Any {
    val executor = second as Executor?
    return executor?.let { retrofit2.ExecutorCallbackCall(it, v) } ?: v
  }

  /**
   * Type 12 sends errors to the observer in second; type 13 and every other type send them to the
   * observer in first.
   */
  override fun onError(e: Throwable) {
    when (type) {
      12 -> (second as reactive.MaybeResultObserver<Any?>).onError(e)
      13 -> (first as reactive.SingleResultObserver<Any?>).onError(e)
      else -> (first as reactive.SingleResultObserver<Any?>).onError(e)
    }
  }

  /**
   * Type 12 swaps in the new disposable with DisposableHelper.replace, which does not dispose the
   * previous one; type 13 allows only one setOnce on the reference in second; other types hand the
   * subscription to the observer in first.
   */
  override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
    when (type) {
      12 -> DisposableHelper.replace(first as AtomicReference<io.reactivex.disposables.Disposable>, d)
      13 -> DisposableHelper.setOnce(second as AtomicReference<io.reactivex.disposables.Disposable>, d)
      else -> (first as reactive.SingleResultObserver<Any?>).onSubscribe(d)
    }
  }

  /**
   * Completion always goes to the observer in second, whatever the type.
   */
  override fun onComplete() {
    (second as reactive.MaybeResultObserver<Any?>).onComplete()
  }

  /**
   * Resumes the coroutine continuation in first with products built from each SKU's JSON; on an OK
   * result it also stores every SkuDetails in the payment client held in second, keyed by
   * productId.
   */
  override fun onSkuDetailsResponse(
    billingResult: com.android.billingclient.api.BillingResult,
    list: ArrayList<SkuDetails>?
  ) {
    // A null list is treated as empty, so an OK response without a list resumes with an empty
    // product list.
    val list: List<SkuDetails> = list ?: emptyList()
    // Any other response code resumes with an empty list and leaves the payment client's map
    // untouched.
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      Objects.toString(list)
      (first as Continuation<List<Product>>).resume(list.map {
        // An introductory price counts as present only when its JSON field is a non-empty string.
        val introduction = it.json.optString("introductoryPrice").isNotEmpty()
        it.json.run {
          val introductionInfo = if (introduction) {
            optString("introductoryPrice").let {
              listOf(IntroductoryPrice("", it, optLong("introductoryPriceAmountMicros")))
            }
          } else emptyList()
          val id = optString("productId")
          val currencyCode = optString("price_currency_code")
          val price = optString("price")
          // The last two flags given to Product are whether an introductory price exists and a
          // constant false.
          Product(id, currencyCode, price, optLong("price_amount_micros"), introduction, false, introductionInfo)
        }
      })
      // The map is filled after the continuation has resumed; a later SKU with the same productId
      // overwrites an earlier one.
      list.forEach {
        val id = it.json.optString("productId")
        (second as group.deny.platform_google.payment.GooglePaymentClient).skuDetailsMap[id] = it
      }
    } else {
      (first as Continuation<List<Product>>).resume(emptyList())
    }
  }

  /**
   * When a task finishes, its source in second is removed from the pending set of the PendingTasks
   * in first, under that object's lock.
   */
  override fun onComplete(s: tasks.TaskResult<Any?>) {
    (first as pending.PendingTasks).apply {
      synchronized(lock) {
        pendingSources.remove(second as tasks.TaskSource<*>)
      }
    }
  }

  /**
   * Types 12 and 13 forward the value unchanged; every other type maps it first.
   */
  override fun onSuccess(o: Any?) {
    when (type) {
      12 -> {
        (second as reactive.MaybeResultObserver<Any?>).onSuccess(o)
      }
      13 -> {
        (first as reactive.SingleResultObserver<Any?>).onSuccess(o)
      }
      else -> {
        // The mapper in second transforms the value, and requireNonNull turns a null result into a
        // NullPointerException with the given message.
        val item = try {
          ObjectHelper.requireNonNull(
            (second as functions.MapperFunction<Any?, Any?>).apply(o),
            "The mapper function returned a null value."
          )
        } catch (e: Throwable) {
          // Fatal errors are rethrown by throwIfFatal; any other error goes to onError, which for
          // these types reaches the observer in first, and the downstream onSuccess is skipped.
          errors.ExceptionUtils.throwIfFatal(e)
          onError(e)
          return
        }
        (first as reactive.SingleResultObserver<Any?>).onSuccess(item)
      }
    }
  }

  /**
   * Stores the shadow insets in the CardView held in second, then pads by those insets plus the
   * card's content padding; for example, a left inset of 4 and content padding of 8 give a left
   * padding of 12.
   */
  fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
    (second as CardView).run {
      mShadowBounds.set(left, top, right, bottom)

      mContentPadding.let {
        CardView.superSetPadding(this, left + it.left,
          top + it.top, right + it.right, bottom + it.bottom)
      }
    }
  }

  /**
   * Type 5 prints the simple class name of second followed by the collected parameters; type 15
   * prints a receiver id and status; other types use the default.
   */
  override fun toString(): String = when (type) {
    5 -> {
      val result = StringBuilder(100).apply {
        val a = first as ArrayList<String>
        append(second!!::class.java.simpleName)
        append('{')
        // Separators go only between entries, so an object of class Foo with entries "a=1" and
        // "b=2" prints Foo{a=1, b=2}.
        val N = a.size
        for (i in 0 until N) {
          append(a[i])
          if (i < N - 1) {
            append(", ")
          }
        }
        append('}')
      }
      result.toString()
    }
    15 -> "SendMessageResponse{receiverId='" + first as String? + "', status='" + second as Status? + "'}"
    else -> super.toString()
  }

  companion object {
    /** Locks the "generatefid.lock" file; returns null when the lock can't be taken. */
    @JvmStatic
    fun acquireFidLock(context: Context): MultiTypeHolder? {
      // The channel and lock are declared outside the try so that, after a failure, whichever was
      // already opened can still be released below.
      var channel: FileChannel? = null
      var lock: FileLock? = null
      try {
        val lockFile = File(context.filesDir, "generatefid.lock")
        val randomAccessFile = RandomAccessFile(lockFile, "rw")
        channel = randomAccessFile.channel
        // FileChannel.lock blocks until an exclusive lock on the whole file is granted;
        // OverlappingFileLockException means this JVM already holds an overlapping lock.
        lock = channel.lock()
        // On success the holder gets type 20, with the channel in first and the lock in second,
        // which is the layout releaseFidLock expects.
        return MultiTypeHolder(20, channel, lock)
      } catch (e: IOException) {
        // ignore
      } catch (e: Error) {
        // ignore
      } catch (e: OverlappingFileLockException) {
        // ignore
      }
      // Reached only after a caught failure; whatever was opened is released, and further IO
      // errors are ignored.
      if (lock != null) {
        try {
          lock.release()
        } catch (e: IOException) {
          // ignore
        }
      }
      if (channel != null) {
        try {
          channel.close()
        } catch (e: IOException) {
          // ignore
        }
      }
      return null
    }
  }

  /**
   * Returns the hex form of a key's digest: it reuses the string cached in first when there is
   * one, and otherwise hashes the key with a digest container borrowed from the pool in second.
   */
  fun hashKey(d: cachekey.CacheKey): String? {
    var safeKey: String?
    synchronized(first as cacheutil.SizedLruCache) {
      // The cache lock is held only for this lookup and for the later put, not during the digest
      // work.
      safeKey = (first as cacheutil.SizedLruCache).get(d) as String?
    }

    if (safeKey == null) {
      // The borrowed container goes back to the pool in the finally block, even when hashing
      // throws.
      val container = (second as com.facebook.applinks.ObjectPool).acquire() as digest.DigestContainer
      try {
        d.updateDiskCacheKey(container.messageDigest)
        val bytes = container.messageDigest.digest()
        val chars = cacheutil.HexUtil.SHA_256_CHARS
        // hex-encode the digest into the shared buffer
        synchronized(chars) {
          // Each byte becomes two characters, high nibble first; for example, byte -85 masks to
          // 171, and 171 ushr 4 = 10 and -85 and 0xf = 11, so HEX_CHARS[10] and HEX_CHARS[11] go
          // to positions 2i and 2i+1.
          for (i in bytes.indices) {
            val value = bytes[i].toInt()
            val index = i * 2
            val hexChars = cacheutil.HexUtil.HEX_CHARS
            chars[index] = hexChars[(value and 0xff) ushr 4]
            chars[index + 1] = hexChars[value and 0xf]
          }
          // The String copies the buffer while the lock is still held, since other threads reuse
          // the same static buffer.
          safeKey = String(chars)
        }
      } finally {
        (second as com.facebook.applinks.ObjectPool).release(container)
      }
    }
    synchronized(first as cacheutil.SizedLruCache) {
      (first as cacheutil.SizedLruCache).put(d, safeKey)
    }

    return safeKey
  }

  /**
   * Undoes acquireFidLock on a type 20 holder: it releases the lock before closing its channel,
   * and IO errors are ignored.
   */
  fun releaseFidLock() {
    try {
      (second as FileLock).release()
      (first as FileChannel).close()
    } catch (e: IOException) {
      // ignore
    }
  }

  constructor(context: Context?) : this(22, context, null)

  /**
   * Type 1 holds the database and a set built on IdentityHashMap, which compares its members by
   * reference rather than by equals.
   */
  constructor(database: RoomDatabase) : this(1, database, null) {
    second = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
  }

  constructor(database: WorkDatabase_Impl) : this(0, database, null) {
    second = ActiveItemClickListener(database, 3)
  }

  /**
   * Type 7 gets two counters and type 17 gets two lists; any other code gets the cache and pool
   * pair that hashKey reads.
   */
  constructor(type: Int) : this(type, null, null) {
    when (type) {
      7 -> {
        first = AtomicInteger()
        second = AtomicInteger()
      }
      17 -> {
        first = ArrayList<Any>()
        second = ArrayList<Any>()
      }
      else -> {
        first = cacheutil.SizedLruCache(1000L)
        second = pool.ThreadSafePools.create(10, factory.TypedFactory(7))
      }
    }
  }

  /**
   * Type 5 starts with an empty parameter list and keeps the described object in second for
   * toString.
   */
  constructor(o: Any?) : this(5, ArrayList<String>(), o)

  /**
   * The flag is not used, and both slots stay null.
   */
  constructor(type: Int, flag: Boolean) : this(type, null, null)

  constructor(o: Any?, type: Int) : this(type, null, o)

  /**
   * Type 21 keeps the EditText in first and its text watcher in second, attaches the watcher, and
   * installs the shared editable factory.
   */
  constructor(editText: EditText) : this(21, editText, null) {
    val watcher = editing.EditTextWatcher(editText)
    second = watcher
    editText.addTextChangedListener(watcher)
    // the shared editable factory is created once, guarded by its lock
    if (editing.WatcherEditableFactory.instance == null) {
      // The null check is repeated inside the lock so that two threads passing the first check
      // together still create only one factory.
      synchronized(editing.WatcherEditableFactory.LOCK) {
        if (editing.WatcherEditableFactory.instance == null) {
          val editableFactory = editing.WatcherEditableFactory()
          try {
            // The nested ChangeWatcher class is looked up without being initialized; if the lookup
            // fails, the factory is still published with watcherClass left unchanged.
            editing.WatcherEditableFactory.watcherClass = Class.forName(
              "android.text.DynamicLayout\$ChangeWatcher", false,
              editing.WatcherEditableFactory::class.java.classLoader
            )
          } catch (e: Throwable) {
            // ignore
          }
          editing.WatcherEditableFactory.instance = editableFactory
        }
      }
    }
    editText.setEditableFactory(editing.WatcherEditableFactory.instance)
  }
}
