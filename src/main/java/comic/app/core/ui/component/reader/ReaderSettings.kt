package comic.app.core.ui.component.reader

/**
 * The comic reader's screen brightness, as its settings dialog and reader page use it: the
 * current [brightness] and its [maxBrightness] (the reader builds it with the system brightness
 * and 255).
 */
class ReaderSettings(var brightness: Int, val maxBrightness: Int)
