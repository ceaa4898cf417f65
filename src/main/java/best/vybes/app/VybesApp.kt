package best.vybes.app

import android.app.Application

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class VybesApp : Application()
