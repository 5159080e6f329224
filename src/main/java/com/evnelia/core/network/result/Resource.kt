/*
 * Carries one result to the UI as a Status plus optional data, message, HTTP code and ApiError.
 * The companion factories build each state, and error copies its fields from an ApiResponse.
 */
package com.evnelia.core.network.result

import com.evnelia.core.network.ApiError
import com.evnelia.core.network.ApiResponse

data class Resource<out T>(val status: Status, val data: T?, val message: String? = null, val code: Int? = null, val error: ApiError? = null) {

    val isSuccess: Boolean get() = status == Status.SUCCESS
    val isError: Boolean get() = status == Status.ERROR
    val isLoading: Boolean get() = status == Status.LOADING

    // the same checks for the callers that write them as calls
    @JvmName("isSuccessCall") fun isSuccess() = isSuccess
    @JvmName("isErrorCall") fun isError() = isError
    @JvmName("isLoadingCall") fun isLoading() = isLoading

    companion object {
        fun <T> success(data: T?, code: Int? = null): Resource<T> = Resource(Status.SUCCESS, data, null, code)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data)

        /**
         * An error result never keeps data. Its message, code and error are taken as they are from
         * the response, and code 0 means no answer arrived.
         */
        fun <T> error(response: ApiResponse<*>): Resource<T> = Resource(Status.ERROR, null, response.message, response.code, response.error)
    }
}
