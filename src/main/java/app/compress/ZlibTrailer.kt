package app.compress

import okio.ByteString
import okio.ByteString.Companion.decodeHex

/**
 * The four bytes 00 00 FF FF that end a flushed deflate block: ZlibCompressor cuts them from its
 * output and ZlibDecompressor appends them before inflating.
 */
internal val ZlibTrailer: ByteString = "0000ffff".decodeHex()
