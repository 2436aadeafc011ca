package reward

// Classes that this package names are the ones declared in the packages below.
typealias AdReward = app.model.AdReward
