package com.bumptech.glide.load.engine.bitmap_recycle

/** A key that a pool keeps for reuse (queued up to the pool's limit). */
interface h_2
