package result

import java.io.Serializable

/**
 * Carries no value; it prints as a success holding null.
 */
class OooOOO_2<T> : Serializable {

    // Holds no value, so any two instances are equal.
    override fun equals(other: Any?): Boolean = other is OooOOO_2<*>
    override fun hashCode(): Int = 0
    override fun toString(): String = "Success(null)"

    class OooO00o(
        @JvmField
        val OooO0o0: Throwable
    ) : Serializable {
        /**
         * Two failures are equal when their wrapped throwables are equal.
         */
        override fun equals(other: Any?): Boolean = other is OooO00o && OooO0o0 == other.OooO0o0
        override fun hashCode(): Int = OooO0o0.hashCode()
        override fun toString(): String = "Failure($OooO0o0)"
    }

    companion object {
        /**
         * Returns the wrapped throwable for a failure, and null for anything else.
         */
        @JvmStatic
        fun OooO00o(result: Any?): Throwable? =
            if (result is OooO00o) result.OooO0o0 else null
    }
}
