package binding

/** The check-in success dialog's binding under the package its dialog imports. */
typealias CheckinSuccessFragBinding = app.binding.CheckinSuccessFragBinding
