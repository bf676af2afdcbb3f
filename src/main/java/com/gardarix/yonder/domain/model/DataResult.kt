/*
 * Sealed outcome of loading data: Success with data, Error with a throwable, ErrorWithFailData
 * adding optional data to an error, and the Loading singleton. Success and ErrorWithFailData
 * compare by content, while a plain Error keeps identity equality.
 */
package com.gardarix.yonder.domain.model

sealed class DataResult<out T> {

    /**
     * Equal to another Success exactly when the data are equal, whatever the type argument.
     */
    class Success<out T>(val data: T) : DataResult<T>() {
        override fun toString(): String {
            return "Success(data=$data)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // Null data hashes to 0, matching equals for two null-data instances.
            return data?.hashCode() ?: 0
        }
    }

    open class Error(val throwable: Throwable) : DataResult<Nothing>()

    /**
     * The inherited throwable is this same error, so code that matches on Error also sees it.
     */
    class ErrorWithFailData<E>(
        val data: E?,
        val error: Throwable,
    ) : Error(error) {
        override fun toString(): String = "ErrorResultWithFailOver(error=$error, data=$data)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorWithFailData<*>) return false

            if (error != other.error) return false
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            var result = error.hashCode()
            result = 31 * result + (data?.hashCode() ?: 0)
            return result
        }
    }

    object Loading : DataResult<Nothing>()

    /**
     * Success and ErrorWithFailData override this, so it formats only a plain Error and Loading.
     */
    override fun toString() = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$throwable]"
        is ErrorWithFailData<*> -> "ErrorWithFailData[exception=$error, data=$data]"
        Loading -> "Loading"
    }
}
