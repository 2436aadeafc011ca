package transition

// Classes that this package names are the ones declared in the packages below.
typealias CoverImageTransform = image.CoverImageTransform
