/*
 * Formats a byte count as the truncated count of its largest nonzero 1024-based unit, e.g.
 * 1,610,612,736 gives "1GB", 5,000 gives "4KB", under 1,024 gives "0KB".
 */
package com.belvenix.app.ui.settings

/**
 * 文件大小显示转换函数
 */
object CacheSizeFormatter : (Long) -> String {
	override fun invoke(cacheSize: Long): String {
		val gb = (cacheSize / (1024 * 1024 * 1024)).toInt()
		val mb = (cacheSize % (1024 * 1024 * 1024) / (1024 * 1024)).toInt()
		val kb = (cacheSize % (1024 * 1024) / 1024).toInt()
		return when {
    		gb != 0 -> "${gb}GB"
    		mb != 0 -> "${mb}MB"
    		kb != 0 -> "${kb}KB"
			else -> "0KB"
		}
	}
}
