/*
 * Supplies the theme.3 reader theme and, through the same untyped value field, also serves as a
 * Room query helper, an elapsed-time reporter, a Retrofit callback that resumes a coroutine, and a
 * window-insets listener for a CoordinatorLayout. Each role casts value to the type it expects, so
 * one instance only works in the role that matches what it was constructed with. The theme role
 * caches its light background in value, creating it on first use.
 */
package theme.select

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.b2_2
import androidx.core.view.z_2
import androidx.room.u_2
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.x_2
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.google.android.gms.internal.ads.zzfnt
import com.elritix.data.comment.database.AppDatabase
import group.deny.reader.config.Theme
import java.util.Objects
import kotlinx.coroutines.CancellableContinuation
import retrofit2.HttpException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import retrofit2.f_2
import theme.config.ThemeTwo

class AttributionDataStore(@JvmField var value: Any?) : Theme, zzfnt, Callback<Any?>, z_2 {
    constructor() : this(null)

    override fun getBackground(context: Context, isDark: Boolean): Drawable {
        return if (isDark) {
            ColorDrawable(Color.parseColor("#F0D0DE"))
        } else {
            if ((value as ColorDrawable?) == null) {
                value = ColorDrawable(Color.parseColor("#F0D0DE"))
            }
            value as ColorDrawable
        }
    }

    /**
     * Needs value to be a ThemeTwo whose own value is an AppDatabase; the statement has one bind
     * slot, filled with the id as a long.
     */
    fun loadCommentLike(id: Int) {
        val commentDao = ((value as ThemeTwo).value as AppDatabase).commentDao()
        val query = x_2.a(1, "select * from comment_like where id=?")
        query.m(1, id.toLong())
        val database: u_2 = commentDao.database
        // Room throws here when run on the main thread, so this must be invoked from a background
        // thread.
        database.assertNotMainThread()
        val cursor = DBUtil.query(database, query, false)
        // The finally block closes the cursor and releases the statement even when a column lookup
        // throws, which getColumnIndexOrThrow does if the table lacks id or like.
        try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val likeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like")
            // Only the first row is examined; an empty result skips the reads.
            if (cursor.moveToFirst()) {
                cursor.getInt(idIndex)
                cursor.getInt(likeIndex)
            }
        } finally {
            cursor.close()
            query.i()
        }
    }

    override fun getTextColor(): Int {
        return Color.parseColor("#3a342b")
    }

    override fun getThemeId(): String {
        return "theme.3"
    }

    override fun isNightTheme(): Boolean {
        return false
    }

    /**
     * The second argument is taken as a start time in milliseconds, and the elapsed time is
     * forwarded: a start of 1000 read at 1750 reports 750.
     */
    override fun zza(eventType: Int, string: Long) {
        (value as q5.e_2).h.zzd(
            eventType,
            System.currentTimeMillis() - string
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun zzb(eventType: Int, string: Long, detail: String) {
        (value as q5.e_2).h.zze(
            eventType,
            System.currentTimeMillis() - string,
            detail
        )
    }

    /**
     * Turns a Retrofit response into a coroutine result the way a suspend call does. A 2xx status
     * with a body resumes with the body, a 2xx status without a body resumes with
     * KotlinNullPointerException, and any other status resumes with HttpException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val isSuccessful = response.raw().isSuccessful
        val continuation = value as CancellableContinuation<Any?>
        if (isSuccessful) {
            val body = response.body()
            if (body == null) {
                val request = call.request()
                val tag = Invocation::class.java.cast(
                    (request.f_2 as Map<*, *>)[Invocation::class.java]
                )
                // A request without an Invocation tag throws NullPointerException here, and the
                // continuation is never resumed.
                val invocation = tag!!
                // For a call to SearchApi.getHotWords, the message starts with Response from
                // search.api.SearchApi.getHotWords.
                val e = KotlinNullPointerException(
                    "Response from " +
                            invocation.method().declaringClass.name + "." + invocation.method().name +
                            " was null but response body type was declared as non-null"
                )
                continuation.resumeWith(Result.failure(e))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    /**
     * Acts only when the insets differ from the ones last stored, and then requests one layout;
     * the insets are returned unconsumed.
     */
    override fun i(view: View, insets: b2_2): b2_2 {
        val coordinatorLayout = value as CoordinatorLayout
        if (!Objects.equals(coordinatorLayout.m, insets)) {
            coordinatorLayout.m = insets
            val hasTopInset = insets.d() > 0
            coordinatorLayout.n = hasTopInset
            // The layout may skip drawing only when there is no top inset and no background.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.background == null)
            val impl = insets.a
            if (!impl.m()) {
                val childCount = coordinatorLayout.childCount
                for (i in 0 until childCount) {
                    val child = coordinatorLayout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as CoordinatorLayout.LayoutParams).behavior != null && impl.m()) {
                        break
                    }
                }
            }
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    override fun getShadowColor(): Int {
        return Color.parseColor("#80000000")
    }

    companion object {
        // Any element in the list is reported as a failure.
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val iterator = list.iterator()
            // An empty list returns normally; otherwise the iterator, still positioned before the
            // first element, is handed to castFailure.
            if (iterator.hasNext()) {
                throw JsonWriteHelper.castFailure(iterator)
            }
        }
    }
}
