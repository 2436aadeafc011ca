package transition

/** A transition shown when an image resource arrives. */
interface ImageTransition
