/*
 * Turns one Retrofit suspend call into an ApiResponse, so callers read a code, a body or a parsed
 * error without catching exceptions. A 2xx answer keeps its body. Any other answer has its error
 * body parsed by parseError. A thrown exception is logged and becomes code 0 with no headers.
 * Coroutine cancellation is rethrown so that it still stops the caller.
 */
package com.evnelia.core.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CancellationException
import okhttp3.Headers
import retrofit2.Response
import timber.log.Timber

/** Server error body (Spring-style message/path, problem-details detail). */
data class ApiError(val message: String?, val path: String?, val detail: String?)

/** Outcome of one call: code 0 and no headers when the request never got an answer. */
class ApiResponse<T>(val code: Int, val body: T?, val headers: Headers?, val error: ApiError?, var message: String?) {
    /**
     * Code 0, used when no answer came back, falls outside this range and so counts as a failure.
     */
    val isSuccessful: Boolean get() = code in 200..299
}

private val errorAdapter = Moshi.Builder().build()
    .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

/**
 * Text that doesn't parse as a JSON object, including an empty body, yields null rather than an
 * exception.
 */
private fun parseError(text: String?): ApiError? = try {
    errorAdapter.fromJson(text.orEmpty())?.let {
        ApiError(it["message"]?.toString(), it["path"]?.toString(), it["detail"]?.toString())
    }
} catch (e: Exception) {
    null
}

suspend fun <T> suspendApiCall(call: suspend () -> Response<T>): ApiResponse<T> {
    return try {
        val response = call()
        if (response.isSuccessful) {
            ApiResponse(response.code(), response.body(), response.headers(), null, response.message())
        } else {
            val error = parseError(response.errorBody()?.string())
            // The server's message comes before the HTTP reason phrase. For example, a 400 with
            // {"message":"Bad code"} gives the message "Bad code".
            ApiResponse(response.code(), null, response.headers(), error, error?.message ?: response.message())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        ApiResponse(0, null, null, null, e.message)
    }
}
