package widgetkit

/** Handed to a scroll view to be told about its scrolling (the view reads its host from it). */
interface BookItemClickListener
