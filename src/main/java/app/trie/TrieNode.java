/*
 * Node of the trie: holds its character, its children keyed by the next character, and a depth
 * counted from a root at 0. When a key ends here it also holds the end flag and that key's value,
 * and toString then shows, for example, "a:x".
 */
package app.trie;

import java.util.HashMap;

public final class TrieNode {

    public final char ch;

    public final HashMap<Character, TrieNode> children;
    public boolean end;
    public int depth = 0;
    public String value;

    public TrieNode(char ch) {
        this.ch = ch;
        this.children = new HashMap<>();
    }

    @Override
    public final String toString() {
        final StringBuilder result = new StringBuilder(String.valueOf(ch));

        if (value != null) {
            result.append(":").append(value);
        }

        return result.toString();
    }
}
