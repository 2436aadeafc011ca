package app.error

// The text shown for a failed request under this package name is errors.ErrorMessages.
typealias ErrorMessages = errors.ErrorMessages
