package app.framework.common.ui.reader_group.extra

/** The lists' item spacing, picked by layout type (SpacingItemDecoration's LAYOUT_TYPE_* values). */
typealias ListItemDecoration = SpacingItemDecoration
