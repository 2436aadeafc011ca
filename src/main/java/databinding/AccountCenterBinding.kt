package databinding

/** The profile screen binding (layout profile_frag) under the name ProfileFragment imports. */
typealias AccountCenterBinding = app.binding.AccountCenterBinding2
