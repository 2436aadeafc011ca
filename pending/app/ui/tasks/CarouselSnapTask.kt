/*
 * Packs several deferred UI and loading jobs into one Runnable: run() casts target to the type its
 * id expects, so a mismatched pair fails with ClassCastException only when the task runs. The jobs
 * include side sheet settling steps, sliding a drawer to a peek position and cancelling child
 * touches once, and loading emoji font metadata for a callback guarded by a lock. Others run
 * crash-guarded background work or rethrow a stored violation.
 */
package app.ui.tasks

import android.os.SystemClock
import android.os.Trace
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.strictmode.Violation
import app.network.FileMapper
import app.ui.drawer.DrawerDragCallback
import app.ui.drawer.DrawerLayoutParams
import background.BackgroundWork
import com.google.android.gms.common.api.internal.x_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import crash.shield.CrashShield
import emoji.ResultCallback
import fontloader.FontMetadataLoader
import metadata.CategoryNameFormatter
import tracing.TraceNames
import typeface.TypefaceSupport

// targetId selects which of the bundled tasks this runnable performs on target.
class CarouselSnapTask(
    private val target: Any?,
    private val targetId: Int
) : Runnable {

  /**
   * Stores the violation as target with id 6, which matches no explicit branch of run(), so
   * running this task throws the violation.
   */
  constructor(s: String, violation: Violation) : this(violation, 6)

  override fun run() {
    when (targetId) {
      0 -> {
        (target as x_2)
        target.c = false
        val behavior = target.e as SideSheetBehavior<View>
        if (behavior.i != null && behavior.i!!.continueSettling()) {
          target.b(target.b)
        } else {
          if (behavior.h == SideSheetBehavior.STATE_SETTLING) {
            behavior.w(target.b)
          }
        }
      }
      1 -> {
        (target as DrawerLayout)
        target.d(false)
      }
      2 -> {
        (target as DrawerDragCallback)
        val sheetMarginLeft = target.dragHelper.edgeSize
        val hoge = target.gravity == Gravity.LEFT
        val parent = target.drawerLayout
        val setPeek: View?
        val childLeft: Int
        // Worked numbers: for a left drawer 300 px wide with edge size 20, childLeft is -300 + 20
        // = -280, and the drawer slides only if its left is below -280. For a right drawer in a
        // 1080 px parent, childLeft is 1080 - 20 = 1060, and it slides only if its left exceeds
        // 1060.
        if (hoge) {
          setPeek = parent.e(Gravity.LEFT)
          childLeft = (if (setPeek != null) -setPeek.width else 0) + sheetMarginLeft
        } else {
          setPeek = parent.e(Gravity.RIGHT)
          childLeft = parent.width - sheetMarginLeft
        }
        if (setPeek != null && (hoge && setPeek.left < childLeft || !hoge && setPeek.left > childLeft)
            && parent.h(setPeek) == 0) {
          val layoutParams = setPeek.layoutParams as DrawerLayoutParams
          target.dragHelper.smoothSlideTo(setPeek, childLeft, setPeek.top)
          layoutParams.isPeeking = true
          parent.invalidate()
          val oGravity = parent.e(if (hoge) Gravity.RIGHT else Gravity.LEFT)
          if (oGravity != null) {
            parent.b(oGravity)
          }
          // The cancel is sent only while t is false, and t is then set, so later runs skip it.
          // The event is recycled after dispatch and must not be used again.
          if (!parent.t) {
            val now = SystemClock.uptimeMillis()
            val downEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
            val childCount = parent.childCount
            for (i in 0 until childCount) {
              parent.getChildAt(i).dispatchTouchEvent(downEvent)
            }
            downEvent.recycle()
            parent.t = true
          }
        }
      }
      3 -> {
        (target as CarouselLayoutManager).v0()
      }
      4 -> {
        (target as FontMetadataLoader)
        // Returns before any font work if no callback is registered. The same lock guards every
        // read of callback below.
        synchronized(target.lock) {
          if (target.callback == null) {
            return
          }
        }

        try {
          val loaderResult = target.fetchFont()
          val resultCode = loaderResult.resultCode
          if (resultCode == 2) {
            // Only waits until the lock is free.
            synchronized(target.lock) {}
          }

          // Any nonzero code, including 2 after the wait, throws, and the catch at the end turns
          // it into onError.
          if (resultCode != 0) {
            throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
          }

          val result = try {
            // Trace sections nest per thread, and each endSection closes the latest open section.
            // Each one ends in a finally so begins and ends stay paired even when a step throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val fonts = arrayOf(loaderResult)
            Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"))
            val typeface = try {
              TypefaceSupport.impl.createFromFonts(target.context, fonts, 0)
            } finally {
              Trace.endSection()
            }

            val buffer = FileMapper.mapFile(target.context, loaderResult.uri)

            if (buffer == null || typeface == null) {
              throw RuntimeException("Unable to open file.")
            }

            try {
              Trace.beginSection("EmojiCompat.MetadataRepo.create")
              ResultCallback(typeface, CategoryNameFormatter.read(buffer))
            } finally {
              Trace.endSection()
            }
          } finally {
            Trace.endSection()
          }
          synchronized(target.lock) {
            // Callback is read again under the lock because it may have been cleared since the
            // first check. cleanUp runs on both the result path and the error path.
            target.callback?.onResult(result)
          }
          target.cleanUp()
        } catch (t: Throwable) {
          synchronized(target.lock) {
            target.callback?.onError(t)
          }
          target.cleanUp()
        }
      }
      5 -> {
        (target as BackgroundWork)
        // Once CrashShield has a crash recorded for BackgroundWork, later runs skip perform(). A
        // throw is recorded instead of leaving run().
        if (!CrashShield.isCrashed(BackgroundWork::class.java)) {
          try {
            target.perform()
          } catch (throwable: Throwable) {
            CrashShield.recordCrash(BackgroundWork::class.java, throwable)
          }
        }
      }
      else -> {
        // Every other id, including 6 from the secondary constructor, rethrows the stored
        // violation. A target of any other type fails with ClassCastException instead.
        throw target as Violation
      }

    }
  }

}
