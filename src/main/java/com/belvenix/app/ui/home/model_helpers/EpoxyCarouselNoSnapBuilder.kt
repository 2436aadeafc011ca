/*
 * Gathers Epoxy models for a CarouselNoSnapModel inside a builder block and passes carousel
 * settings on to the wrapped model. Each model given to add joins a private list, and the whole
 * list is handed to the carousel after every addition, so the carousel holds all models added so
 * far. Each explicit setter forwards its argument to the wrapped model and returns that model, not
 * the builder, so chained calls continue on the model itself.
 */
package com.belvenix.app.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.Carousel.Padding
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.belvenix.app.ui.home.epoxy_models.CarouselNoSnapModel
import com.belvenix.app.ui.home.epoxy_models.ModelMarker

// Listener setters not declared below are delegated to the wrapped model.
class EpoxyCarouselNoSnapBuilder(
  internal val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel()
) : ModelCollector, ModelMarker by carouselNoSnapModel {

  /**
   * Accumulates models from add only; models set through models(list) are not copied into it.
   */
  private val models: MutableList<EpoxyModel<*>> = ArrayList()

  /**
   * Resending the full list on each call keeps the carousel in step with every addition, in order.
   */
  override fun add(model: EpoxyModel<*>) {
      models.add(model)
      carouselNoSnapModel.models(models)
  }

  /**
   * Replaces the carousel's models with the given list, but a later add resends only this
   * builder's own list.
   */
  public final override fun models(p0: List<EpoxyModel<*>>): ModelMarker {
      carouselNoSnapModel.models(p0)
      return carouselNoSnapModel
  }

  /**
   * Returning the wrapped model lets callers keep configuring it directly after this call.
   */
  public final override fun id(p0: CharSequence?): ModelMarker {
      carouselNoSnapModel.id(p0)
      return carouselNoSnapModel
  }

  public final override fun id(p0: CharSequence?, p1: Long): ModelMarker {
      carouselNoSnapModel.id(p0, p1)
      return carouselNoSnapModel
  }

  public final override fun id(p0: CharSequence?, vararg p1: CharSequence?): ModelMarker {
      carouselNoSnapModel.id(p0, *p1)
      return carouselNoSnapModel
  }

  public final override fun id(vararg p0: Number?): ModelMarker {
      carouselNoSnapModel.id(*p0)
      return carouselNoSnapModel
  }

  public final override fun id(p0: Long): ModelMarker {
      carouselNoSnapModel.id(p0)
      return carouselNoSnapModel
  }

  public final override fun id(p0: Long, p1: Long): ModelMarker {
      carouselNoSnapModel.id(p0, p1)
      return carouselNoSnapModel
  }

  public final override fun hasFixedSize(p0: Boolean): ModelMarker {
      carouselNoSnapModel.hasFixedSize(p0)
      return carouselNoSnapModel
  }

  public final override fun initialPrefetchItemCount(p0: Int): ModelMarker {
      carouselNoSnapModel.initialPrefetchItemCount(p0)
      return carouselNoSnapModel
  }

  public final override fun numViewsToShowOnScreen(p0: Float): ModelMarker {
      carouselNoSnapModel.numViewsToShowOnScreen(p0)
      return carouselNoSnapModel
  }

  public final override fun itemDecoration(p0: RecyclerView.ItemDecoration?): ModelMarker {
      carouselNoSnapModel.itemDecoration(p0)
      return carouselNoSnapModel
  }

  public final override fun scrollTo0(p0: Boolean): ModelMarker {
      carouselNoSnapModel.scrollTo0(p0)
      return carouselNoSnapModel
  }

  public final override fun spanSizeOverride(p0: SpanSizeOverrideCallback?): ModelMarker {
      carouselNoSnapModel.spanSizeOverride(p0)
      return carouselNoSnapModel
  }

  public final override fun padding(p0: Padding?): ModelMarker {
      carouselNoSnapModel.padding(p0)
      return carouselNoSnapModel
  }

  public final override fun paddingDp(p0: Int): ModelMarker {
      carouselNoSnapModel.paddingDp(p0)
      return carouselNoSnapModel
  }

  public final override fun paddingRes(p0: Int): ModelMarker {
      carouselNoSnapModel.paddingRes(p0)
      return carouselNoSnapModel
  }
}
