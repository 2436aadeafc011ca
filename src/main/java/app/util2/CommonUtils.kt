/*
 * Declares three abstract callbacks for subclasses and a set of static helpers that share no
 * state. namesEqual compares two ExtensionSet entry lists regardless of order, using each entry of
 * the second list at most once, and checks each pair with rdnEquals. collectMatchingViews walks a
 * view tree against a list of PathComponent rules and recurses through visibleChildren, so indices
 * count only visible children. getDigestByName and createDigest use the same OID constants, so
 * every identifier the first builds is accepted by the second. The other helpers extrapolate
 * points, cache a database wrapper, hash values to 64 bits and forward search requests to
 * SearchDataRepository, with mask bits turning arguments into null.
 */
package app.util2

import org.spongycastle.asn1.x509.AlgorithmIdentifier as AlgorithmId
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.sqlite.db.framework.b_2
import androidx.sqlite.db.framework.c_2
import asn1.NullValue
import com.facebook.appevents.codeless.internal.PathComponent.MatchBitmaskType
import com.facebook.internal.r0
import com.elritix.data.search.SearchDataRepository
import digestoids.DigestOids
import org.spongycastle.crypto.digests.SHA1Digest as Sha1Digest
import org.spongycastle.crypto.digests.SHA224Digest as Sha224Digest
import org.spongycastle.crypto.digests.SHA256Digest as Sha256Digest
import org.spongycastle.crypto.digests.SHA384Digest as Sha384Digest
import org.spongycastle.crypto.digests.SHA512Digest as Sha512Digest
import equality.ValueEquality
import com.facebook.appevents.codeless.internal.PathComponent
import hierarchy.ViewInspector
import java.util.Hashtable
import layout.bounds.Bounds
import legacyoids.LegacyDigestOids
import matching.MatchedView
import crypto.asn1.pair.ExtensionSet
import crypto.asn1.pair.SequenceHolder

/**
 * Subclasses supply the three callbacks; none of the companion helpers reads or writes instance
 * state.
 */
abstract class CommonUtils {

    abstract fun onFontLoaded(typeface: Typeface, weight: Boolean)

    abstract fun onStatusChanged(color: Int)

