/*
 * Inflates raw deflate messages in place: the input is queued into output with four extra bytes
 * appended, and the InflaterSource reads from output back into the caller's buffer. The Inflater
 * and source are created lazily and kept across calls. If a call leaves queued input unconsumed,
 * both are closed and dropped, so the next call rebuilds them.
 */
package app.compress

import java.io.Closeable
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

class ZlibDecompressor(
  private val resetEachTime: Boolean,
) : Closeable {
  private val output = Buffer()
  private var inflater: Inflater? = null
  private var inflaterSource: InflaterSource? = null 

  fun inflate(buffer: Buffer) {
    require(output.size == 0L)

    val inflater = this.inflater ?: Inflater(true).also {
      this.inflater = it
    }
    val inflaterSource = this.inflaterSource ?: InflaterSource(output, inflater).also {
      this.inflaterSource = it
    }

    if (resetEachTime) {
      inflater.reset()
    }

    output.writeAll(buffer)
    output.writeInt(0xffff)

    // Keep inflating until every queued input byte has been consumed or the stream ends
    val oldBytesRead = inflater.bytesRead
    // Example: with bytesRead at 100 and 20 queued bytes, the loop stops once the inflater has
    // read 120 bytes.
    val expectedBytesRead = oldBytesRead + output.size
    while (true) {
      inflaterSource.readOrInflate(buffer, Long.MAX_VALUE)
      val totalBytesRead = inflater.bytesRead
      if (totalBytesRead >= expectedBytesRead || inflater.finished()) break
    }

    val totalBytesRead = inflater.bytesRead

    if (totalBytesRead < expectedBytesRead) {
      output.clear()
      inflaterSource.close()
      this.inflater = null
      this.inflaterSource = null
    }
  }

  override fun close() {
    inflaterSource?.close()
    inflaterSource = null
    inflater = null
  }
}
