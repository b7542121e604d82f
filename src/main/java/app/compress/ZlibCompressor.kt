/*
 * Compresses each message in place with raw deflate (nowrap is true, so no zlib header), reusing
 * one Deflater and sink so later messages can draw on earlier history unless resetEachTime is set.
 */
package app.compress

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

class ZlibCompressor(
  private val resetEachTime: Boolean,
) : Closeable {
  private val output = Buffer()
  private val deflater = Deflater(
    /* level = */ Deflater.DEFAULT_COMPRESSION,
    /* nowrap = */ true,
  )
  private val deflaterSink = DeflaterSink(output, deflater)

  fun deflate(buffer: Buffer) {
    // Output must have been drained by the previous call, or leftover bytes would be prepended to
    // this message.
    require(output.size == 0L)

    if (resetEachTime) {
      deflater.reset()
    }

    deflaterSink.write(buffer, buffer.size)
    deflaterSink.flush()

    // Cut the trailing 4 bytes when the output ends with the trailer, else append a zero byte
    if (output.endsWith(ZlibTrailer)) {
      val offset = output.size - 4
      output.readAndWriteUnsafe().use { cursor -> cursor.resizeBuffer(offset) }
    } else {
      output.writeByte(0)
    }

    // Moving every output byte back leaves output empty, as the next call requires.
    buffer.write(output, output.size)
  }

  override fun close() {
    deflaterSink.close()
  }

  private fun Buffer.endsWith(string: ByteString): Boolean {
    return rangeEquals(
      /* offset = */ size - string.size,
      /* bytes = */ string,
    )
  }
}
