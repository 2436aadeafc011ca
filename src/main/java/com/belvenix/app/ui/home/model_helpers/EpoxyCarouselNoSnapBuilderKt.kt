@file:JvmName("EpoxyCarouselNoSnapBuilderKt")

package com.belvenix.app.ui.home.model_helpers

import com.airbnb.epoxy.ModelCollector
import com.belvenix.app.ui.home.epoxy_models.CarouselNoSnapModel

/**
 * The builder block runs before the carousel is added, so its id and models are already set when
 * the collector receives it.
 */
fun ModelCollector.carouselNoSnapBuilder(builder: EpoxyCarouselNoSnapBuilder.() -> Unit):
    CarouselNoSnapModel {
  val carouselBuilder = EpoxyCarouselNoSnapBuilder()
  carouselBuilder.builder()
  add(carouselBuilder.carouselNoSnapModel)
  return carouselBuilder.carouselNoSnapModel
}

/** The same carousel, added to [group] (a model group the caller adds itself) instead. */
fun ModelCollector.carouselNoSnapBuilder(group: ModelCollector, builder: EpoxyCarouselNoSnapBuilder.() -> Unit):
    CarouselNoSnapModel = group.carouselNoSnapBuilder(builder)
