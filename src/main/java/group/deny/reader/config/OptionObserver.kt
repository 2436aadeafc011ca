/*
 * The three flags say which kinds of option changed in one notification.
 */
package group.deny.reader.config

/**
 * Told by [ReaderConfig.notifyObservers] which kinds of reader option changed.
 */
interface OptionObserver {
    fun onOptionChanged(themeChanged: Boolean, typefaceChanged: Boolean, langChanged: Boolean)
}
