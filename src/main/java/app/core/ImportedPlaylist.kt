package app.core

/**
 * Outcome of copying a user-picked IPTV playlist (.m3u) into app storage: the copied file with
 * the name the document provider gave it, or why nothing was kept.
 */
sealed interface PlaylistImportResult

/** The playlist was copied to path; name is the provider's display name (may be null). */
data class ImportedPlaylist(val path: String, val name: String?) : PlaylistImportResult

/** The document is larger than the 20 MiB playlist limit; no copy is kept. */
object PlaylistTooLarge : PlaylistImportResult

/** The document could not be opened or copied; no copy is kept. */
object PlaylistImportFailed : PlaylistImportResult
