/*
 * Adapts a java.net socket into a SocketHandle with buffered Okio streams and cancel passed to the
 * socket; repeated sink() or source calls return the same buffer, so earlier buffered data stays.
 */
package app.network

import java.io.IOException
import java.net.Socket
import okio.BufferedSink
import okio.BufferedSource
import okio.asOkioSocket
import okio.buffer

@Throws(IOException::class)
fun Socket.toOkioSocket() : SocketHandle
{
	return asOkioSocket().wrapSocket()
}

// Wraps the socket with buffered source and sink created once up front
fun okio.Socket.wrapSocket() : SocketHandle
{
	return object : SocketHandle
	{
		// Captures the receiver so the anonymous object's members use the wrapped socket.
		private val socket = this@wrapSocket
		private val bufferedSource = socket.source.buffer()
		private val bufferedSink = socket.sink.buffer()

		override fun cancel()
		{
			socket.cancel()
		}

		override fun sink() : BufferedSink
		{
			return bufferedSink
		}

		override val source : BufferedSource
			get()
			{
				return bufferedSource
			}
	}
}
