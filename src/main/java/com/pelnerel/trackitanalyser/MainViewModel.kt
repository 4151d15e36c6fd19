package com.pelnerel.trackitanalyser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress

class MainViewModel : ViewModel() {

    val assessmentInstallStatus: MutableLiveData<Int> =
        MutableLiveData(-1)
    val accidentInstallStatus: MutableLiveData<Int> =
        MutableLiveData(-1)

    val busStopInstallStatus: MutableLiveData<Int> =
        MutableLiveData(-1)

    val assetTrackingInstallStatus: MutableLiveData<Int> =
        MutableLiveData(-1)

    val eLearningInstallStatus: MutableLiveData<Int> =
        MutableLiveData(-1)



    fun downloadBusStopFile(
        url: String, mProgressObserver: Observer<Progress>,
        mCancelListener: OnCancelListener, mDownloadListener: OnDownloadListener, filename: String
    ) {
        PRDownloader.download(
            url,
            Constants.getStorageDirectory()?.absolutePath, filename
        )
            .build()
            .setOnProgressListener { progress -> mProgressObserver.onChanged(progress) }
            .setOnCancelListener(mCancelListener)
            .start(mDownloadListener)


    }

}
