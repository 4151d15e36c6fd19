/*
 * Collects the shared values and helpers for managing a set of companion apps: request codes
 * paired as uninstall-old and install-new for each app, old and new package ids, and download
 * addresses for signed APK files. The helpers cover the local side of that work: a folder on
 * external storage for downloaded APKs, checks for whether a package is installed and at what
 * version, and two ways to test for a network connection. Everything lives in the companion
 * object, so callers use it as Constants.name without making an instance.
 */
package com.pelnerel.trackitanalyser

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.util.Log
import java.io.File

class Constants {


    /**
     * Request codes come in uninstall/install pairs from 1012 to 1021, each uninstall code one
     * below its install code, so every value is distinct.
     */
    companion object {


        // uninstall old com.busstop app
        const val BUS_STOP_UNINSTALL = 1012

        //install  new com.busstop.manage.apk
        const val BUS_STOP_INSTALL = 1013

        //  uninstall old accident form app
        const val APP_ACCIDENT_UNINSTALL = 1014

        // install new com.pelnerel.accident
        const val APP_ACCIDENT_INSTALL = 1015

        // uninstall old com.pelnerel.checkinout
        const val APP_ASSET_TRACKING_UNINSTALL = 1016
        // install new com.pelnerel.checkinout
        const val APP_ASSET_TRACKING_INSTALL = 1017

        // uninstall old com.pelnerel_learning
        const val APP_E_LEARNING_UNINSTALL = 1018
        // install new com.pelnerel.elearning
        const val APP_E_LEARNING_INSTALL = 1019

        // uninstall com.pelnerel.trackitassessment
        const val APP_ASSESSMENT_UNINSTALL = 1020
        // install com.pelnerel.trackitassessment
        const val APP_ASSESSMENT_INSTALL = 1021

        // app IDs
        const val oldAppIDAccident = "com.example.softobiz.accidentform"
        const val newAppIDAccident = "com.pelnerel.accident"
        const val appIDBusStop = "com.busstop"
        const val appIDBusStopNew = "com.busstop.manage"
        const val appIDAssetTracking = "com.pelnerel.checkinout"
        const val appIDeLearning = "com.pelnerel_learning"
        const val appIDeLearningNew = "com.pelnerel.elearning"
        const val appIDAssessment = "com.pelnerel.trackitassessment"


        // alert dialog prompt
        const val DIALOG_UNKNOWN_SOURCES_INSTALLATION = 2

        //apk download latest
        const val URL_ACCIDENT_APP = "https://downloads.example/Accident_signed.apk"
        const val URL_BUS_STOP = "https://downloads.example/ManageAssets_Signed.apk"
        const val URL_ASSET_TRACKING = "https://downloads.example/Asset-tracking_signed.apk"
        const val URL_E_LEARNING = "https://downloads.example/eLearning_signed.apk"
        const val URL_TRACK_IT_ASSE = "https://downloads.example/Assessment_signed.apk"

        /**
         * Recomputed on each read: builds the folder under the external storage root and creates
         * it, with parents, if it is absent. Returns null when the path is not a directory and
         * cannot be made, for example when a plain file already has that name.
         */
        val storageDirectory: File? get() {

            // Get the download directory on external storage.
            val file = File(
                Environment.getExternalStorageDirectory(),
                "Pelnerel Signed Apps"
            )
            if (!file.isDirectory() && !file.mkdirs()) {
                // failed to make the directory
                return null;
            }
            return file;
        }

        /**
         * Uses the lookup itself as the test: getPackageInfo throws NameNotFoundException for an
         * unknown package, which maps to false.
         */
        fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
            return try {
                packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Returns the integer versionCode, or 0 when the package is missing, so a missing package
         * compares as version 0.
         */
        fun getPackageVersion(packageName: String, packageManager: PackageManager): Int {
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                return packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return 0
            }
        }

        // Check Network
        fun isOnline(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager?.run {
                // Reads the capabilities of the active network; when none are returned, the inner
                // block is skipped and control falls through to the final false.
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                    // Transports are checked in the order cellular, Wi-Fi, Ethernet; the first
                    // match logs its name and returns true, and any other transport returns false.
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            Log.i(
                                "Internet",
                                "NetworkCapabilities.TRANSPORT_CELLULAR"
                            )
                            return true
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            Log.i(
                                "Internet",
                                "NetworkCapabilities.TRANSPORT_WIFI"
                            )
                            return true
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            Log.i(
                                "Internet",
                                "NetworkCapabilities.TRANSPORT_ETHERNET"
                            )
                            return true
                        }
                        else -> return false
                    }
                }
            }
            return false

        }


        /**
         * Uses the older NetworkInfo API instead of capabilities: true only when an active network
         * reports itself connected, false when there is none.
         */
        fun verifyAvailableNetwork(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

    }

}
