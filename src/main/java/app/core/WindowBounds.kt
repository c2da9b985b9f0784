/*
 * Keeps a copy of a Rect's four edges so bounds can be compared by value. Equality, hashing and
 * toString all use left, top, right and bottom, and toRect builds a new Rect from them.
 */
package app.core

import android.graphics.Rect

class WindowBounds(rect: Rect) {
    val left: Int
    val top: Int
    val right: Int
    val bottom: Int

    init {
        this.left = rect.left
        this.top = rect.top
        this.right = rect.right
        this.bottom = rect.bottom
    }

    fun toRect(): Rect {
        return Rect(this.left, this.top, this.right, this.bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes instead of using is means a subclass instance never equals a
        // WindowBounds.
        if (other?.javaClass != WindowBounds::class.java) return false
        val rect = other as WindowBounds?
        if (this.left != rect!!.left) return false
        if (this.top != rect.top) return false
        if (this.right != rect.right) return false
        return this.bottom == rect.bottom
    }

    override fun hashCode(): Int {
        // Example: edges 1,2,3,4 give ((1*31+2)*31+3)*31+4 = 31810.
        return (((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(WindowBounds::class.java.getSimpleName()).append(" { [").append(this.left)
            .append(',').append(this.top).append(',').append(this.right).append(',')
        sb.append(this.bottom).append("] }")
        return sb.toString()
    }
}
