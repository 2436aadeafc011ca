package databinding

/** The reader fragment binding (layout reader) under the name the reader theme switch reads it by. */
typealias ReaderGroupBinding = app.binding.ReaderBinding
