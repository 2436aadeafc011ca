package com.belvenix.app.ui.home.epoxy_models

/** The builder calls of [CarouselNoSnapModel] (the same interface as [ModelMarker]). */
typealias CarouselNoSnapModelBuilder = ModelMarker
