package app.ads

// An ad placement's configuration under this package name is app.model.AdConfig.
typealias AdConfig = app.model.AdConfig
