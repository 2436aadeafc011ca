// Stands in for emoji2's state machine of the emoji scan (EmojiProcessor's ProcessorSm): state 1 is idle,
// 2 a match in progress; currentNode and currentDepth walk the trie, flushNode is the node of the emoji
// just ended and lastCodepoint the code point read last.
package emoji;

public class EmojiStateMachine {
    public int state = 1;
    public final EmojiNode rootNode;
    public EmojiNode currentNode;
    public EmojiNode flushNode;
    public int currentDepth;
    public int lastCodepoint;

    public EmojiStateMachine(EmojiNode rootNode) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
    }

    public void reset() {
        state = 1;
        currentNode = rootNode;
        currentDepth = 0;
    }

    /** A single code point is an emoji when it asks for emoji style (U+FE0F) or shows as emoji by default. */
    public boolean isEmojiPresentation() {
        return lastCodepoint == 0xFE0F || currentNode.glyph.isDefaultEmoji();
    }
}
