/*
 * Stops OkHttp requests before they reach the network when the device has no internet-capable
 * connection. intercept checks connectivity first and throws NoInternetException instead of
 * calling proceed, so later interceptors never run. The check goes through the application context
 * captured in init.
 */
package com.dralelin.android.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.dralelin.android.util.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Des: 检查网络拦截器
 **/
class NetworkConnectionInterceptor constructor(context: Context ) : Interceptor {
    private val applicationContext: Context

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isInternetAvailable()) {
            throw NoInternetException("无网络连接")
        }
        return chain.proceed(chain.request())
    }

    private fun isInternetAvailable(): Boolean {
        var result = false
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 on, the active network's capabilities are read, and a null network or null
        // capabilities give false. Older versions use activeNetworkInfo.isConnected, and result
        // stays false when there is no active network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)?: false
        } else {
            connectivityManager.run {
                connectivityManager.activeNetworkInfo?.run {
                    result = isConnected
                }
            }
        }
        return result
    }

    init {
        // 传入的context可能是activity，会造成内存泄露
        applicationContext = context.applicationContext
    }
}
