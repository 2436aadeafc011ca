/*
 * Two empty abstract classes; they declare no members and cannot be instantiated.
 */
package dao

/** DAO classes the book database registers for its type converters. Written from their callers. */
abstract class ExtraDao

abstract class FeedDao
