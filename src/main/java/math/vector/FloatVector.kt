/*
 * Holds vector values in an untyped field that each constructor fills differently, and computes
 * dot products over the float-array form built by the size-and-type constructor when type is not
 * 1.
 */
package math.vector

import com.facebook.appevents.FlushResult

class FloatVector : Any {
    var size: Int = 0
    var values: Any

    constructor() {
        val length: FlushResult = FlushResult.SUCCESS
        values = length
    }

    constructor(size: Int, type: Int) {
        when (type) {
            // type 1 keeps a byte buffer and starts empty
            1 -> {
                values = ByteArray(size)
                this.size = 0
            }
            else -> {
                this.size = size
                values = Array<Float>(size) { 0.toFloat() }
            }
        }
    }

    constructor(size: Int, values: String) {
        this.size = size
        this.values = values
    }

    /**
     * Sums this.size pairwise products, so (1,2)·(3,4) gives 3+8=11; other needs at least that
     * many Float elements.
     */
    fun dot(other: FloatVector): Float {
        var element: Float = 0f
        var i = 0
        val size: Int = this.size
        while (i < size) {
            val singleValue: Float = (values as Array<Float>)[i]
            val otherValue: Float = (other.values as Array<Float>)[i]
            element += singleValue * otherValue
            i++
        }
        return element
    }
}
