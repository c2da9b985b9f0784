package app.core

/**
 * A preview renderer's tick (kind 2): the last frame is drawn again on the GL thread, so a still
 * screen keeps the stream at its frame rate.
 */
class RendererCallback(private val renderer: PreviewRenderer, private val kind: Int) : TickAction {
    override fun tick() {
        runCatching { renderer.glExecutor?.execute { renderer.renderFrame(false) } }
    }
}
