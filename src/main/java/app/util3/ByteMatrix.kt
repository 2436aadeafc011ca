package app.util3

import java.nio.file.FileSystemException
import java.nio.file.Path
import java.util.ArrayList
import java.util.Arrays

class ByteMatrix {
    val limit = 64

    /**
     * Keeps at most limit exceptions, while pendingDroppedExceptionsCount counts every call.
     */
    val recordedExceptions: ArrayList<Exception> = ArrayList()
    var pendingDroppedExceptionsCount = 0

    val source: Any?
    val width: Int
    val height: Int
    var buffer: Any? = null

    constructor() {
        this.source = null
        this.width = 0
        this.height = 0
    }

    constructor(source: String?, width: Int, height: Int) {
        this.source = source
        this.width = width
        this.height = height
        // Every cell starts at -1, which marks it as unset, because setCell only writes 0 or 1.
        buffer = ByteArray(width * height).also {
            Arrays.fill(it, (-1).toByte())
        }
    }

    /**
     * Counts the given exception and keeps it while fewer than [limit] are recorded.
     * When [buffer] holds a path, the exception is wrapped in a [FileSystemException] for that path.
     */
    fun recordError(e: Exception) {
        pendingDroppedExceptionsCount++
        if ((recordedExceptions.size) < limit) {
            var recordedException = e
            val path = buffer as? Path
            if (path != null) {
                recordedException = FileSystemException(path.toString())
                    .initCause(e) as FileSystemException
            }
            recordedExceptions.add(recordedException)
        }
    }

    fun setCell(col: Int, row: Int, byteIndex: Int, bitIndex: Int) {
        var col = col
        var row = row
        if(col < 0)
        {
            // A negative col wraps by height and shifts row. For example, height 10 gives col -1 →
            // 9 and row + (4 - 14 % 8) = row - 2.
            col += height
            row += (4 - ((height + 4) % 8))
        }

        if(row < 0)
        {
            row += width
            col += (4 - ((width + 4) % 8))
        }
        // Precedence makes this 1 shl (8 - bitIndex): bitIndex 1 gives 128 (the top bit) and 8
        // gives 1.
        val mask = (1 shl 8 - bitIndex)

        val i5 = if ((((this.source as String)[byteIndex].code) and mask) == 0) 0 else 1
        val i = col * width + row
        // Store the selected bit of the codeword as 0 or 1.
        (buffer as ByteArray)[i] = (i5).toByte()
    }

    /** Sets the eight cells of the codeword shape that ends at (col, row) */
    fun setNeighborhood(col: Int, row: Int, byteIndex: Int) {

        // Bits go most significant first, so (col, row) itself receives the lowest bit.
        setCell(col - 2, row - 2, byteIndex, 1);
        setCell(col - 2, row - 1, byteIndex, 2);
        setCell(col - 1, row - 2, byteIndex, 3);
        setCell(col - 1, row - 1, byteIndex, 4);
        setCell(col - 1, row, byteIndex, 5);
        setCell(col, row - 2, byteIndex, 6);
        setCell(col, row - 1, byteIndex, 7);
        setCell(col, row, byteIndex, 8);
    }

}
