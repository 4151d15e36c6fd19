/*
 * Tests that each row's button text and colour follow the installed version of its module, on all
 * three screen sizes. installModule, startMain and assertRow are shared with the other test files:
 * one sets up the package manager, one launches the screen, one checks a row.
 */
package com.pelnerel.trackitanalyser

import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.Button
import androidx.core.content.ContextCompat
import com.pelnerel.trackitanalyser.databinding.ActivityMainBindingImpl
import com.pelnerel.trackitanalyser.databinding.ActivityMainBindingLargeImpl
import com.pelnerel.trackitanalyser.databinding.ActivityMainBindingXLargeImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Installs a module package of the given version in Robolectric's package manager. */
fun installModule(packageName: String, version: Int) {
    // Adds the package to Robolectric's package manager, so MainActivity finds it when it looks
    // the package up by name.
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().also {
        it.packageName = packageName
        @Suppress("DEPRECATION")
        it.versionCode = version
    })
}

/** Starts MainActivity as the launcher does and lets the model's colours reach the buttons. */
fun startMain(): MainActivity {
    // setup() runs the activity through create, start and resume, and idling then runs the work it
    // posted, so the buttons show their colours before any assertion.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

fun assertRow(activity: MainActivity, button: Button, text: String, color: Int) {
    assertEquals(text, button.text.toString())
    // The button's background has to be a ColorDrawable; any other drawable makes this cast throw.
    assertEquals(ContextCompat.getColor(activity, color), (button.background as ColorDrawable).color)
}

@RunWith(RobolectricTestRunner::class)
class ModuleRowsTest {

    @Test
    fun startShowsMissingOutdatedAndCurrentModules() {
        // Version 64 of the bus module and 32 of eLearning count as current, while checkinout 20
        // and accidentform 3 leave their rows asking for removal, and assessment is not installed
        // at all.
        installModule("com.busstop.manage", 64)
        installModule("com.pelnerel.checkinout", 20)
        installModule("com.example.softobiz.accidentform", 3)
        installModule("com.pelnerel.elearning", 32)
        val activity = startMain()
        val binding = activity.mMainBinding
        // With the default qualifiers the base layout is inflated, so the mapper builds
        // ActivityMainBindingImpl.
        assertTrue(binding is ActivityMainBindingImpl)
        assertRow(activity, binding.uninstallBusStop, "Already installed", R.color.greenColor)
        assertEquals("Manage Asset\nVersion-64", binding.busAppName.text.toString())
        assertRow(activity, binding.eLearningButton, "Already installed", R.color.greenColor)
        assertEquals("eLearning\nVersion-32", binding.eLearningText.text.toString())
        assertRow(activity, binding.uninstallAssetTracking, "Uninstall", R.color.redColor)
        assertRow(activity, binding.uninstallAccident, "Uninstall", R.color.redColor)
        assertRow(activity, binding.assessmentButton, "Install", R.color.yellowColor)
    }

    @Test
    fun largeAndXLargeScreensUseTheirOwnBindings() {
        installModule("com.pelnerel.trackitassessment", 1045)
        for ((qualifier, binding) in listOf("large" to ActivityMainBindingLargeImpl::class.java,
                "xlarge" to ActivityMainBindingXLargeImpl::class.java)) {
            // The qualifier decides which layout folder is inflated and, through its root tag,
            // which binding the mapper builds.
            RuntimeEnvironment.setQualifiers(qualifier)
            val activity = startMain()
            assertEquals(binding, activity.mMainBinding.javaClass)
            // Assessment version 1045 counts as current, while the bus module is missing on this
            // run, so its row offers Install.
            assertRow(activity, activity.mMainBinding.assessmentButton, "Already installed", R.color.greenColor)
            assertRow(activity, activity.mMainBinding.uninstallBusStop, "Install", R.color.yellowColor)
        }
    }
}
