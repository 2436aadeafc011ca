/*
 * Wraps either a record or a header string for the sectioned list adapter; the constructor chosen
 * decides which.
 */
package com.norleren.comic.app.component.accountcenter.record

import com.chad.library.adapter.base.entity.SectionEntity

/** A row of a record list: a month header, or one record. */
class RecordSection : SectionEntity<Any> {
    constructor(any: Any) : super(any)
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
}
