// Library helpers that came in AppUtils2.kt (ASN.1, path data, protobuf, coroutines, Guava, JSON
// values). No job reaches them, so this folder is not a source root (see the pom).
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import org.json.JSONArray

/**
 * Collects runnables through suspendExecutor, then runs whatever collectedRunnables holds once
 * execute returns, one at a time in list order. CollectItems is given the input list and the empty
 * destination list to fill. An empty input runs nothing and throws nothing. The caller sees at
 * most one exception, however many runnables fail.
 */
suspend fun runAllSuspending(
    runnables: List<*>,
    suspendExecutor: NoParamConsumer
) {
    val collectedRunnables = ArrayList<SuspendRunnable>()
    suspendExecutor.execute(CollectItems(runnables, collectedRunnables, null))

    // The first failure is rethrown, later ones are attached to it as suppressed
    var failure: Throwable? = null

    // Every runnable runs, even after an earlier one has failed.
    for (r in collectedRunnables) {
        // runCatching catches any Throwable, so Errors and cancellation exceptions are also
        // collected instead of stopping the loop.
        runCatching {
            r.run()
        }.onFailure { e ->
            val first = failure
            if (first == null) {
                failure = e
            } else {
                first.addSuppressed(e)
            }
        }
    }
    // The throw waits until every runnable has finished. With failures A, then B, then C, the
    // caller gets A, and A.getSuppressed() holds B and C in that order.
    failure?.let { throw it }
}

/**
 * Works on clones because matched entries are overwritten with null.
 */
fun sameSignature(m1: AlgorithmIdentifier, m2: AlgorithmIdentifier): Boolean {
    // clone() gives a shallow copy, so writing null into declaredParams2 leaves m2.params as it
    // was. The element objects are still shared with m1 and m2.
    val declaredParams1 = m1.params.clone()
    val declaredParams2 = m2.params.clone()

    val size = declaredParams1.size
    // Lists of different lengths can never pair one to one, so they fail before any matching is
    // done.
    if (declaredParams2.size != size) return false

    // True only when both first entries have a non-null first() and those types do not match. A
    // null on either side keeps the forward search.
    val firstRequiresTypeParameter =
        declaredParams1[0].first() != null && declaredParams2[0].first() != null &&
            !declaredParams1[0].first().type.matches(declaredParams2[0].first().type)

    // Each parameter of m1 has to match a distinct parameter of m2. Matched slots are set to null
    // so they cannot be used twice.
    reloop@ for (i in 0 until size) {
        // Example: m1 (A, B) against m2 (B, A) matches A to slot 1 and B to slot 0, so both slots
        // end null and the result is true. m1 (A, A) against m2 (A, B) fails, because the second A
        // finds no unused A.
        val p1 = declaredParams1[i]

        // When the first parameters' types differ, candidates are searched from the end of the
        // list instead of the start.
        if (firstRequiresTypeParameter) {
            // Scans from the last slot down to 0. The direction only decides which of several
            // matching slots gets consumed.
            for (j in declaredParams2.indices.reversed()) {
                val p2 = declaredParams2[j]
                // The null check skips slots that an earlier p1 already consumed.
                if (p2 != null && sameParameterTypes(p1, p2)) {
                    declaredParams2[j] = null
                    // Moving on to the next p1 as soon as one slot is taken means each p1 consumes
                    // at most one slot.
                    continue@reloop
                }
            }
        } else {
            for (j in declaredParams2.indices) {
                val p2 = declaredParams2[j]
                if (p2 != null && sameParameterTypes(p1, p2)) {
                    declaredParams2[j] = null
                    continue@reloop
                }
            }
        }
        // Reached only when no unused slot matched p1, which fails the whole comparison.
        return false
    }

    // Every p1 took its own slot and the counts are equal, so every slot of m2 was used as well.
    return true
}

/**
 * A shorter newLength truncates and a longer one pads with 0f. A negative newLength throws
 * IllegalArgumentException.
 */
