package config

/**
 * The comic version's router as its screens and adapters call it (Kodein hands it to them; the
 * comic data layer that implements it is not in the sources, and the program's Kodein binds none).
 */
interface Router {
    /** Opens the page that [url] names (a web page or an in-app link). */
    fun open(url: String)
}
