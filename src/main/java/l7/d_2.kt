package l7

/** A listener called when a task ([h_2]) completes, successfully or not (from its implementers). */
interface d_2 {
    fun onComplete(task: h_2)
}
