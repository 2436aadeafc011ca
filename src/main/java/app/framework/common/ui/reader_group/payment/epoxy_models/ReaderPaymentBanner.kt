/*
 * Shows one payment promotion banner in the reader's payment area. The view inflates its layout on
 * first use, loads the act's image into the banner, and passes taps and visibility states 5 and 6
 * to caller-supplied callbacks. Callers must assign act before calling loadBannerImage, or before
 * reporting state 5 or 6 while a visibility listener is set, because those paths read the lateinit
 * field.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PaymentOperationBannerBinding
import com.bumptech.glide.Glide
import com.elritix.domain.model.ActOperation
import dmw.mangacat.app.R
import image.CoverImageTransform
import java.util.Objects

class ReaderPaymentBanner @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The layout is inflated without attaching and then added by hand, so it joins this
     * FrameLayout only on the first read of binding; any method that touches binding triggers that
     * inflation once.
     */
    private val binding: PaymentOperationBannerBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_reader_pay_header_new, this, false)
        addView(view)
        PaymentOperationBannerBinding.bind(view)
    }

    /**
     * Receives true for state 5 and false for state 6, together with the current act.
     */
    var visibleChangeListener: ((Boolean, act: ActOperation) -> Unit)? = null
    var listener: ((act: ActOperation) -> Unit)? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var act: ActOperation

    // Only touches the views; the values built here are not used.
    fun logBindingState() {
        val rootLayout: ConstraintLayout = binding.rootLayout
        System.identityHashCode(this)
        Objects.toString(rootLayout)
    }

    // Reports states 5 and 6 to the visibility listener; other states only touch the views.
    fun visibilityState(state: Int) {
        when (state) {
            0 -> {
                // This branch reads rootView rather than binding, so it does not inflate the
                // layout.
                Objects.toString(rootView)
            }
            1, 2, 3, 4 -> {
                Objects.toString(binding.rootLayout)
            }
            5 -> {
                Objects.toString(binding.rootLayout)
                visibleChangeListener?.invoke(true, act)
            }
            6 -> {
                Objects.toString(binding.rootLayout)
                visibleChangeListener?.invoke(false, act)
            }
        }
    }

    /**
     * If act.image fails to load, banner_placeholder is shown. The click handler reads listener at
     * tap time, so a later change to listener takes effect without calling this again.
     */
    fun loadBannerImage() {
        Glide.with(binding.operationBanner)
            .load(act.image)
            .error(R.drawable.banner_placeholder)
            .transition(CoverImageTransform.create())
            .into(binding.operationBanner)
        binding.operationBanner.setOnClickListener {
            listener?.invoke(act)
        }
    }
}
