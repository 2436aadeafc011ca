package com.belvenix.app.ui.bookdetail.index

/** A change of the catalog's header that the catalog view model announces (its state subject). */
class CatalogHeaderState
