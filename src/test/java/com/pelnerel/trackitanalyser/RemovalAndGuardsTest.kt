/*
 * Robolectric tests of removing outdated modules, of the guards a tap passes first, and of the
 * offer to remove this app once every module is current. Removals go through ACTION_DELETE screens
 * started for a result; the test feeds back RESULT_OK after deleting the package and expects the
 * row to reset.
 */
package com.pelnerel.trackitanalyser

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemovalAndGuardsTest {

    /**
     * Takes the next screen started for a result, checks that it asks to delete the package with
     * the expected request code, and returns its intent so the result can be delivered.
     */
    private fun assertRemovalAsked(activity: MainActivity, packageName: String, requestCode: Int): Intent {
        val forResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(requestCode, forResult.requestCode)
        assertEquals(Intent.ACTION_DELETE, forResult.intent.action)
        assertEquals("package:$packageName", forResult.intent.dataString)
        return forResult.intent
    }

    @Test
    fun removesOutdatedModulesAndSetsTheirRowsUpAgain() {
        allowTaps()
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Old package names such as com.busstop and com.pelnerel_learning share rows with current
        // names; the request code picks the row: 1012 bus stop, 1014 accident, 1018 eLearning.
        for ((packageName, version, requestCode) in listOf(Triple("com.busstop", 63, 1012),
                Triple("com.busstop.manage", 63, 1012), Triple("com.pelnerel.accident", 111, 1014),
                Triple("com.pelnerel_learning", 5, 1018), Triple("com.pelnerel.elearning", 31, 1018))) {
            installModule(packageName, version)
            val activity = startMain()
            val button = when (requestCode) {
                1012 -> activity.mMainBinding.uninstallBusStop
                1014 -> activity.mMainBinding.uninstallAccident
                else -> activity.mMainBinding.eLearningButton
            }
            assertRow(activity, button, "Uninstall", R.color.redColor)
            button.performClick()
            val intent = assertRemovalAsked(activity, packageName, requestCode)
            // The package is removed before RESULT_OK is delivered, since the row is expected to
            // read "Install" once the result comes back.
            packages.deletePackage(packageName)
            shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertRow(activity, button, "Install", R.color.yellowColor)
        }
    }

    @Test
    fun tapsAskForStoragePermissionFirst() {
        // Without grants, launching the screen alone already requests WRITE_EXTERNAL_STORAGE.
        val withoutPermission = startMain()
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(withoutPermission).lastRequestedPermission.requestedPermissions)

        allowTaps()
        val activity = startMain()
        assertNull(shadowOf(activity).lastRequestedPermission)
        // With only read access denied, a tap requests the write permission again and starts no
        // download.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.mMainBinding.uninstallBusStop.performClick()
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertFalse(activity.isBusStopDownloading)
    }

    @Test
    fun tapsAskForInstallsFromThisAppThroughTheUpdateAlert() {
        allowTaps()
        // Without permission to request installs, a tap shows the Update Alert instead of
        // downloading.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(false)
        val activity = startMain()
        activity.mMainBinding.assessmentButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Update Alert", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertFalse(activity.isAssessmentLoading)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val forResult = shadowOf(activity).nextStartedActivityForResult
        // The settings screen is started with request code 2 and this app's own package.
        assertEquals(2, forResult.requestCode)
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, forResult.intent.action)
        assertEquals("package:com.pelnerel.trackitanalyser", forResult.intent.dataString)
    }

    /**
     * These versions count as current; the loop in anOldModuleIsNamedInsteadOfTheOffer calls this
     * again to undo each outdated install.
     */
    private fun installCurrentModules() {
        installModule("com.pelnerel.trackitassessment", 1045)
        installModule("com.pelnerel.accident", 112)
        installModule("com.busstop.manage", 64)
        installModule("com.pelnerel.checkinout", 21)
        installModule("com.pelnerel.elearning", 32)
    }

    /**
     * Checks that the latest dialog is still showing and has the removal offer's title and
     * message.
     */
    private fun removalOffer(activity: MainActivity): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.appInstallTitle),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(activity.getString(R.string.signedAppMessage),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return dialog
    }

    @Test
    fun offersToRemoveThisAppOnceEveryModuleIsCurrent() {
        allowTaps()
        installCurrentModules()
        val activity = startMain()
        removalOffer(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Removing this app uses a plain start, not one for a result.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, intent.action)
        assertEquals("package:com.pelnerel.trackitanalyser", intent.dataString)

        val again = startMain()
        val dialog = removalOffer(again)
        // Declining closes the dialog and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun anOldModuleIsNamedInsteadOfTheOffer() {
        installCurrentModules()
        for ((packageName, version, toast) in listOf(
                Triple("com.pelnerel.checkinout", 20, "Asset tracking is not updated."),
                Triple("com.pelnerel.elearning", 31, "eLearning is not updated."),
                Triple("com.pelnerel.accident", 111, "Accident Reporting is not updated."))) {
            // Installing the same package again replaces its version, so exactly one module is
            // outdated on each pass.
            installModule(packageName, version)
            startMain()
            // The latest dialog stays null because no pass shows the offer.
            assertNull(ShadowDialog.getLatestDialog())
            assertTrue(ShadowToast.showedToast(toast))
            // The bus module stays current throughout, so it is never named.
            assertFalse(ShadowToast.showedToast("Manage Asset is not updated."))
            installCurrentModules()
        }
    }
}
