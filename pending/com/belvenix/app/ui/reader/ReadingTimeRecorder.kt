package com.belvenix.app.ui.reader

/** The owner a [ReadingTimeUpdater] records for: the reader's reporting view model. */
typealias ReadingTimeRecorder = ReaderReportingViewModel
