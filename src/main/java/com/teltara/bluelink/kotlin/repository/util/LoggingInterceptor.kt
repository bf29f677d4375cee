/*
 * Interceptor that writes one log entry before each call and one after it, passing the request and
 * the reply through unchanged.
 */
package com.teltara.bluelink.kotlin.repository.util

import com.teltara.commonlib.CommonLog
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

/**
 * Logs each call under [tag]: method, URL and request body, then status, time taken and reply
 * body. With [logBody] false only the request and status lines are logged. The reply body is read
 * from a copy of the buffer, so the caller can still consume it.
 */
class LoggingInterceptor(private val tag: String, private val logBody: Boolean) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val utf8 = Charset.forName("UTF-8")

        var requestLine = "--> ${request.method} ${request.url}"
        val requestBody = request.body
        // One-shot bodies are skipped, since writing them into the log buffer would use up the
        // only copy the network gets.
        if (logBody && requestBody != null && !requestBody.isOneShot()) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            requestLine += "\n" + buffer.readString(requestBody.contentType()?.charset(utf8) ?: utf8)
        }
        CommonLog.info(tag, requestLine)

        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            // The failure is logged and then rethrown, so the caller still sees the same
            // exception.
            CommonLog.error(tag, "<-- HTTP FAILED: ${request.url} $e")
            throw e
        }
        // Elapsed nanoseconds divided by 1,000,000 give whole milliseconds: 250,400,000 ns is
        // logged as 250ms. The time covers everything after this interceptor, network included.
        val tookMs = (System.nanoTime() - start) / 1_000_000

        var responseLine = "<-- ${response.code} ${request.url} (${tookMs}ms)"
        val responseBody = response.body
        if (logBody && responseBody != null) {
            val source = responseBody.source()
            // This pulls the whole reply into memory. Reading from a clone leaves the source's own
            // buffer unread for the converter.
            source.request(Long.MAX_VALUE)
            responseLine += "\n" + source.buffer.clone()
                .readString(responseBody.contentType()?.charset(utf8) ?: utf8)
        }
        CommonLog.info(tag, responseLine)
        return response
    }
}