fun copyFloats(floatArray: FloatArray, newLength: Int): FloatArray {
    require(newLength >= 0)
    val originalLength = floatArray.size
    if (originalLength < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    // min is the number of elements copied. copyFloats([1, 2, 3], 2) copies 2 and gives [1, 2].
    // With newLength 5 it copies 3, and the two new slots keep FloatArray's initial 0f.
    val min = Math.min(newLength, originalLength)
    val result = FloatArray(newLength)
    System.arraycopy(floatArray, 0, result, 0, min)
    return result
}

/**
 * Builds a bit matrix with productLength * n rows and one column per field element (2^n columns),
 * each column packed 32 to an int.
 */
fun buildLookupTable(fieldParams: FieldParams, poly: FieldPolynomial): LookupTable {
    // The field has 2^n elements. m is the modulus passed to every gfMultiply on the alpha and
    // product rows.
    val n: Int = fieldParams.degree
    val m: Int = fieldParams.polynomial
    // For n = 4 this is 16 columns, which fit in one int per row.
    val twoPowN = 1 shl n
    // productLength is the index of the last coefficient. For coefficients [c0, c1, c2] it is 2,
    // which gives two product rows and 2 * n rows in the binary matrix.
    var productLength: Int = poly.coefficients.size - 1
    if (poly.coefficients[productLength] == 0) {
        productLength = -1
    }
    // A new IntArray is filled with 0, which the xor accumulation in the product loop relies on.
    val product = Array(productLength) {
        IntArray(twoPowN)
    }

    val alpha = Array(productLength) { IntArray(twoPowN) }
    // Row 0 of alpha holds, for every field element i, fieldParams.inverse of the polynomial's
    // value at i.
    for (i in 0 until twoPowN) {
        // Horner evaluation of the polynomial at i
        var value = poly.coefficients[poly.degree]
        for (j in poly.degree - 1 downTo 0) {
            // For coefficients [c0, c1, c2] with degree 2, this gives c0 xor i*(c1 xor i*c2), with
            // each multiplication done in the field.
            value = poly.coefficients[j] xor ResourceHelper.gfMultiply(value, i, poly.field.polynomial)
        }
        alpha[0][i] = fieldParams.inverse(value)
    }

    // Row i is alpha[0][j] times j to the power i. Rows 0 to productLength - 1 are built because
    // the product loop reads exactly those.
    for (i in 1 until productLength) {
        for (j in 0 until twoPowN) {
            // alpha[i][j] is alpha[0][j] multiplied by j, i times over, so each row reuses the one
            // above it.
            alpha[i][j] = ResourceHelper.gfMultiply(alpha[i - 1][j], j, m)
        }
    }

    // With productLength 2, row 0 is alpha[0]*c2 and row 1 is alpha[0]*c1 xor alpha[1]*c2, so the
    // coefficients are taken from the top down.
    for (i in 0 until productLength) {
        for (j in 0 until twoPowN) {
            // Row i accumulates i + 1 terms, pairing alpha[z] with the coefficient at
            // productLength + z - i.
            for (z in 0..i) {
                product[i][j] = product[i][j] xor
                    ResourceHelper.gfMultiply(alpha[z][j], poly.coefficientAt(productLength + z - i), m)
            }
        }
    }

    // Rounds up to whole ints. 16 columns need (16 + 31) >>> 5 = 1 int, and 33 columns need 2.
    val intColumns = (twoPowN + 31) ushr 5

    val binaryMatrix = Array(productLength * n) {
        IntArray(intColumns)
    }

    // Expand every field element into n bits of the binary matrix
    for (j in 0 until twoPowN) {
        // Column j lives in int j >>> 5 at bit j & 31. For example, column 37 is bit 5 of int 1.
        val intPos: Int = j ushr 5
        val bitPos = 1 shl (j and 31)

        for (z in 0 until productLength) {
            val productJZ =
                product[z][j]

            for (s in 0 until n) {
                if (((productJZ ushr s) and 1) != 0) {
                    // Bit s of the element in block z goes to row (z + 1) * n - s - 1, so the
                    // highest bit comes first in each n-row block. For n = 4, z = 0, s = 0 this is
                    // row 3.
                    val bitIndex = (z + 1) * n - s - 1
                    // Each (bitIndex, j) pair is reached only once, so xor on the zero-filled
                    // matrix simply sets the bit.
                    binaryMatrix[bitIndex][intPos] =
                        (binaryMatrix[bitIndex][intPos] xor bitPos)
                }
            }
        }
    }

    if (binaryMatrix[0].size != (twoPowN + 31) shr 5) {
        throw ArithmeticException("Int array does not match given number of columns.")
    }

    return LookupTable().apply {
        val mat = binaryMatrix
        val operationCount = twoPowN
        // length counts the ints per row, while numColumns counts the real bit columns, which can
        // be fewer than 32 * length.
        length = binaryMatrix[0].size
        numRows = mat.size
        numColumns = operationCount
        // Clear the unused bits of the last int in every row
        val md = operationCount and 31
        // With 16 columns, md is 16 and the mask keeps bits 0 to 15 of the last int. When the
        // column count is a multiple of 32, md is 0 and the mask of -1 keeps the whole int.
        val mask = if (md == 0) -1 else (1 shl md) - 1
        for (i in 0 until numRows) {
            mat[i][length - 1] = (mat[i][length - 1] and mask)
        }
        matrix = mat
    }
}

/**
 * Splits SVG-style path data into one segment per command letter, e.g. "M1,2L3-4" gives M [1, 2]
 * and L [3, -4]. Returns null if any number fails to parse.
 */
fun parsePathData(pathData: String): Array<PathSegment>? {
    val segments: MutableList<PathSegment> = ArrayList()
    // Starts at 1 because index 0 is taken as the first command letter.
    var n = 1
    // s marks where the current segment starts. Each pass of the outer loop turns pathData[s until
    // n] into one command with its numbers.
    var s = 0
    while (n < pathData.length) {
        // Advance to the next command letter; 'e' and 'E' belong to exponents
        while (n < pathData.length) {
            val c = pathData[n]
            // A negative or zero product means c lies between 'A' and 'Z' or between 'a' and 'z'.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                // n now points at the next command letter, which ends the current segment. For 'M'
                // the first test gives (77 - 90) * (77 - 65) = -156, which is negative.
                break
            }
            n++
        }
        // Every char up to ' ' is trimmed, so spaces, tabs and newlines around a command are
        // dropped. A segment of only whitespace is skipped by the isNotEmpty check.
        val segmentContent = pathData.substring(s, n).trim { it <= ' ' }
        if (segmentContent.isNotEmpty()) {
            // Close-path commands carry no numbers, so their text is never parsed.
            val f: FloatArray = if (segmentContent[0] == 'z' || segmentContent[0] == 'Z') {
                FloatArray(0)
            } else {
                try {
                    val tmp =
                        FloatArray(segmentContent.length)
                    var count = 0
                    // Index 0 is the command letter, so number scanning starts at 1.
                    var nextSegmentStartIndex = 1
                    val length = segmentContent.length

                    while (nextSegmentStartIndex < length) {
                        var prevIsExponent = false
                        var foundDot = false
                        var endFlag = false
                        var endWithNegOrDot = false
                        var end = nextSegmentStartIndex
                        while (end < segmentContent.length) {
                            when (segmentContent[end]) {
                                ' ', ',' -> {
                                    prevIsExponent = false
                                    endFlag = true
                                }
                                'E', 'e' -> prevIsExponent = true
                                '-' -> {
                                    // A '-' right after an exponent, as in "1e-2", stays part of
                                    // the number. Elsewhere it starts a new one, so "3-4" gives 3
                                    // and -4.
                                    if (end != nextSegmentStartIndex && !prevIsExponent) {
                                        endFlag = true
                                        endWithNegOrDot = true
                                    }
                                    prevIsExponent = false
                                }
                                '.' -> {
                                    if (!foundDot) {
                                        foundDot = true
                                    } else {
                                        // A second dot starts a new number, so "1.5.5" gives 1.5
                                        // and .5.
                                        endFlag = true
                                        endWithNegOrDot = true
                                    }
                                    prevIsExponent = false
                                }
                                else -> prevIsExponent = false
                            }
                            if (endFlag) {
                                break
                            }
                            end++
                        }
                        // An empty slice adds nothing. In "1, 2" the space after the comma yields
                        // one.
                        if (nextSegmentStartIndex < end) {
                            // Text such as "1e" or a lone "." makes toFloat throw
                            // NumberFormatException, which is handled below.
                            tmp[count++] = segmentContent.substring(nextSegmentStartIndex, end).toFloat()
                        }
                        // A '-' or second '.' starts the next number, so it is not skipped
                        nextSegmentStartIndex = if (endWithNegOrDot) end else end + 1
                    }
                    // Trims the buffer to the numbers actually read.
                    copyFloats(tmp, count)
                } catch (e: NumberFormatException) {
                    Logger2.error("error in parsing \"" + segmentContent + "\"", e)
                    // One bad number rejects the whole path, not just this segment.
                    return null
                }
            }
            segments.add(PathSegment(segmentContent[0], f))
        }
        // The letter at n becomes the start of the next segment, and n steps past it so the inner
        // scan finds the letter after.
        s = n
        ++n
    }
    // Adds a final one-letter command such as the closing 'z' in "M1 2z", which the loop ends on
    // without emitting.
    if (n - s == 1 && s < pathData.length) {
        segments.add(PathSegment(pathData[s], FloatArray(0)))
    }
    return segments.toTypedArray<PathSegment>()
}

