/*
 * Turns a string with inline a and c tags into styled text. parse splits the source into a flat
 * token list of plain text and style tokens; buildText must run afterwards, walking that list and
 * applying each style token to the text token that follows it as a link or colour span. Link spans
 * read the parser's listener only when tapped, so onClick or setListener may be set after
 * building.
 */
package group.deny.app.util

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

class RichTextParser constructor(private val source: String) {

    private val tokens = mutableListOf<Token>()
    var listener: ChapterEndListener? = null

    // A plain function for link clicks (called with the link's value); setting it sets the listener.
    var onClick: ((String) -> Unit)? = null
        set(value) {
            field = value
            listener = value?.let { click ->
                object : ChapterEndListener {
                    override fun onLinkClick(value: String) = click(value)
                }
            }
        }

    // A page's link-click listener: link taps go to its onLinkClick.
    fun setListener(listener: com.belvenix.app.ui.bookdetail.LinkClickListener) {
        onClick = listener::onLinkClick
    }

    fun parse() {
        tokens.clear()
        var previousIndex = 0
        TAG_PATTERN.findAll(source)
            .forEach { group ->
                val (_, sign, tag, value) = group.groupValues
                // Text between the previous tag and this one becomes a plain token; two adjacent
                // tags produce none.
                if (group.range.first > previousIndex) {
                    tokens.add(Token(Token.TOKEN_STRING, "", source.substring(previousIndex, group.range.first)))
                }
                if (sign.isEmpty()) {
                    when (tag) {
                        "a" -> tokens.add(Token(Token.TOKEN_SPAN_LINK, sign, value.trim()))
                        "c" -> tokens.add(Token(Token.TOKEN_SPAN_COLOR, sign, value.trim()))
                    }
                } else if (sign == "/") {
                    // 如果是后半标签
                }
                // range.last is inclusive, so the next text starts one past the closing '>'.
                previousIndex = group.range.last + 1
            }
        // The tail after the last tag is always added, even when empty, so a source without tags
        // yields exactly one token.
        tokens.add(Token(Token.TOKEN_STRING, "", source.substring(previousIndex)))
    }

    fun buildText(context: Context, position: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var style: Token? = null
        for (token in tokens) {
            when (token.type) {
                Token.TOKEN_STRING -> {
                    val text = token.value
                    if (style == null) {
                        builder.append(text)
                    } else {
                        val span = SpannableString(text)
                        // The link colour is fixed, while a colour tag's value goes to
                        // Color.parseColor, which throws IllegalArgumentException on an unknown or
                        // malformed colour.
                        when (style.type) {
                            Token.TOKEN_SPAN_LINK -> {
                                Color.parseColor("#005AF2").let {
                                    span.setSpan(LinkSpan(this, style, position, it, it), 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                            Token.TOKEN_SPAN_COLOR -> {
                                span.setSpan(ForegroundColorSpan(Color.parseColor(style.value)), 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            else -> {
                            }
                        }
                        builder.append(span)
                        // A style applies only to the text right after its tag
                        style = null
                    }
                }
                Token.TOKEN_SPAN_LINK,
                Token.TOKEN_SPAN_COLOR -> {
                    style = token
                }
            }
        }
        return builder
    }

    companion object {
        private val TAG_PATTERN = "<(/)?\\s*([ac])\\s*:?\\s*([^><]*\\s*)>".toRegex()
    }
}
