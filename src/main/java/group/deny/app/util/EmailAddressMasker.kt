/*
 * Rebuilds a match as group 1, then "***", then group 3, leaving out group 2.
 */
package group.deny.app.util

import kotlin.text.MatchResult

internal object EmailAddressMasker : (MatchResult) -> CharSequence {
  override fun invoke(match: MatchResult): CharSequence {
    return buildString {
      append(match.groupValues[1])
      append("***")
      append(match.groupValues[3])
    }
  }
}
