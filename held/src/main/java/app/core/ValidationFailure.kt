/*
 * Holds a failed check and reacts on get according to the verification mode: ordinal 0 throws the
 * stored exception, 1 builds the message and returns null, and 2 just returns null.
 */
package app.core

import androidx.window.core.WindowStrictModeException

class ValidationFailure(
    val value: Any,
    val tag: String,
    logger: AdLoader2,
    val verificationMode: Int
) : AacTables(0) {
    val exception: WindowStrictModeException =
        WindowStrictModeException(createMessage(value, tag)).apply {
            // Hide the two topmost frames
            stackTrace = stackTrace.drop(2).toTypedArray()
        }

    override fun displayMessage(cause: String?, condition: Applier?): AacTables {
        // Returning this ignores both arguments, so chained calls keep the same failure.
        return this
    }

    override fun get(): Any? {
        when (EnumSupport.ordinal(verificationMode)) {
            0 -> throw exception
            1 -> {
                createMessage(value, tag)
                return null
            }
            2 -> return null
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