    abstract fun formatPath(name: ExtensionSet): String
    companion object {
        /**
         * Returns true when both lists are the same length and every entry of a finds a
         * not-yet-used entry of b that rdnEquals accepts. For example, a=[X,Y] and b=[Y,X] match X
         * to b[1] and then Y to b[0]. Two empty sets are equal.
         */
        @JvmStatic
        fun namesEqual(a_in: ExtensionSet, b_in: ExtensionSet): Boolean {
            val a = a_in.entries.copyOf()
            val aLen = a.size

            // b is copied because matched slots are set to null below; the copy leaves
            // b_in.entries itself unchanged.
            val b = b_in.entries.copyOf()
            val bLen = b.size

            if (aLen != bLen) {
                return false
            }

            // Search from the end when the first elements carry different types
            val reverse = if (aLen > 0 && a[0].first() != null && b[0]!!.first() != null) {
                // Only the direction of the inner scan differs between the two loops below. An
                // empty set, or a null first() on either side, leaves reverse false.
                a[0].first().algorithm != b[0]!!.first().algorithm
            } else {
                false
            }

            if (!reverse) {
                outer@ for (i in 0 until aLen) {
                    val aRdn = a[i]
                    for (j in 0 until bLen) {
                        if (b[j] != null && rdnEquals(aRdn, b[j]!!)) {
                            // Clearing the slot stops one b entry from matching two a entries. For
                            // example, a=[X,X] against b=[X,Y] matches a[0] to b[0], then finds no
                            // X left for a[1] and returns false.
                            b[j] = null
                            continue@outer
                        }
                    }
                    // Reached only when no remaining b entry is equal to aRdn.
                    return false
                }
                return true
            }

            outer@ for (i in 0 until aLen) {
                val aRdn = a[i]
                for (j in bLen - 1 downTo 0) {
                    if (b[j] != null && rdnEquals(aRdn, b[j]!!)) {
                        b[j] = null
                        continue@outer
                    }
                }
                return false
            }
            return true
        }

        /**
         * Retrive a first level clone of the Hashtable
         *
         * @param table The table to be cloned
         * @return a new cloned instance of the HashTable
         */
        @JvmStatic
        fun copyHashtable(table: Hashtable<Any, Any>): Hashtable<Any, Any> {
            val hashtable = Hashtable<Any, Any>()
            val enuKey = table.keys()
            while (enuKey.hasMoreElements()) {
                val key = enuKey.nextElement()
                // The copy shares its key and value objects with table. Hashtable stores no null
                // values, so looking up a key just read from the table returns non-null while the
                // table is unchanged.
                hashtable[key] = table[key]!!
            }
            return hashtable
        }

        /**
         * Multiplies dp by the display density and adds 0.5 before toInt truncates, which rounds
         * to the nearest pixel for non-negative results. For example, 10 dp at density 2.625 gives
         * 26.25 + 0.5 = 26.75, which becomes 26.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Double) = (dp * context.resources.displayMetrics.density + 0.5).toInt()

        /**
         * position is the index of the path component checked against root, and positionInRecycler
         * is root's index among its parent's visible children. A view that fails any check returns
         * an empty list without visiting its children. After the last component matches, every
         * visible descendant is added as well, because their position falls past the end of path.
         */
        @JvmStatic
        fun collectMatchingViews(
            root: View?,
            path: List<PathComponent>,
            position: Int,
            positionInRecycler: Int,
            mapKey: String
        ): ArrayList<MatchedView> {
            var parent = root
            // Each call appends its own index, so a root called with mapKey "k" and index 0 is
            // named "k.0", and its child at visible index 3 is named "k.0.3".
            val newName = "$mapKey.$positionInRecycler"
            val matchedViews = ArrayList<MatchedView>()
            if (parent == null) {
                return matchedViews
            }

            if (position < path.size) {
                val restOfPath = path[position]
                // ".." skips every check on parent. It applies component position+1 onward to each
                // visible child of parent's parent, parent included if visible, and names them
                // under parent's name.
                if (restOfPath.className == "..") {
                    val parentView = parent.parent
                    if (parentView != null && parentView is ViewGroup) {
                        val children = visibleChildren(parentView)
                        for (i in children.indices) {
                            matchedViews.addAll(
                                collectMatchingViews(
                                    children[i],
                                    path,
                                    position + 1,
                                    i,
                                    newName
                                )
                            )
                        }
                    }
                    return matchedViews
                } else if (restOfPath.className == ".") {
                    matchedViews.add(
                        MatchedView(
                            parent,
                            newName
                        )
                    )
                    return matchedViews
                } else if (restOfPath.index != -1) {
                    // An index other than -1 requires the view's position among its visible
                    // siblings to equal that index.
                    if (positionInRecycler != restOfPath.index) {
                        return matchedViews
                    }
                }

                // An exact canonical class name passes. Otherwise a component name containing
                // "android." passes when its last dotted segment equals the view's simple name, so
                // a view of class com.example.TextView passes against android.widget.TextView.
                if (parent.javaClass.canonicalName != restOfPath.className) {
                    if (Regex(".*android\\..*").matches(restOfPath.className)) {
                        val declaredView = restOfPath.className.split(".")
                        if (declaredView.isEmpty()) return matchedViews
                        if (parent.javaClass.simpleName != declaredView[declaredView.size - 1]) {
                            return matchedViews
                        }
                    } else {
                        return matchedViews
                    }
                }
                // Each of the ID, TEXT, DESCRIPTION, HINT and TAG checks runs only when its bit is
                // set in matchBitmask, and any mismatch returns the empty list.
                if (MatchBitmaskType.ID.value and restOfPath.matchBitmask > 0) {
                    val id = parent.id
                    if (restOfPath.id != id) {
                        return matchedViews
                    }
                }
                if (MatchBitmaskType.TEXT.value and restOfPath.matchBitmask > 0) {
                    val text = ViewInspector.textOf(parent)
                    val newTx = r0.emptyIfNull(r0.sha256Hex(text))
                    // The expected value may equal the raw text or its r0.sha256Hex-then-r0.emptyIfNull form.
                    // Description, hint and tag follow the same rule.
                    if (restOfPath.text != text && restOfPath.text != newTx) {
                        return matchedViews
                    }
                }
                if (MatchBitmaskType.DESCRIPTION.value and restOfPath.matchBitmask > 0) {
                    // A null content description is compared as an empty string, and a null tag is
                    // handled the same way below.
                    val tx = if (parent.contentDescription == null) "" else parent.contentDescription.toString()
                    val newDes = r0.emptyIfNull(r0.sha256Hex(tx))
                    if ((restOfPath.description != tx) && restOfPath.description != newDes) {
                        return matchedViews
                    }
                }
                if (MatchBitmaskType.HINT.value and restOfPath.matchBitmask > 0) {
                    val tx = ViewInspector.hintOf(parent)
                    val newTx = r0.emptyIfNull(r0.sha256Hex(tx))
                    if (restOfPath.hint != tx && restOfPath.hint != newTx) {
                        return matchedViews
                    }
                }
                if (MatchBitmaskType.TAG.value and restOfPath.matchBitmask > 0) {
                    val tx = if (parent.tag == null) "" else parent.tag.toString()
                    val newTag = r0.emptyIfNull(r0.sha256Hex(tx))
                    if (restOfPath.tag != tx && restOfPath.tag != newTag) {
                        return matchedViews
                    }
                }

                // Only the view matched by the last component is added; a view matched by an
                // earlier component only passes the next component on to its children.
                if (position == path.size - 1) {
                    // Reached bottom of path, finish adding it
                    matchedViews.add(
                        MatchedView(
                            parent,
                            newName
                        )
                    )
                }
            } else {
                // Path is empty or has been exhausted, add current view then try and go deeper
                // in case current is a ViewGroup
                matchedViews.add(MatchedView(parent, newName))
            }

            // Children are visited with position+1 whether or not this view was added, so a view
            // that matches component p hands component p+1 to its children.
            if (parent is ViewGroup) {
                val children = visibleChildren(parent)
                for (i in children.indices) {
                    matchedViews.addAll(collectMatchingViews(children[i], path, position + 1, i, newName))
                }
            }

            return matchedViews
        }

        /**
         * Keeps only children whose visibility is VISIBLE, in child order, and skips INVISIBLE and
         * GONE children.
         */
        @JvmStatic
        fun visibleChildren(parent: ViewGroup): ArrayList<View> {
            val ret = ArrayList<View>()
            var count = parent.childCount
            for (i in 0 until count) {
                val child = parent.getChildAt(i)
                if (child.visibility == View.VISIBLE) {
                    ret.add(child)
                }
            }
            return ret
        }

        /**
         * Names are matched exactly and are case-sensitive, so "sha-256" throws. Each identifier
         * is built with an explicit NullValue parameter.
         */
        @JvmStatic
        fun getDigestByName(digestName: String): AlgorithmId {
            return when (digestName) {
                "SHA-1" -> AlgorithmId(LegacyDigestOids.sha1, NullValue.instance)
                "SHA-224" -> AlgorithmId(DigestOids.sha224, NullValue.instance)
                "SHA-256" -> AlgorithmId(DigestOids.sha256, NullValue.instance)
                "SHA-384" -> AlgorithmId(DigestOids.sha384, NullValue.instance)
                "SHA-512" -> AlgorithmId(DigestOids.sha512, NullValue.instance)
                else -> throw IllegalArgumentException("unrecognised digest algorithm: $digestName")
            }
        }

        /**
         * Chooses a digest from the algorithm OID alone and ignores any parameters. For SHA-1 and
         * SHA-224 it replaces words with a fresh array of 80 or 64 entries and calls reset()
         * before returning; SHA-256, SHA-384 and SHA-512 are returned as constructed.
         */
        @JvmStatic
        fun createDigest(digAlgId: AlgorithmId): org.spongycastle.crypto.Digest {
            if (digAlgId.algorithm == LegacyDigestOids.sha1) {
                val digest = Sha1Digest()
                digest.words = IntArray(80)
                digest.reset()
                return digest
            }
            val oid = digAlgId.algorithm
            if (oid == DigestOids.sha224) {
                val digest = Sha224Digest()
                digest.words = IntArray(64)
                digest.reset()
                return digest
            } else if (oid == DigestOids.sha256) {
                return Sha256Digest()
            } else if (oid == DigestOids.sha384) {
                return Sha384Digest()
            } else if (oid == DigestOids.sha512) {
                return Sha512Digest()
            }
            throw IllegalArgumentException("unrecognised OID in digest algorithm identifier: $oid")
        }

        /**
         * An index inside the list returns that element itself. Otherwise the result is a new
         * Bounds built from the nearest end element, shifted by diffi times its width. An empty
         * list throws for any i, because both branches index into it.
         */
        @JvmStatic
        fun extrapolatePoint(points: ArrayList<Bounds>, i: Int): Bounds {
            if (i >= 0 && i <= points.size - 1) {
                return points[i]
            }
            val result = Bounds()
            val last: Bounds
            var diffi = i
            if (i < 0) {
                last = points[0]
            } else {
                // Past the end, diffi counts steps beyond the last element: with size 3 and i=4,
                // diffi is 2 and last is points[2]. Below zero, diffi stays i, so i=-1 steps back
                // one width from points[0].
                diffi = i - points.size + 1
                last = points[points.size - 1] as Bounds
            }

            // left, right, bottom and extra each get width()*diffi added, and top is kept. For
            // example, left 10, width 5 and diffi 2 give a left of 20.
            result.left = last.width() * diffi + last.left
            result.top = last.top
            result.right = last.width() * diffi + last.right
            result.bottom = last.width() * diffi + last.bottom
            result.extra = last.width() * diffi + last.extra
            return result
        }

        /**
         * Reuses the b_2 cached in refHolder.a while its a field equals sqLiteDatabase. Otherwise
         * it builds a new b_2 and stores it, so later calls with the same database get the same
         * object.
         */
        @JvmStatic
        fun obtainDatabaseWrapper(refHolder: c_2, sqLiteDatabase: SQLiteDatabase): b_2 {
            var result: b_2? = refHolder.a
            if (result == null || result.a != sqLiteDatabase) {
                result = b_2(sqLiteDatabase)
                refHolder.a = result
            }
            return result
        }

        /**
         * Applies three xorshift steps: left 21, unsigned right 35 and left 4. Each step can be
         * undone, so distinct inputs give distinct outputs, and zero maps to zero.
         */
        @JvmStatic
        fun mixBits(x: Long): Long {
            var x = x
            x = x xor (x shl 21)
            x = x xor (x ushr 35)
            x = x xor (x shl 4)
            return x
        }

        /**
         * FNV-1a over UTF-16 char codes rather than bytes: each code is xored in, then the value
         * is multiplied, with Long overflow wrapping around. A null input returns 0, and every
         * non-null input starts from the offset basis.
         */
        @JvmStatic
        fun fnvHash(s: CharSequence?): Long {
            if (s == null) return 0L
            var hvalue = -3750763034362895579L // FNV-1a 64-bit offset basis
            val len = s.length
            repeat(len) {
                val ch: Char = s[it]
                hvalue = hvalue xor ch.code.toLong()
                hvalue *= 1099511628211L // FNV-1a 64-bit prime
            }
            return hvalue
        }

        /**
         * Two values are equal only when both hold multiple entries of the same count that are
         * pairwise equal in the same order, or both hold a single entry and their first() values
         * are equal. A single entry against multiple entries is never equal.
         */
        @JvmStatic
        fun rdnEquals(
            rdn1: SequenceHolder,
            rdn2: SequenceHolder
        ): Boolean {
            if (rdn1.hasMultiple()) {
                if (rdn2.hasMultiple()) {
                    val atvs1 = rdn1.all()
                    val atvs2 = rdn2.all()
                    if (atvs1.size == atvs2.size) {
                        for (idx in atvs1.indices) {
                            if (!ValueEquality.areEqual(atvs1[idx], atvs2[idx])) {
                                return false
                            }
                        }
                        return true
                    }
                }
            } else { // Simple case
                if (!rdn2.hasMultiple()) {
                    return ValueEquality.areEqual(rdn1.first(), rdn2.first())
                }
            }
            return false
        }

        // Bits of mask mark the optional arguments that fall back to null
        @JvmStatic
        fun searchSimple(dataRepository: SearchDataRepository, bookClass: Int, bookName: String?, authorId: String?,
                ls: String?, mask: Int) = dataRepository.searchFilter(bookClass, true,
                if ((mask and 8) != 0) null else bookName,
                if ((mask and 0x10) != 0) null else authorId,
                if ((mask and 0x80) != 0) null else ls)

        /**
         * Passes an empty string first and nulls in the fourth and fifth slots. Of the mask, only
         * bit 0x20 is read, and it replaces sortby with null, so mask 0x22 also drops sortby.
         */
        @JvmStatic
        fun searchWithDefaults(dataRepository: SearchDataRepository, type: Int, keyword: String?, sortby: String?,
                category_Status: String?, categoryID: Int?, isfree: Int?, mask: Int) =
                dataRepository.searchBook("", type, keyword, null, null,
                        if ((mask and 0x20) != 0) null else sortby, true, category_Status, categoryID, isfree)

        /**
         * The tag screen's search by page: books with the tag, in the book's section when the tag
         * came with one ([keyword]: the section the tag screen is opened with, sent as the section),
         * narrowed by the filter panel's picks when set: [categoryId] is its first group's (the book
         * statuses), sent as the status filter (finishId); [popId] its second's (the sort orders).
         */
        @JvmStatic
        fun searchWithDefaults(dataRepository: SearchDataRepository, page: Int, keyword: String?, tags: String?,
                categoryId: Int?, popId: Int?) =
                dataRepository.searchBook("", page, null, tags, null, keyword, null, null, popId, categoryId)

        /**
         * The tag screen's first request: the filter options (statuses and sorts) for the tag, as
         * the first-commit searchSimple above asks for them.
         */
        @JvmStatic
        fun searchSimple(dataRepository: SearchDataRepository, page: Int, tag: String?, keyword: String?) =
                searchSimple(dataRepository, page, tag, null, keyword, 0)
    }
}
