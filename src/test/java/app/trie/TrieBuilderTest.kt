/*
 * These tests build tries with TrieBuilder.insert and walk them back character by character
 * through find, checking the end flag, depth, value and children of nodes.
 */
package app.trie

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The trie's insert rules: depth per character, only whole keys marked, a second insert overwriting. */
class TrieBuilderTest {
    /**
     * Starting at root, this follows one child per character; a missing child turns the rest of
     * the fold into null, so an absent key gives null.
     */
    private fun TrieBuilder.find(key: String): TrieNode? =
        key.fold(root as TrieNode?) { node, ch -> node?.children?.get(ch) }

    @Test
    fun keysAreMarkedAtTheirLastCharacterAndPrefixesStayUnmarked() {
        val trie = TrieBuilder()
        trie.insert("abc", "first")
        trie.insert("abd", "second")

        val c = trie.find("abc")!!
        assertTrue(c.end)
        assertEquals(3, c.depth)
        // toString joins the node's character and its value, here "c" and "first".
        assertEquals("c:first", c.toString())
        assertFalse(trie.find("ab")!!.end)
        // "ab" has two children, c and d, because both keys share that prefix.
        assertEquals(2, trie.find("ab")!!.children.size)

        trie.insert("abc", "again")
        assertEquals("again", trie.find("abc")!!.value)
    }

    @Test
    fun nullAndEmptyKeysAreIgnored() {
        val trie = TrieBuilder()
        trie.insert(null, "x")
        trie.insert("", "x")
        // Neither call adds any node below root.
        assertTrue(trie.root.children.isEmpty())
    }
}
