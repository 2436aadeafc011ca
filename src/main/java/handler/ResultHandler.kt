package handler

/** The handler type that ParcelReader.onResult takes; its subclasses give it meaning. */
interface ResultHandler
