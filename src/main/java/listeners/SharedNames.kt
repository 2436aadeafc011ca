package listeners

// Classes that this package names are the ones declared in the packages below.
typealias ItemListener = listener.ItemListener
