package com.belvenix.app.ui.home.more

// The generated model names the controllers use are the models written here.
typealias BookMoreListItemModel_ = BookMoreListItemModel
