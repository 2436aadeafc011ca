// Stands in for emoji2's metadata of one emoji (its EmojiMetadata) as the merged class LayoutMetrics
// reads it: the cached glyph-check flags and the flatbuffer item the metadata is read from.
package emoji;

import androidx.core.view.l0_2;

public class EmojiGlyph {
    public int flags;
    private final l0_2 metadataItem;

    public EmojiGlyph(l0_2 metadataItem) {
        this.metadataItem = metadataItem;
    }

    public l0_2 getMetadataItem() {
        return metadataItem;
    }

    /** Whether the emoji is shown in emoji style by default (the item's field at 6). */
    public boolean isDefaultEmoji() {
        int offset = metadataItem.a(6);
        return offset != 0 && metadataItem.d.get(offset + metadataItem.a) != 0;
    }
}
