/*
 * Builds a character trie that maps string keys to string values, ignoring null and empty keys.
 * insert walks down from the root and adds a TrieNode for each missing character, one level deeper
 * than its parent. It then marks the last node as an end and stores the value there.
 */
package app.trie;

/**
 * 字典树
 */
public final class TrieBuilder {

    public final TrieNode root;

    public TrieBuilder() {
        this.root = new TrieNode(' ');
    }

    public final void insert(final String key, final String value) {
        if (key == null) {
            return;
        }

        final char[] chars = key.toCharArray();

        if (chars.length < 1) {
            return;
        }

        TrieNode node = root;

        for (int i = 0; i < chars.length; i++) {
            TrieNode temp = node.children.get(chars[i]);

            if (null == temp) {
                temp = new TrieNode(chars[i]);
                temp.depth = node.depth + 1;
                node.children.put(chars[i], temp);
            }

            node = temp;
        }

        // Inserting a repeated key overwrites its earlier value.
        node.end = true;
        node.value = value;
    }
}
