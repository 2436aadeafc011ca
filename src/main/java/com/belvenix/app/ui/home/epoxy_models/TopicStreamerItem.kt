/*
 * A banner card for one StoreRecommendBanner. bindView loads the banner image into the cover with
 * a placeholder and an error drawable, shows the title and installs a click listener on the card.
 * dispatchVisibilityState passes visibility states to visibleChangeListener: state 5 reports true
 * and state 6 reports false, each with the banner. The binding is inflated into this view on first
 * access. recommendBanner must be set before bindView is called and before states 5 or 6 arrive.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.binding.StoreItemBookTopicBinding
import dmw.mangacat.app.R
import image.CoverImageTransform
import java.util.Objects
import app.model.StoreRecommendBanner
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher as RetryClickListener

class TopicStreamerItem(context: Context) : FrameLayout(context) {
    lateinit var recommendBanner: StoreRecommendBanner

    lateinit var posId: String
    private val binding by lazy {
        StoreItemBookTopicBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var listener: ((String, StoreRecommendBanner) -> Unit)? = null

    var visibleChangeListener: ((Boolean, StoreRecommendBanner) -> Unit)? = null
    fun logRootState() {
        val root: ConstraintLayout = binding.root as ConstraintLayout
        System.identityHashCode(this)
        Objects.toString(root)
    }

    /**
     * Only states 5 and 6 invoke the listener; every other state leaves the callbacks untouched.
     */
    fun dispatchVisibilityState(visibilityState: Int) {
        when (visibilityState) {
            0 ->
                Objects.toString(rootView)
            1 ->
                Objects.toString(binding.root)
            2 ->
                Objects.toString(binding.root)
            3 ->
                Objects.toString(binding.root)

            4 -> {
                Objects.toString(binding.root)
            }

            5 -> {
                visibleChangeListener?.invoke(true, recommendBanner)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, recommendBanner)
                Objects.toString(binding.root)
            }
            else->{
            }
        }
    }
    fun bindView() {
        Glide.with(binding.topicCover.context).load(recommendBanner.img).error(R.drawable.banner_placeholder).placeholder(R.drawable.banner_placeholder).transition(CoverImageTransform.create()).into(binding.topicCover)
        binding.topicName.text = recommendBanner.title
        // Each bind replaces the card's click listener with a new dispatcher built from this view
        // and 4.
        setOnClickListener(RetryClickListener(this, 4))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
