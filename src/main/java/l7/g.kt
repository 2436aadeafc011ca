package l7

/** A continuation: given the result of one task it starts the next ([h_2]). Written from its callers. */
interface g {
    fun g(p0: Any?): h_2
}

/** Play services' task under the short name the callers use. */
typealias h_2 = com.google.android.gms.tasks.Task<*>

/** A task source whose task the callers complete later. */
class p_2 {
    @JvmField
    val a = com.google.android.gms.tasks.TaskCompletionSource<Any?>()
}
