package best.vybes.app.di

import best.vybes.app.BuildConfig
import best.vybes.app.data.api.AuthInterceptor
import best.vybes.app.data.api.VybesApi

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Network graph. The base URL is BuildConfig.API_BASE_URL unless the system property
 * "vybes.api.base.url" names another backend (the tests and the start command point it at the one
 * in stubs/). Retrofit needs it to end in "/".
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /** Moshi finds the checked-in *JsonAdapter classes through the models' @JsonClass. */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder().build()

    @Provides
    @Singleton
    fun provideOkHttp(authInterceptor: AuthInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(authInterceptor).build()

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("vybes.api.base.url", BuildConfig.API_BASE_URL).removeSuffix("/") + "/")
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): VybesApi = retrofit.create(VybesApi::class.java)
}
