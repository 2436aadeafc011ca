package k.a.a

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein

/** Kodein 6.5's `LazyKodein` under the comic version's name: the container [f] builds on first use. */
class x_2(f: () -> Kodein) : k_2, Kodein by LazyKodein(f)
