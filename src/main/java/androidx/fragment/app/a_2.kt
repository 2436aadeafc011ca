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

    fun f(): Int = transaction.commit()
}
