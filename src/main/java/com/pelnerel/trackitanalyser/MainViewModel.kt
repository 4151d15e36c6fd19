/*
 * Holds five install-status values, one per companion app, and starts APK downloads into the
 * shared storage folder. Each status is a MutableLiveData starting at -1, and its getter hands out
 * that same mutable object, so views can both observe and set it. downloadFile wires
 * caller-supplied listeners onto a PRDownloader request.
 */
package com.pelnerel.trackitanalyser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress

class MainViewModel : ViewModel() {

    private val assessmentInstallStatus: MutableLiveData<Int> =
        MutableLiveData(-1)
    fun getAssessmentInstallStatus() = assessmentInstallStatus
    private val accidentInstallStatus: MutableLiveData<Int> =
        MutableLiveData(-1)
    fun getAccidentInstallStatus() = accidentInstallStatus

    private val busStopInstallStatus: MutableLiveData<Int> =
        MutableLiveData(-1)
    fun getBusStopInstallStatus() = busStopInstallStatus

    private val assetTrackingInstallStatus: MutableLiveData<Int> =
        MutableLiveData(-1)
    fun getAssetTrackingInstallStatus() = assetTrackingInstallStatus

    private val eLearningInstallStatus: MutableLiveData<Int> =
        MutableLiveData(-1)
    fun getELearningInstallStatus() = eLearningInstallStatus



    fun downloadFile(
        url: String, mProgressObserver: Observer<Progress>,
        mCancelListener: OnCancelListener, mDownloadListener: OnDownloadListener, filename: String
    ) {
        // The storage folder is resolved, and created if needed, at this call; progress events go
        // to the given Observer's onChanged, while cancel and completion go straight to the
        // supplied listeners.
        PRDownloader.download(
            url,
            Constants.storageDirectory?.absolutePath, filename
        )
            .build()
            .setOnProgressListener { progress -> mProgressObserver.onChanged(progress) }
            .setOnCancelListener(mCancelListener)
            .start(mDownloadListener)


    }

}
