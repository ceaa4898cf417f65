/*
 * Application class whose Hilt-generated base sets up app-wide dependency injection.
 */
package best.vybes.app

import android.app.Application

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class VybesApp : Hilt_VybesApp()
