package androidx.fragment.app

/**
 * The fragment transaction (the library's back-stack record) under the name the activities build
 * it by: l puts a fragment in a container in place of what was there, f commits.
 */
class a_2(manager: FragmentManager) {
    private val transaction: FragmentTransaction = manager.beginTransaction()

    fun l(containerViewId: Int, fragment: Fragment, tag: String?): a_2 {
        transaction.replace(containerViewId, fragment, tag)
        return this
    }

    /** Adds the operation [op] to the transaction. */
    fun b(op: p1_2): a_2 {
        when (op.cmd) {
            3 -> transaction.remove(op.fragment)
            4 -> transaction.hide(op.fragment)
            5 -> transaction.show(op.fragment)
            6 -> transaction.detach(op.fragment)
            7 -> transaction.attach(op.fragment)
            else -> throw IllegalArgumentException("Unknown fragment operation " + op.cmd)
        }
        return this
    }

    /** Adds the transaction to the back stack under [name]. */
    fun c(name: String?): a_2 {
        transaction.addToBackStack(name)
        return this
    }

    fun f(): Int = transaction.commit()
}
