// Stands in for emoji2's node of the emoji trie (MetadataRepo's Node): the children by code point and
// the emoji that ends at this node (null when none does).
package emoji;

import android.util.SparseArray;

public class EmojiNode {
    public SparseArray children;
    public EmojiGlyph glyph;
}
