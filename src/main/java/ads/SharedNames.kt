package ads

// Classes that this package names are the ones declared in the packages below.
typealias AdConfig = app.model.AdConfig
