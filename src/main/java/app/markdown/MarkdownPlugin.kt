package app.markdown

import io.noties.markwon.AbstractMarkwonPlugin

/**
 * The app's own Markwon plugin, added after the table plugin; it keeps Markwon's default
 * configuration.
 */
class MarkdownPlugin : AbstractMarkwonPlugin()
