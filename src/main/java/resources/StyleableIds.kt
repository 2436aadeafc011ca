package resources

/** The custom views' attribute arrays under the package SegmentSeekBar names them by. */
typealias StyleableIds = res.StyleableIds
