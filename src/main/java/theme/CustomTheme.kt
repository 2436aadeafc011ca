package theme

import group.deny.reader.config.Theme

/** A reader theme the user made (its bookmark and page colours are their own). */
interface CustomTheme : Theme
