package tv.vhx.api.client

import kotlinx.coroutines.reactive.publish
import okhttp3.OkHttpClient
import org.reactivestreams.Publisher
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.await
import retrofit2.http.GET
import retrofit2.http.Path

/** The site's API. An HTTP error reaches the subscriber as retrofit2.HttpException. */
class VimeoOTTApiClient(baseUrl: String) {

    private val service =
        Retrofit.Builder().baseUrl(baseUrl).client(httpClient).build().create(Service::class.java)

    fun video(id: Long) = VideoRequest(id)

    inner class VideoRequest(private val id: Long) {
        fun get(strategy: FetchPriorityStrategy): Publisher<Unit> = publish { send(service.video(id).await()) }
    }

    /** REMOTE asks the server itself; this client keeps no cache. */
    enum class FetchPriorityStrategy { REMOTE }

    private companion object {
        /** One HTTP client, with its connection pool and threads, for every client of the site. */
        val httpClient = OkHttpClient()
    }

    private interface Service {
        @GET("videos/{id}")
        fun video(@Path("id") id: Long): Call<Unit>
    }
}
