package tb

// Classes of the data layer (repositories part) that this package names: the ones declared in the packages below.
typealias ReadLogItem = app.model.ReadLogItem
