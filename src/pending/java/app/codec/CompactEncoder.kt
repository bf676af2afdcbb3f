/*
 * Packs characters into values from 0 to 39, written in groups of three, and stops early when
 * s_2.H reports a mode other than 3; handleEnd then moves the position back by the buffer length
 * and may write a marker.
 */
package app.codec

import app.support.Encoder
import kotlin.jvm.internal.s_2

class CompactEncoder : Encoder() {

    override fun encode(context: EncodeState) {
        val buffer = StringBuilder()
        while (context.hasMore()) {
            val c = context.readChar().code.toChar()
            context.position++
            encodeChar(c, buffer)
            if (buffer.length % 3 != 0) {
                continue
            }
            Encoder.writeNextTriplet(context, buffer)
            val p = context.position
            // After each triplet, mode 3 must still hold at the new position; otherwise the status
            // becomes 0 and the loop ends.
            if (s_2.H(context.input, p, getEncodingMode()) != getEncodingMode()) {
                context.status = 0
                break
            }
        }
        handleEnd(context, buffer)
    }


    override fun handleEnd(context: EncodeState, buffer: StringBuilder) {
        context.skip(context.remaining())

        val remaining = context.symbolInfo.capacity - context.remaining()

        // Move back over the characters still in the buffer
        context.position = context.position - buffer.length
        val p = context.position
        if (context.input.length - context.startPos - p > 1 || remaining > 1 ||
            context.input.length - context.startPos - p != remaining
        ) {
            context.write('\u00fe')
        }

        if (context.status < 0) {
            context.status = 0
        }
    }


    override fun getEncodingMode(): Int {
        return 3
    }


    /**
     * Carriage return, '*', '>' and space give 0 to 3, digits give 4 to 13 and letters A to Z give
     * 14 to 39, so 'A' gives 14 and '9' gives 13; any other character calls s_2.A and then throws.
     */
    override fun encodeChar(c: Char, sb: StringBuilder): Int {
        sb.append(
            (if (c == '\r') {
                0
            } else if (c == '*') {
                1
            } else if (c == '>') {
                2
            } else if (c == ' ') {
                3
            } else if (c >= '0' && c <= '9') {
                c - '0' + 4
            } else if (c >= 'A' && c <= 'Z') {
                c - 'A' + 14
            } else {
                s_2.A(c)
                throw NullPointerException()
            }).toChar()
        )
        return 1
    }
}
