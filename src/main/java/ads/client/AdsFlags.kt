/*
 * Both properties return the same object on every read, so flags and settings are interchangeable.
 */
package ads.client

/**
 * The ad flags under the name the ad code reads them by: instance.flags and instance.settings
 * answer a flag's value from the same flag table as r5.t_2.d.c.
 */
class AdsFlags private constructor() {
    val flags: r5.t_2.Flags get() = r5.t_2.d.c

    val settings: r5.t_2.Flags get() = r5.t_2.d.c

    companion object {
        @JvmStatic
        val instance = AdsFlags()
    }
}
