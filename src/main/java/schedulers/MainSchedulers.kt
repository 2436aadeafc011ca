package schedulers

/** The main-thread scheduler under the name the library dialogs call it by. */
typealias MainSchedulers = UiSchedulers
