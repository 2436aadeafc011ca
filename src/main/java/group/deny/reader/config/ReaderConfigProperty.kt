package group.deny.reader.config

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * The delegate of the [ReaderConfig] properties: like the callback mode of
 * app.framework.common.ui.reader_group.ReaderPropertyDelegate, a new value that differs from the
 * old one calls [onChanged]. That class also needs the reader fragment, which the config must not.
 */
internal fun <T> ReaderPropertyDelegate(
    onChanged: ReaderConfig.OnPropertyChanged,
    initialValue: T
): ReadWriteProperty<Any?, T> = Delegates.observable(initialValue) { _, old, new ->
    if (old != new) onChanged(0)
}

/** The delegate of the [OptionConfig] properties: every set calls [onChanged]. */
internal fun <T> ConfigDelegate(onChanged: () -> Unit, initialValue: T): ReadWriteProperty<Any?, T> =
    Delegates.observable(initialValue) { _, _, _ -> onChanged() }
