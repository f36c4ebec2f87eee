package app.model

/** One page of an installation guide: its text, and a link (empty when the page has none). */
data class UrlContent(val url: String, val content: String)
