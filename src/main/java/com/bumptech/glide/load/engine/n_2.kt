package com.bumptech.glide.load.engine

/** A listener told when a load job ends. Written from its callers. */
interface n_2
