/*
 * Runs a Retrofit call synchronously on the calling thread and turns the outcome into a
 * NetworkResult: a body, a bodiless 204, an HTTP error with the JSON message field, or a caught
 * throwable. dataOrThrow then unwraps a success and turns every other case into a DomainException.
 */
package io.enabl3.android.enabl3androidsdk.datasource.model

import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.HttpException

import timber.log.Timber

inline fun <T> handleApi(crossinline call: () -> Call<T>): NetworkResult<T> {
    return try {
        val response = call().execute()
        val body = response.body()
        // A missing error body becomes an empty string.
        val errorBody = response.errorBody()?.string() ?: ""

        // Checked first because a 204 has a null body and would otherwise fall into the error
        // branch.
        if (response.code() == 204 && body == null) {
            return NetworkResult.SuccessWithoutBody()
        }

        if (response.isSuccessful && body != null) {
            NetworkResult.Success(body)
        } else {
            // An empty or non-JSON error body makes JSONObject throw, so such responses, for
            // example a 200 with a null body, come out as NetworkResult.Exception rather than
            // Error.
            val json = JSONObject(errorBody)
            val msgApi: String? = if (json.has("message")) {
                json.getString("message")
            } else {
                null
            }
            NetworkResult.Error(response.code(), msgApi)
        }
    } catch (e: HttpException) {
        Timber.e("handleApi HttpException: ${e.code()} ${e.message()}")
        NetworkResult.Error(e.code(), e.message())
    } catch (e: Throwable) {
        Timber.e("handleApi Throwable: ${e.message}")
        NetworkResult.Exception(e)
    }
}

sealed class NetworkResult<T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error<T>(val code: Int, val message: String?) : NetworkResult<T>()
    data class Exception<T>(val e: Throwable) : NetworkResult<T>()
    class SuccessWithoutBody<T> : NetworkResult<T>()
}

/**
 * The data of a successful call; any other result is thrown as a DomainException with the
 * server's message.
 */
fun <T> NetworkResult<T>.dataOrThrow(): T = when (this) {
    is NetworkResult.Success -> data
    is NetworkResult.Error -> throw DomainException(message ?: "Request failed ($code)")
    is NetworkResult.Exception -> throw DomainException(e.message, e)
    is NetworkResult.SuccessWithoutBody -> throw DomainException("No data")
}
