package app.book.entity

/** One day's reading time of a user (table reading_statistic): ReadingStatisticEntity. */
typealias ReadingStatistic = ReadingStatisticEntity
