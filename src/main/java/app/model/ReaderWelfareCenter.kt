/*
 * Groups three ReaderWelfare entries: the welfare centre and two popup entries.
 */
package app.model

data class ReaderWelfareCenter (
    val welfareCenter : ReaderWelfare,
    val similarBookPupop: ReaderWelfare,
    val adsTipsPopup: ReaderWelfare
)
