package com.belvenix.app.ui.feedback.submit

/** A picked image of the feedback form under the name the form and its adapter use. */
typealias ItemImg = ImageItem

/** The same picked image under the name the image grid's listener uses. */
typealias SubmitImageEntity = ImageItem
