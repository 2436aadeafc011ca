package app.ui.widgets

/** The screens name the state helper of a StatusLayout under this name. */
typealias StateHelper = com.belvenix.app.widgets.DefaultStateHelper