/**
 * Turns each byte into C-style text: a named escape for the listed control characters, quotes and
 * backslash, the character itself when it is printable ASCII, and otherwise a three-digit octal
 * escape. Bytes 0x41 0x0A 0x80 give A\n\200.
 */
fun escapeBytes(bytes: ByteSequence): String {
    // The capacity is only a starting size. Octal escapes take four characters per byte, so the
    // builder can grow.
    val builder = StringBuilder(bytes.size())
    var i = 0
    while (i < bytes.size()) {
        // Bytes above 127 become negative here, so they fail the printable check and go to the
        // octal branch.
        var c = bytes.byteAt(i).toInt()
        when (c) {
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            92 -> builder.append("\\\\")
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            else ->
                if (c in 32..126) {
                    builder.append(c.toChar())
                } else {
                    // Octal escape
                    builder.append('\\')
                    // Only the low 8 bits give digits, so 0xFF becomes \377 and 0 becomes \000.
                    builder.append((48 + (c ushr 6 and 3)).toChar())
                    builder.append((48 + (c ushr 3 and 7)).toChar())
                    builder.append((48 + (c and 7)).toChar())
                }
        }
        ++i
    }
    return builder.toString()
}

// Resolves the attribute through its resource id first and falls back to the TypedArray lookup.
fun readColorStateList(
    context: Context,
    attributes: TypedArray,
    index: Int
): ColorStateList? {
    if (attributes.hasValue(index)) {
        // getResourceId returns the default 0 when the value is not a resource reference, such as
        // a literal color, so such values go straight to the fallback.
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = ResourceHelper.getColorStateList(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    // Also reached when the index holds no value, or when ResourceHelper returned null.
    return attributes.getColorStateList(index)
}

/**
 * Resolves the attribute through its resource id first and falls back to the TypedArray lookup.
 */
fun readDrawable(
    context: Context,
    attributes: TypedArray,
    index: Int
): Drawable? {
    if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
            // A non-null result from ResourceHelper wins. A null result falls through to
            // TypedArray.getDrawable.
            val value = ResourceHelper.getDrawable(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return attributes.getDrawable(index)
}

/**
 * An operation that is not a Chain always gets a fresh CallResult(1, this). Only a Chain can hand
 * back an existing object.
 */
fun Operation.toCallResult(): CallResult {
    if (this !is Chain) {
        return CallResult(1, this)
    }
    val result = chainResult
    // Reuses the chain's result only if it can be reset. Otherwise a new result is built.
    if (result != null && result.tryReset()) {
        return result
    }
    // Reached when the chain has no result yet, or when tryReset() returned false.
    return CallResult(2, this)
}

fun setHashCode(set: Set<*>): Int {
    // Follows the Set.hashCode contract: the sum of element hashes, with null counting as 0 and
    // overflow wrapping.
    var sum = 0
    for (o in set) {
        // Example: a set of "a" and null hashes to "a".hashCode() + 0 = 97.
        sum += o?.hashCode() ?: 0
    }
    return sum
}

fun bindErrorCallback(
    delegate: Source,
    usePseudoObservables: Boolean, errorCallback: ErrorHandler
): Subscription {
    // A SubscribableSource receives errorCallback exactly as given.
    if (delegate is SubscribableSource) {
        return delegate.subscribe(usePseudoObservables, errorCallback)
    }
    val fatal = errorCallback.isFatal()
    return (delegate as SubscribableSource).subscribe(
        usePseudoObservables,
        if (fatal) OnceErrorCallback(errorCallback::invoke) else PlainErrorCallback(errorCallback::invoke)
    )
}

/**
 * Sizes the set so that expectedSize elements fit under the 0.75 load factor. For example, 12
 * gives 12 / 0.75 + 1 = 17.
 */
fun <T> newHashSetWithExpectedSize(expectedSize: Int): HashSet<T> {
    // Initial capacity that holds expectedSize elements without a resize
    val capacity: Int = if (expectedSize < 3) {
        // Negative sizes are rejected only on this branch. Larger inputs cannot be negative.
        JsonFieldReader.checkNonNegative(expectedSize, "expectedSize")
        // expectedSize 0, 1 or 2 gives a capacity of 1, 2 or 3.
        expectedSize + 1
    } else if (expectedSize < 1073741824) {
        (expectedSize / 0.75f + 1.0f).toInt()
    } else {
        // All inputs from 2^30 up ask for the same capacity.
        Int.MAX_VALUE
    }
    return HashSet<T>(capacity)
}

/**
 * Two descriptors match when their valueSets have the same size and their entries pair up index by
 * index, with matching types and equal normalized values. Unlike sameSignature, order matters
 * here.
 */
internal fun sameParameterTypes(a: TypeDescriptor, b: TypeDescriptor): Boolean {
    if (a.valueSet.elements.size != b.valueSet.elements.size) {
        return false
    }
    val allParams1 = a.entries()
    val allParams2 = b.entries()
    if (allParams1.size != allParams2.size) {
        return false
    }
    for (i in allParams1.indices) {
        // Identical references, including two nulls, count as equal without further checks.
        if (allParams1[i] === allParams2[i]) {
            continue
        }
        // A null on just one side fails, because identical nulls were already accepted above.
        if (allParams1[i] == null || allParams2[i] == null ||
            !allParams1[i].type.matches(allParams2[i].type)
        ) {
            return false
        }
        // Values are compared only after normalizing both sides.
        if (!ResourceHelper.normalize(allParams1[i].value)
                .equals(ResourceHelper.normalize(allParams2[i].value))
        ) {
            return false
        }
    }
    return true
}

/**
 * Writes value's eight bytes into sink[offset] through sink[offset + 7], lowest byte first. If
 * sink is too short, the array throws at the first index past its end, after the earlier bytes are
 * already written.
 */
fun writeLongLittleEndian(offset: Int, value: Long, sink: ByteArray) {
    // shr is arithmetic, but the 0xFF mask drops the copied sign bits, so -1L writes eight 0xFF
    // bytes.
    sink.set(offset, (value and 0xFF).toByte())
    sink.set(offset + 1, ((value shr 8) and 0xFF).toByte())
    sink.set(offset + 2, ((value shr 16) and 0xFF).toByte())
    sink.set(offset + 3, ((value shr 24) and 0xFF).toByte())
    sink.set(offset + 4, ((value shr 32) and 0xFF).toByte())
    sink.set(offset + 5, ((value shr 40) and 0xFF).toByte())
    sink.set(offset + 6, ((value shr 48) and 0xFF).toByte())
    // toByte keeps only the low 8 bits, so this byte needs no mask. 0x0102030405060708 is written
    // as 08 07 06 05 04 03 02 01.
    sink.set(offset + 7, (value shr 56).toByte())
}

/**
 * Replaces each "%s", in order, with the text safeToString gives for the next argument. Any other
 * % sequence is copied literally, so format("%d is %s", 5) gives "%d is 5".
 */
fun format(template: String, vararg args: Any?): String {
    // start substituting the arguments into the '%s' placeholders
    val builder = StringBuilder(template.length + 16 * args.size)
    var templateStart = 0
    var i = 0
    while (i < args.size) {
        // Extra placeholders stay as they are: format("%s and %s", 1) gives "1 and %s".
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(safeToString(args[i++]))
        // Steps over the two placeholder characters so the next search starts after them.
        templateStart = placeholderStart + 2
    }
    // The rest of the template is copied whether the loop ran out of arguments or out of
    // placeholders.
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.size) {
        // format("a", 1, 2) gives "a [1, 2]".
        builder.append(" [")
        builder.append(safeToString(args[i++]))
        while (i < args.size) {
            builder.append(", ")
            builder.append(safeToString(args[i++]))
        }
        builder.append(']')
    }

    return builder.toString()
}

/**
 * Converts plain Kotlin values to JsonValue: null, String, Double, Long, Int and Boolean directly,
 * and Map and List recursively.
 */
@Suppress("UNCHECKED_CAST")
fun toJsonValue(value: Any?): JsonValue? {
    if (value == null) {
        return JsonValue.NULL
    }
    if (value is String) {
        return JsonString(value)
    }
    if (value is Double) {
        return JsonNumber(value)
    }
    // Long and Int are widened to Double, so longs beyond 2^53 lose precision.
    if (value is Long) {
        return JsonNumber(value.toDouble())
    }
    if (value is Int) {
        return JsonNumber(value.toDouble())
    }
    if (value is Boolean) {
        return JsonBoolean(value)
    }
    if (value is Map<*, *>) {
        val result = JsonMap()
        val map = value as Map<Any?, Any?>
        for (key in map.keys) {
            // Nested maps and lists become nested JsonMap and JsonList. A value of an unsupported
            // type reaches put as null.
            val converted = toJsonValue(map[key])
            // Entries with a null key are skipped, other keys are stored as strings
            if (key != null) {
                // A key that is not a String goes through toString, so the Int key 1 is stored as
                // "1".
                result.put(if (key is String) key else key.toString(), converted)
            }
        }
        return result
    }
    if (value is List<*>) {
        val result = JsonList()
        for (item in value) {
            val converted = toJsonValue(item)
            result.set(result.length(), converted)
        }
        return result
    }
    // Unsupported types, such as Float, give null rather than JsonValue.NULL.
    Logger2.warn("Invalid value type")
    return null
}

fun checkNotNull(reference: Any?, errorMessage: String) {
    if (reference != null) {
        return
    }
    // The message reads "<errorMessage> must not be null".
    Failures.fail("$errorMessage must not be null")
}

/**
 * A failing toString never escapes this method. A null gives "null". An Exception from toString
 * gives text of the form <ClassName@hexIdentity threw ExceptionClassName>. Errors are not caught.
 */
internal fun safeToString(o: Any?): String {
    return if (o == null) {
        "null"
    } else try {
        o.toString()
    } catch (e: Exception) {
        // Default toString() behavior - see Object.toString()
        val objectToString = o.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(o))
        val logger: Logger =
            Logger.getLogger("com.google.common.base.Strings")
        logger.logp(
            Level.WARNING,
            "com.google.common.base.Strings",
            "lenientToString",
            "Exception during lenientFormat for ".plus(objectToString),
            e
        )
        "<" + objectToString + " threw " + e.javaClass.name + ">"
    }
}

fun fromEntity(entity: Entity?): JsonValue? {
    // A null entity gives UNDEFINED, while an unknown type gives null.
    if (entity == null) return JsonValue.UNDEFINED
    // Type codes are shifted down by one, so getType() values 2 to 5 are the handled ones.
    when (entity.getType() - 1) {
        1 ->
        {
            // A string entity with no value maps to JsonValue.EMPTY rather than to a JsonString.
            return if (entity.hasString()) JsonString(entity.getString()) else JsonValue.EMPTY
        }
        2 ->
        {
            // Number and bool entities with no value still produce their typed wrapper, holding
            // null.
            return if (entity.hasNumber()) JsonNumber(entity.getNumber()) else JsonNumber(null)
        }
        3 ->
        {
            return if (entity.hasBool()) JsonBoolean(entity.getBool()) else JsonBoolean(null)
        }
        4 ->
        {
            val list: MutableList<JsonValue?> = ArrayList()
            // Children convert recursively, and each result is added as it is, including null for
            // a child of unknown type. For example, getType() 5 lands on branch 4 here.
            for (child in entity.getChildren()) {
                list.add(fromEntity(child))
            }
            return JsonEntity(entity.getName(), list)
        }
    }
    Logger2.warn("Unknown type found. Cannot convert entity")
    return null
}

@Volatile
var primaryComponent: CachedComponent? = null

@Volatile
var secondaryComponent: CachedComponent? = null

var cachedText: String? = null

var cachedFlag: Boolean? = null

val lock = Any()

val easingNames = arrayOf("standard", "accelerate", "decelerate", "linear")

/**
 * Each array holds three ASCII digits followed by a zero byte.
 */
val bytes015: ByteArray = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
val bytes010: ByteArray = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
val bytes009: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)
val bytes005: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
val bytes001: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
val bytes001Alt: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
val bytes002: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '2'.code.toByte(), 0)
