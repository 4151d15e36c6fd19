/*
 * Robolectric tests of the download path in MainActivity: a tap on a row's button fetches an APK
 * from a local HTTPS server into external storage, shows progress and then asks the system to
 * install it. They also cover a missing file, an empty file, a tap while busy, leaving the screen
 * and having no network. The server starts once per class, and because the downloader reports back
 * on the main looper, each test pumps that looper through idleUntil.
 */
package com.pelnerel.trackitanalyser

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vendorserver.VendorDownloadServer
import java.io.File
import java.nio.file.Files

/** Runs the main looper until the condition holds, while the downloader works on its own thread. */
fun idleUntil(condition: () -> Boolean) {
    // A 20-second deadline keeps a stuck download from hanging the run.
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(5)
        // Robolectric queues posted main-thread work until idled, so without this the downloader's
        // progress and outcome callbacks would never run and the condition would never turn true.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Grants what the taps check before they act: the storage permissions and installs from this app. */
fun allowTaps() {
    val app = RuntimeEnvironment.getApplication()
    // Without these grants a tap asks for storage permission or shows the Update Alert instead of
    // downloading, as RemovalAndGuardsTest checks.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
}

@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    companion object {
        private lateinit var server: VendorDownloadServer
        /**
         * 200,000 patterned bytes take at least 25 reads of an 8192-byte buffer, so several
         * progress updates are posted, and a truncated or wrong file fails assertArrayEquals.
         */
        private val apk = ByteArray(200_000) { (it * 31).toByte() }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Three server cases: the bus stop row gets this APK, asset tracking gets an empty
            // file, and accident gets no file at all, so the server answers 404.
            val folder = Files.createTempDirectory("vendor")
            Files.write(folder.resolve("ManageAssets_Signed.apk"), apk)
            Files.write(folder.resolve("Asset-tracking_signed.apk"), ByteArray(0))
            server = VendorDownloadServer(folder)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun allow() {
        allowTaps()
        // FileProvider keeps its roots in a static cache, which would still hold an earlier
        // test's external storage folder.
        (FileProvider::class.java.getDeclaredField("sCache").also { it.isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun installsAMissingModule() {
        val activity = startMain()
        activity.mMainBinding.uninstallBusStop.performClick()
        val started = shadowOf(activity)
        // The install screen is started only after the whole file is written, so waiting for it
        // also waits for the download.
        idleUntil { started.peekNextStartedActivityForResult() != null }
        val forResult = started.nextStartedActivityForResult
        // The saved name differs from the served name: ManageAssets_Signed.apk is stored as
        // BusStop.apk.
        val file = File(Environment.getExternalStorageDirectory(), "Pelnerel Signed Apps/BusStop.apk")
        assertArrayEquals(apk, file.readBytes())
        assertEquals(100, activity.mMainBinding.busStopProgress.progress)
        assertEquals(1013, forResult.requestCode)
        assertEquals(Intent.ACTION_VIEW, forResult.intent.action)
        assertEquals("application/vnd.android.package-archive", forResult.intent.type)
        // The file reaches the installer as a FileProvider content URI, with the space of the
        // folder name encoded as %20.
        assertEquals("content://com.pelnerel.trackitanalyser.provider/external_files/Pelnerel%20Signed%20Apps/BusStop.apk",
            forResult.intent.dataString)

        // The package is installed before the result is delivered, since the row is expected to
        // show "Already installed" once the result comes back.
        installModule("com.busstop.manage", 64)
        started.receiveResult(forResult.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertRow(activity, activity.mMainBinding.uninstallBusStop, "Already installed", R.color.greenColor)
        assertEquals("Manage Asset\nVersion-64", activity.mMainBinding.busAppName.text.toString())
    }

    @Test
    fun failedAndEmptyDownloadsEndInToastsAndFreeTheRow() {
        val activity = startMain()
        activity.mMainBinding.uninstallAccident.performClick()
        idleUntil { !activity.isAccidentAppLoading }
        // The toast carries the server's status line, "404 Not Found".
        assertEquals("404 Not Found", ShadowToast.getTextOfLatestToast())
        activity.mMainBinding.uninstallAccident.performClick()
        // A second tap starts at once, showing that the failed download freed the row.
        assertTrue(activity.isAccidentAppLoading)
        idleUntil { !activity.isAccidentAppLoading }

        activity.mMainBinding.uninstallAssetTracking.performClick()
        idleUntil { !activity.isAssetTrackingLoading }
        // An empty file ends in the update-failed toast, and no install screen is started.
        assertEquals(activity.getString(R.string.updateFailedPleaseTryAgain), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun aTapWhileDownloadingIsTurnedAway() {
        val activity = startMain()
        activity.mMainBinding.uninstallBusStop.performClick()
        activity.mMainBinding.uninstallBusStop.performClick()
        // A second tap on the same row is refused while the first download runs.
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast())
        activity.mMainBinding.eLearningButton.performClick()
        // A tap on another row is refused too, and its loading flag stays false.
        assertEquals(activity.getString(R.string.pleaseWaitDownload), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isElearningLoading)
        // Waits for the bus stop download to end so its thread does not outlive the test.
        idleUntil { !activity.isBusStopDownloading }
    }

    @Test
    fun leavingTheScreenCancelsTheDownload() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.mMainBinding.uninstallBusStop.performClick()
        // Destroying the activity cancels the running download; the test then expects the cancel
        // toast and no install screen.
        controller.pause().stop().destroy()
        idleUntil { !activity.isBusStopDownloading }
        assertEquals("Downloading cancel", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun noNetworkMeansNoDownload() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network stands for no connection; the tap shows a toast and leaves the
        // progress bar invisible.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = startMain()
        activity.mMainBinding.assessmentButton.performClick()
        assertEquals("please check your network settings.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isAssessmentLoading)
        assertEquals(View.INVISIBLE, activity.mMainBinding.assessmentProgress.visibility)
    }
}
