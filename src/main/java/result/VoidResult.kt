/*
 * Value-less result holder: a VoidResult instance reads as success, the nested Failure wraps a
 * Throwable, and exceptionOrNull returns the throwable for a Failure and null for anything else.
 */
package result

import java.io.Serializable

class VoidResult<T> : Serializable {

    // Holds no value, so any two instances are equal.
    override fun equals(other: Any?): Boolean = other is VoidResult<*>
    override fun hashCode(): Int = 0
    override fun toString(): String = "Success(null)"

    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        /**
         * Two Failures match only when their wrapped exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        fun exceptionOrNull(result: Any?): Throwable? =
            if (result is Failure) result.exception else null
    }
}
