package app.core

import java.io.InputStream

/**
 * The channels of an M3U playlist. parse reads the stream as UTF-8 text: each "#EXTINF" line gives
 * the next channel's name (the text after the last comma outside quotes, or the address when empty)
 * and its tvg-logo attribute; the next non-empty line that is not a "#" directive is its address.
 * Addresses without a preceding #EXTINF are kept under their own address as name.
 */
class ChannelList(val items: List<IptvChannel2>) {
    companion object {
        private val LOGO = Regex("tvg-logo\\s*=\\s*\"([^\"]*)\"", RegexOption.IGNORE_CASE)

        @JvmStatic
        fun parse(input: InputStream): ChannelList {
            val channels = ArrayList<IptvChannel2>()
            var pendingName: String? = null
            var pendingLogo: String? = null
            input.bufferedReader(Charsets.UTF_8).forEachLine { raw ->
                val line = raw.trim().removePrefix("\uFEFF")
                when {
                    line.isEmpty() -> Unit
                    line.startsWith("#EXTINF", ignoreCase = true) -> {
                        pendingName = titleOf(line)
                        pendingLogo = LOGO.find(line)?.groupValues?.get(1)?.takeIf { it.isNotBlank() }
                    }
                    line.startsWith("#") -> Unit
                    else -> {
                        val name = pendingName?.takeIf { it.isNotBlank() } ?: line
                        channels.add(IptvChannel2(name, line, pendingLogo))
                        pendingName = null
                        pendingLogo = null
                    }
                }
            }
            return ChannelList(channels)
        }

        private fun titleOf(line: String): String {
            var inQuotes = false
            var lastComma = -1
            for (i in line.indices) {
                when (line[i]) {
                    '"' -> inQuotes = !inQuotes
                    ',' -> if (!inQuotes) lastComma = i
                }
            }
            return if (lastComma >= 0) line.substring(lastComma + 1).trim() else ""
        }
    }
}
