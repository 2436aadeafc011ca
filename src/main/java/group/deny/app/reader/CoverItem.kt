/*
 * Gathers what the reader's cover page is drawn with: a text paint, three localized strings and a
 * rating icon picked from the book's age class, all resolved at construction, plus day and night
 * backgrounds, an empty-cover drawable and day and night shaders that load only when first read.
 */
package group.deny.app.reader

import a.ageDesDrawable
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import dmw.mangacat.app.R
import java.util.ArrayList
import app.model.Book

class CoverItem(book: Book, val context: Context) {

  private val titlePaint = TextPaint()

  private val copyright = context.getString(R.string.copyright_reader)
  private val warning1 = context.getString(R.string.age_warning_one)
  private val warning2 = context.getString(R.string.age_warning_two)
  /**
   * ageDesDrawable gives a drawable resource id; ratingIcon stays nullable, since getDrawable's
   * result is kept without a check.
   */
  private val ratingIcon = ContextCompat.getDrawable(context, book.ageClass.ageDesDrawable())

  /**
   * Every lazy drawable here ends with !!, so a missing drawable throws on its first access, not
   * at construction.
   */
  private val mBackgroundImage: Drawable by lazy {
    ContextCompat.getDrawable(context, R.drawable.reader_cover_bg_default)!!
  }

  /** The day background as its Lazy, for the page view's posted cover setup (DispatchRunnable kind 28). */
  val backgroundLazy: Lazy<Drawable> = lazy { mBackgroundImage }

  private val mNightBackgroundImage: Drawable by lazy {
    ContextCompat.getDrawable(context, R.drawable.reader_cover_bg_night)!!
  }

  private val mEmptyCover: Drawable by lazy {
    ContextCompat.getDrawable(context, R.drawable.default_cover)!!
  }

  private val mCoverShader: Drawable by lazy {
    ContextCompat.getDrawable(context, R.drawable.bg_shader_book_cover)!!
  }

  private val mNightCoverShader: Drawable by lazy {
    ContextCompat.getDrawable(context, R.drawable.bg_night_shader_book_cover)!!
  }

  private val widthFit = ArrayList<Int>()

  private val inputCanvas = Canvas()

  private val inputRect = Rect()

  private val unusedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
}
