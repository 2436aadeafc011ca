/*
 * VipInfo and WelfareSign here name the com.norleren.comic domain classes themselves.
 */
package comic.core.app.domain.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias VipInfo = com.norleren.comic.domain.model.VipInfo
typealias WelfareSign = com.norleren.comic.domain.model.WelfareSign
