package app.ui.text

/** The handler that sets a text view's text from its recorded string resource. */
typealias TextViewHandler = ViewTextRegistry
