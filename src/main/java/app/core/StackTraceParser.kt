package app.core

import gardario.PanicReporter

/**
 * Turns the Go layer's tracebacks into Java stack frames, and receives its recovered panics.
 * A Go traceback lists each frame as a function line ("pkg/path.Func(0x1, 0x2)") followed by an
 * indented location line ("\t/src/pkg/file.go:123 +0x4c").
 */
object StackTraceParser : PanicReporter {
    private val locationLine = Regex("""^\s+(\S+\.go):(\d+)""")

    /** The frames found in [text], top first; empty when there are none. */
    @JvmStatic
    fun parse(text: String): Array<StackTraceElement> {
        val frames = ArrayList<StackTraceElement>()
        var function: String? = null
        for (line in text.lines()) {
            val location = locationLine.find(line)
            if (location != null && function != null) {
                val name = function.substringBeforeLast('(')
                val dot = name.lastIndexOf('.')
                val declaring = if (dot > 0) name.substring(0, dot) else "go"
                val method = if (dot > 0) name.substring(dot + 1) else name
                val file = location.groupValues[1].substringAfterLast('/')
                frames.add(StackTraceElement(declaring, method, file, location.groupValues[2].toInt()))
                function = null
            } else if (line.isNotBlank() && !line.startsWith("\t") && line.contains('(')) {
                function = line.trim()
            }
        }
        return frames.toTypedArray()
    }

    /** A Go panic: written to the fatal log with its stack, so the next start reports it. */
    override fun reportPanic(msg: String?, op: String?, stack: String?) {
        FatalReporter.log("panic: " + msg + " (" + op + ")")
        if (stack != null) {
            FatalReporter.log(stack)
        }
    }
}
