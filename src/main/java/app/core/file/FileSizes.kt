/*
 * Formats a byte count with 1024-based units.
 */
package app.core.file

import java.util.Locale

/** [size] bytes as text in B, KB, MB or GB (one decimal past bytes), as the comic download list shows it. */
fun formartSize(size: Long): String = when {
    // Negative sizes also land here, e.g. -5 gives -5B.
    size < 1024L -> "${size}B"
    // E.g. 1536 bytes gives 1.5KB. Locale.US keeps the decimal point a dot.
    size < 1024L * 1024 -> String.format(Locale.US, "%.1fKB", size / 1024f)
    size < 1024L * 1024 * 1024 -> String.format(Locale.US, "%.1fMB", size / (1024f * 1024))
    else -> String.format(Locale.US, "%.1fGB", size / (1024f * 1024 * 1024))
}
