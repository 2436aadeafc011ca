/*
 * String callback that passes the fragment's context and the given name, with a null third
 * argument, to w_2.startTagBookList.
 */
package app.framework.common.ui.reader_group

import org.jetbrains.annotations.NotNull

internal class GenerateExtraViewLogClick(
    @NotNull private val fragment: WelvaNoFragment
) : (String) -> Unit {
    override fun invoke(@NotNull name: String) {
        com.google.android.gms.measurement.internal.w_2.startTagBookList(fragment.requireContext(), name, null)
    }
}
