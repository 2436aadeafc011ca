// Stands in for emoji2's repository of emoji metadata (MetadataRepo): the root of the emoji trie.
package emojidata;

import emoji.EmojiNode;

public class EmojiRepository {
    public final EmojiNode rootNode = new EmojiNode();
}
