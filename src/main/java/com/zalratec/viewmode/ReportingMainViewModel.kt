/*
 * Exposes readingReportSubject, a BehaviorSubject that hands each new subscriber the most recent
 * ReadingReport. It starts with no value, so subscribers receive nothing until one is emitted.
 */
package com.zalratec.viewmode

import com.qingmei2.rhine.base.viewmodel.BaseViewModel

import app.reader.core.data.model.ReadingReport
import app.reader.core.data.repository.BookRepository
import app.reader.core.data.repository.UserRepository

import io.reactivex.subjects.BehaviorSubject

class ReportingMainViewModel(private val mUserRepository: UserRepository, private val bookRepository: BookRepository) : BaseViewModel() {

    val readingReportSubject = BehaviorSubject.create<ReadingReport>()
}
