package util.function

// Classes that this package names are the ones declared in the packages below (screens part):
// the step a Completable runs (FolderMoveTask).
typealias Action = io.reactivex.functions.Action
