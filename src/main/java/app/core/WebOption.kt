package app.core

/** What a browser tab opens with: the site home page (WEBSITE), YouTube, or Vimeo. */
enum class WebOption {
    WEBSITE,
    YOUTUBE,
    VIMEO,
}
