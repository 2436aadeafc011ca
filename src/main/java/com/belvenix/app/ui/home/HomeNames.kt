/*
 * Gives short local names to three home-screen types: a request state, a book model and the
 * tracking data of a recommended book.
 */
package com.belvenix.app.ui.home

// The store page's request state for one page of appended books, and a book of a top tag's list.
typealias ResId = state.CostBookState
typealias MyBook = app.model.Book

// A recommended book's tracking data under the name the download list uses.
typealias RecommendTrackItem = ItemSensorData
