package best.vybes.app.data.api

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds `Authorization: Bearer <jwt>` to outgoing API requests when a token is
 * present, and clears local auth on a 401.
 */
class AuthInterceptor @Inject constructor(
    private val tokenManager: TokenManager,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            // With no stored token the request goes out without an Authorization header.
            tokenManager.token?.let { jwt ->
                addHeader("Authorization", "Bearer $jwt")
            }
        }.build()

        val response = chain.proceed(request)

        // Wipes stored auth only if a token exists; the 401 is still returned.
        if (response.code == 401 && tokenManager.isLoggedIn) {
            tokenManager.clear()
        }
        return response
    }
}
