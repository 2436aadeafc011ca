package k.a.a

import org.kodein.di.Kodein

/**
 * The function of Kodein 6.5's `Kodein.lazy(allowSilentOverride, init)` under the comic version's name:
 * builds `Kodein(allowSilentOverride) { init() }`, with the builder seen as a [k_2.e].
 */
class l_2(private val allowSilentOverride: Boolean, private val init: k_2.e.() -> Unit) : () -> Kodein {
    override fun invoke(): Kodein = Kodein(allowSilentOverride) {
        val builder = this
        object : k_2.e, Kodein.MainBuilder by builder {}.init()
    }
}
