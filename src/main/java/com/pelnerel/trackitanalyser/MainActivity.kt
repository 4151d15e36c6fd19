/*
 * Shows the install state of five companion apps and installs, replaces or removes them on demand.
 * For each app it asks the package manager whether a package is present and meets a minimum
 * version code, then posts a red, yellow or green colour to a MainViewModel LiveData. A click
 * handler either launches the system uninstaller for an outdated or legacy package, or downloads
 * the APK through MainViewModel.downloadFile and hands the file to the package installer. Five
 * shared loading flags let only one download start at a time. onActivityResult maps each request
 * code back to the matching setup method, so a row is redrawn once the installer or uninstaller
 * returns.
 */
package com.pelnerel.trackitanalyser

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.pelnerel.trackitanalyser.databinding.ActivityMainBinding
import java.io.File

/**
 *   Main class is used to check the signed application or module is install or not, if not then download from the server and download the apk file.
 *
 **/
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any setup method runs, and every setup and click method reads
     * views from it, so none of them may be called earlier.
     */
    lateinit var mMainBinding :ActivityMainBinding
    /**
     * ViewModelProvider scopes the model to this activity, so the same instance, with its LiveData
     * colours, is returned after a configuration change; the lazy delegate creates it on first use
     * in onCreate.
     */
    val mMainViewModel:MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java)  }
    /**
     * Each of these five flags is set true just before its download starts and back to false on
     * completion, error or cancel; every click handler reads all five, so a second download is
     * refused while any one is running.
     */
    var isAssetTrackingLoading = false
    var isElearningLoading = false
    var isAccidentAppLoading = false
    var isBusStopDownloading = false
    var isAssessmentLoading = false



    /**
     * The order matters: the binding and its lifecycle owner must exist before the setup methods
     * post colours, or the layout would not observe the LiveData values they post.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMainBinding  = DataBindingUtil.setContentView(this,R.layout.activity_main)
        mMainBinding.lifecycleOwner = this
        mMainBinding.model = mMainViewModel
        // Each setup call reads the current package state, so the rows show the right colour and
        // button text on first draw, before any click.
        busStopSetUp()
        accidentButtonSetUp()
        assetTrackingButtonSetUp()
        eLearningButtonSetUp()
        assessmentButtonSetUp()
        // Runs after the five setup calls and repeats the version checks independently; it only
        // shows its dialog when every companion app is already current.
        showUninstallDialog()
    }


    /**
     * Runs on every return to the foreground, including after the system permission prompt closes,
     * so the request keeps reappearing until the permission check passes.
     */
    override fun onResume() {
        super.onResume()
        if(!checkCompletePermissions()){
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),0)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?):Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     *  busStopSetUp() method is used for set up the application and module according to their present status.
     *
     */
    fun busStopSetUp() {
        // Three outcomes. The package is present with version code at least 64: green, "already
        // installed" and the name with its version. Present but below 64: red with an uninstall
        // label. Absent: yellow with an install label. For example, version code 63 falls into the
        // red branch. The older package name is checked first, so if both are present only that
        // one decides the row.
        if(Constants.isPackageInstalled("com.busstop",mMainBinding.uninstallBusStop.context.packageManager)){
            val versionCode: Int = Constants.getPackageVersion("com.busstop", mMainBinding.uninstallBusStop.context.packageManager)
            if (versionCode >= 64) {
                //Correct version is install
                mMainBinding.busStopProgress.visibility = View.INVISIBLE
                mMainBinding.uninstallBusStop.text = getString(R.string.alreadyInstalled)
                // Builds a two-line label, e.g. the app name, then "Version-64" on the next line.
                val appName= getString(R.string.manageAsset) + "\n" + "Version-" + versionCode
                mMainBinding.busAppName.text = appName
                // postValue queues the colour onto the main thread; the layout picks it up through
                // the binding's lifecycle owner and model.
                mMainViewModel.getBusStopInstallStatus().postValue(ContextCompat.getColor(this,
                    R.color.greenColor))


            } else {//Older Version is install. must uninstall this old version
                mMainBinding.busStopProgress.visibility = View.INVISIBLE
                mMainBinding.uninstallBusStop.text = getString(R.string.uninstall)
                mMainViewModel.getBusStopInstallStatus().postValue(ContextCompat.getColor(this,
                    R.color.redColor))
            }
        }else if(Constants.isPackageInstalled("com.busstop.manage", mMainBinding.uninstallBusStop.context.packageManager)){
            val versionCode: Int = Constants.getPackageVersion("com.busstop.manage", mMainBinding.uninstallBusStop.context.packageManager)
            if (versionCode >= 64) {
                //Correct version is install
                mMainBinding.busStopProgress.visibility = View.INVISIBLE
                mMainBinding.uninstallBusStop.text = getString(R.string.alreadyInstalled)
                val appName = getString(R.string.manageAsset) + "\n" + "Version-" + versionCode
                mMainBinding.busAppName.text = appName
                mMainViewModel.getBusStopInstallStatus().postValue(
                    ContextCompat.getColor(this,
                        R.color.greenColor
                    )
                )
            } else {//Older Version is install. must uninstall this old version
                mMainBinding.busStopProgress.visibility = View.INVISIBLE
                mMainBinding.uninstallBusStop.text = getString(R.string.uninstall)
                mMainViewModel.getBusStopInstallStatus().postValue(ContextCompat.getColor(this,
                    R.color.redColor))
            }
        }else{
            // The progress bar's visibility is left untouched here, so a bar shown by a running
            // download stays visible while the row reads "install".
            mMainBinding.uninstallBusStop.text = getString(R.string.install)
            mMainViewModel.getBusStopInstallStatus().postValue(ContextCompat.getColor(this,
                R.color.yellowColor))
        }
    }

    /**
     *  accidentButtonSetUp() method is used for set up the application and module according to their present status.
     *
     */
    fun accidentButtonSetUp() {
        // The legacy package is marked red for uninstall at any version; only the newer package is
        // compared against the minimum of 112, e.g. 111 gives red and 112 gives green.
        if(Constants.isPackageInstalled("com.example.softobiz.accidentform",mMainBinding.uninstallAccident.context.packageManager)){
            mMainBinding.accidentProgress.visibility = View.INVISIBLE
            mMainBinding.uninstallAccident.text = getString(R.string.uninstall)
            mMainViewModel.getAccidentInstallStatus().postValue(ContextCompat.getColor(this,R.color.redColor))
        }else if(Constants.isPackageInstalled("com.pelnerel.accident",mMainBinding.uninstallAccident.context.packageManager)){
            val versionCode: Int = Constants.getPackageVersion("com.pelnerel.accident", mMainBinding.uninstallAccident.context.packageManager)
            if (versionCode >= 112) {
                //Correct version is install
                mMainBinding.accidentProgress.visibility = View.INVISIBLE
                mMainBinding.uninstallAccident.text = getString(R.string.alreadyInstalled)
                val appName= getString(R.string.accidentText) + "\n" + "Version-" + versionCode
                mMainBinding.accidentIcon.text = appName
                mMainViewModel.getAccidentInstallStatus().postValue(
                    ContextCompat.getColor(this,
                        R.color.greenColor))
            } else {//Older Version is install. must uninstall this old version
                mMainBinding.accidentProgress.visibility = View.INVISIBLE
                mMainBinding.uninstallAccident.text = getString(R.string.uninstall)
                mMainViewModel.getAccidentInstallStatus().postValue(ContextCompat.getColor(this,R.color.redColor))
            }
        }else{
            mMainBinding.uninstallAccident.text = getString(R.string.install)
            mMainViewModel.getAccidentInstallStatus().postValue(ContextCompat.getColor(this,
                R.color.yellowColor))
        }
    }

    /**
     *  assetTrackingButtonSetUp() method is used for set up the application and module according to their present status.
     *
     */
    fun assetTrackingButtonSetUp() {
        // Same three-state rule with a minimum version code of 21; there is no legacy package name
        // for this app.
        if(Constants.isPackageInstalled("com.pelnerel.checkinout",mMainBinding.uninstallBusStop.context.packageManager)){
            val versionCode: Int = Constants.getPackageVersion("com.pelnerel.checkinout", mMainBinding.uninstallBusStop.context.packageManager)
            if (versionCode >= 21) {
                //Correct version is install
                mMainBinding.assetTrackingProgress.visibility = View.INVISIBLE
                mMainBinding.uninstallAssetTracking.text = getString(R.string.alreadyInstalled)
                val appName= getString(R.string.assetTrackingText) + "\n" + "Version-" + versionCode
                mMainBinding.assetTrackingText.text = appName
                mMainViewModel.getAssetTrackingInstallStatus().postValue(
                    ContextCompat.getColor(this,
                        R.color.greenColor))
            } else {//Older Version is install. must uninstall this old version
                mMainBinding.assetTrackingProgress.visibility = View.INVISIBLE
                mMainBinding.uninstallAssetTracking.text = getString(R.string.uninstall)
                mMainViewModel.getAssetTrackingInstallStatus().postValue(
                    ContextCompat.getColor(this,
                        R.color.redColor
                    )
                )
            }
        }else{
            mMainBinding.uninstallAssetTracking.text = getString(R.string.install)
            mMainViewModel.getAssetTrackingInstallStatus().postValue(ContextCompat.getColor(this,
                R.color.yellowColor))
        }
    }

    /**
     *  eLearningButtonSetUp() method is used for set up the application and module according to their present status.
     *
     */
    fun eLearningButtonSetUp() {
        // As with the accident row, the legacy package is always marked for uninstall, and the
        // newer package must reach version code 32 to turn green.
        if(Constants.isPackageInstalled("com.pelnerel_learning",mMainBinding.eLearningButton.context.packageManager)){
            mMainBinding.eLearningProgress.visibility = View.INVISIBLE
            mMainBinding.eLearningButton.text = getString(R.string.uninstall)
            mMainViewModel.getELearningInstallStatus().postValue(ContextCompat.getColor(this, R.color.redColor))
        }else if(Constants.isPackageInstalled("com.pelnerel.elearning",mMainBinding.eLearningButton.context.packageManager)){
            val versionCode: Int = Constants.getPackageVersion("com.pelnerel.elearning", mMainBinding.eLearningButton.context.packageManager)
            if (versionCode >= 32) {
                //Correct version is install
                mMainBinding.eLearningProgress.visibility = View.INVISIBLE
                mMainBinding.eLearningButton.text = getString(R.string.alreadyInstalled)
                val appName= getString(R.string.eLearningText) + "\n" + "Version-" + versionCode
                mMainBinding.eLearningText.text = appName
                mMainViewModel.getELearningInstallStatus().postValue(
                    ContextCompat.getColor(this,
                        R.color.greenColor))
            } else {//Older Version is install. must uninstall this old version
                mMainBinding.eLearningProgress.visibility = View.INVISIBLE
                mMainBinding.eLearningButton.text = getString(R.string.uninstall)
                mMainViewModel.getELearningInstallStatus().postValue(ContextCompat.getColor(this, R.color.redColor))
            }
        }else{
            mMainBinding.eLearningButton.text = getString(R.string.install)
            mMainViewModel.getELearningInstallStatus().postValue(ContextCompat.getColor(this,
                R.color.yellowColor))
        }
    }

    /**
     *  assessmentButtonSetUp() method is used for set up the application and module according to their present status.
     *
     */
    fun assessmentButtonSetUp() {
        // The minimum here is 1045, so version code 1044 shows red and an uninstall label, while
        // 1045 shows green with "Version-1045".
        if(Constants.isPackageInstalled("com.pelnerel.trackitassessment",mMainBinding.assessmentButton.context.packageManager)){
            val versionCode: Int = Constants.getPackageVersion("com.pelnerel.trackitassessment", mMainBinding.assessmentButton.context.packageManager)
            if (versionCode >= 1045) {
                //Correct version is install
                mMainBinding.assessmentProgress.visibility = View.INVISIBLE
                mMainBinding.assessmentButton.text = getString(R.string.alreadyInstalled)
                val appName= getString(R.string.pelneRelAssessment) + "\n" + "Version-" + versionCode
                mMainBinding.assessmentText.text = appName
                mMainViewModel.getAssessmentInstallStatus().postValue(
                    ContextCompat.getColor(this,
                        R.color.greenColor))
            } else {//Older Version is install. must uninstall this old version
                mMainBinding.assessmentProgress.visibility = View.INVISIBLE
                mMainBinding.assessmentButton.text = getString(R.string.uninstall)
                mMainViewModel.getAssessmentInstallStatus().postValue(
                    ContextCompat.getColor(this,
                        R.color.redColor
                    )
                )
            }
        }else{
            mMainBinding.assessmentButton.text = getString(R.string.install)
            mMainViewModel.getAssessmentInstallStatus().postValue(ContextCompat.getColor(this,
                R.color.yellowColor))
        }
    }


    /**
     *  setOnBusStopClick() method is used for check module is install or not, if not then download from the server and download the apk file.
     *
     *  @param v
     */
    fun setOnBusStopClick(v: View) {
        // The gates run in a fixed order: storage permission, then the install-unknown-apps
        // permission, then this row's own download flag, then the other four flags; each gate
        // returns or shows a message before any package or network work starts.
        if(!checkCompletePermissions()){
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),0)
            return
        }else if(isPackageInstallationSettingRequired()){
            showInstallationDialog()
            return
        }else if(isBusStopDownloading){
            Toast.makeText(this, "Downloading...", Toast.LENGTH_LONG).show()
            return
        }else if(!isElearningLoading && !isAssetTrackingLoading && !isAccidentAppLoading && !isAssessmentLoading){
            if(Constants.isPackageInstalled("com.busstop",v.context.packageManager)){
                // An installed package at or above version 64 gets no action at all from this
                // click; only an outdated one triggers the uninstaller.
                if (Constants.getPackageVersion("com.busstop", mMainBinding.uninstallBusStop.context.packageManager) < 64)
                {
                    val intent = Intent(Intent.ACTION_DELETE).apply {
                        data = Uri.parse("package:com.busstop")
                        // EXTRA_RETURN_RESULT makes the uninstaller report back, so
                        // onActivityResult receives BUS_STOP_UNINSTALL and redraws the row.
                        putExtra(Intent.EXTRA_RETURN_RESULT, true)
                    }
                    startActivityForResult(intent,Constants.BUS_STOP_UNINSTALL)
                }
            }else if(Constants.isPackageInstalled("com.busstop.manage",v.context.packageManager)){
                Log.e("Latest App","Installed")
                if (Constants.getPackageVersion("com.busstop.manage", v.context.packageManager) < 64)
                {
                    val intent = Intent(Intent.ACTION_DELETE).apply {
                        data = Uri.parse("package:com.busstop.manage")
                        putExtra(Intent.EXTRA_RETURN_RESULT, true)
                    }
                    startActivityForResult(intent,Constants.BUS_STOP_UNINSTALL)
                }
            }else{
                // A download is attempted only when neither package name is installed.
                val isNetworkAvailable: Boolean =  Constants.verifyAvailableNetwork(this)
                if(isNetworkAvailable){
                    val mObserver = Observer<Progress> {
                        // Long arithmetic keeps currentBytes * 100 from overflowing on large
                        // files; e.g. 2,500,000 of 10,000,000 bytes gives 25, which matches the
                        // bar maximum of 100 set below.
                        val progressPercent: Long = it.currentBytes * 100 / it.totalBytes
                        mMainBinding.busStopProgress.progress = progressPercent.toInt()
                    }
                    // Inside this lambda, this is the activity, since a Kotlin lambda does not
                    // rebind this; the object expression below needs this@MainActivity instead.
                    val mCancelListener=  OnCancelListener {
                      isBusStopDownloading = false
                        Toast.makeText( this,"Downloading cancel",Toast.LENGTH_LONG).show()
                    }

                    val mListener = object : OnDownloadListener{
                        override fun onDownloadComplete() {
                            isBusStopDownloading = false
                            // This file name must equal the last argument passed to downloadFile
                            // below, or installPackage receives a missing file and shows its
                            // failure toast.
                            val mFile = File(Constants.storageDirectory,"BusStop.apk")
                            installPackage(mFile, Constants.BUS_STOP_INSTALL)
                        }

                        override fun onError(error: com.downloader.Error) {
                            isBusStopDownloading = false
                            Toast.makeText( this@MainActivity, error.serverErrorMessage,Toast.LENGTH_LONG).show()
                        }
                    }
                    // The flag is set true before downloadFile is called, so a second tap during
                    // the request already sees the download as running.
                    mMainBinding.busStopProgress.max = 100
                    isBusStopDownloading = true
                    mMainBinding.busStopProgress.visibility = View.VISIBLE
                    // Passes the progress observer, the cancel and completion listeners and the
                    // file name to the view model; the listeners clear the flag on every end state
                    // so the row can be tapped again.
                    mMainViewModel.downloadFile("https://downloads.vendor.example/ManageAssets_Signed.apk",mObserver,mCancelListener,mListener, "BusStop.apk")
                }else if(!isNetworkAvailable){
                    Toast.makeText( this,"please check your network settings.",Toast.LENGTH_LONG).show()
                }
            }
        }else{
            Toast.makeText(this,getString(R.string.pleaseWaitDownload),Toast.LENGTH_LONG).show()
        }
    }

    /**
     *  setOnAccidentClick() method is used for check module is install or not, if not then download from the server and download the apk file.
     *
     *  @param v
     */
    fun setOnAccidentClick(v: View) {
        if(!checkCompletePermissions()){
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),0)
            return
        }else if(isPackageInstallationSettingRequired()){
            showInstallationDialog()
            return
        }else if(isAccidentAppLoading){
            Toast.makeText(this, "Downloading...", Toast.LENGTH_LONG).show()
            return
        }else if(!isElearningLoading && !isAssetTrackingLoading && !isBusStopDownloading && !isAssessmentLoading){
            // A legacy package present at any version goes straight to the uninstaller; once it is
            // gone, the next tap reaches the download branch.
            if(Constants.isPackageInstalled("com.example.softobiz.accidentform",v.context.packageManager)){
                val intent = Intent(Intent.ACTION_DELETE).apply {
                    data = Uri.parse("package:com.example.softobiz.accidentform")
                    putExtra(Intent.EXTRA_RETURN_RESULT, true)
                }
                startActivityForResult(intent,Constants.APP_ACCIDENT_UNINSTALL)
            }else if(Constants.isPackageInstalled("com.pelnerel.accident",v.context.packageManager)){
                println("New app installed")
                // The newer package is uninstalled only when its version code is below 112; a
                // current install leaves the click with no effect.
                if (Constants.getPackageVersion("com.pelnerel.accident", v.context.packageManager) < 112)
                {
                    val intent = Intent(Intent.ACTION_DELETE).apply {
                        data = Uri.parse("package:com.pelnerel.accident")
                        putExtra(Intent.EXTRA_RETURN_RESULT, true)
                    }
                    startActivityForResult(intent,Constants.APP_ACCIDENT_UNINSTALL)
                }
            }else{
                val isNetworkAvailable: Boolean =  Constants.verifyAvailableNetwork(this)
                if(isNetworkAvailable){
                    val mObserver = Observer<Progress> {
                        // Same percentage rule as the other rows: bytes done times 100 over total
                        // bytes, shown on a bar whose maximum is 100.
                        val progressPercent: Long = it.currentBytes * 100 / it.totalBytes
                        mMainBinding.accidentProgress.progress = progressPercent.toInt()
                    }
                    val mCancelListener=  OnCancelListener {
                       isAccidentAppLoading= false
                        Toast.makeText( this,"Downloading cancel",Toast.LENGTH_LONG).show()
                    }

                    val mListener = object :OnDownloadListener{
                        override fun onDownloadComplete() {
                            isAccidentAppLoading= false
                            // Must match the "Accident.apk" name given to downloadFile below.
                            val mFile = File(Constants.storageDirectory,"Accident.apk")
                            installPackage(mFile, Constants.APP_ACCIDENT_INSTALL)
                        }

                        override fun onError(error: com.downloader.Error) {
                            isAccidentAppLoading= false
                            Toast.makeText( this@MainActivity, error.serverErrorMessage,Toast.LENGTH_LONG).show()
                        }
                    }
                    mMainBinding.accidentProgress.max = 100
                    // The flag is raised before the request so that all five click handlers refuse
                    // to start another download meanwhile.
                    isAccidentAppLoading = true
                    mMainBinding.accidentProgress.visibility = View.VISIBLE
                    mMainViewModel.downloadFile("https://downloads.vendor.example/Accident_signed.apk",mObserver,mCancelListener,mListener, "Accident.apk")
                }else if(!isNetworkAvailable){
                    Toast.makeText( this,"please check your network settings.",Toast.LENGTH_LONG).show()
                }
            }
        }else{
            Toast.makeText(this,getString(R.string.pleaseWaitDownload),Toast.LENGTH_LONG).show()
        }
    }

    /**
     *  setOnAssetTrackingClick() method is used for check module is install or not, if not then download from the server and download the apk file.
     *
     *  @param v
     */
    fun setOnAssetTrackingClick(v: View) {
        if(!checkCompletePermissions()){
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),0)
            return
        }else if(isPackageInstallationSettingRequired()){
            showInstallationDialog()
            return
        }else if(isAssetTrackingLoading){
            Toast.makeText(this, "Downloading...", Toast.LENGTH_LONG).show()
            return
        }else if(!isElearningLoading && !isAccidentAppLoading && !isBusStopDownloading && !isAssessmentLoading){
            // Any install of this package at version code 21 or above makes the click do nothing;
            // below 21 it opens the uninstaller.
            if(Constants.isPackageInstalled("com.pelnerel.checkinout",v.context.packageManager)){
                if (Constants.getPackageVersion("com.pelnerel.checkinout", mMainBinding.uninstallBusStop.context.packageManager) < 21)
                {
                    val intent = Intent(Intent.ACTION_DELETE).apply {
                        data = Uri.parse("package:com.pelnerel.checkinout")
                        putExtra(Intent.EXTRA_RETURN_RESULT, true)
                    }
                    startActivityForResult(intent, Constants.APP_ASSET_TRACKING_UNINSTALL)
                }
            }else{
                val isNetworkAvailable: Boolean =  Constants.verifyAvailableNetwork(this)
                if(isNetworkAvailable){
                    val mObserver = Observer<Progress> {
                        val progressPercent: Long = it.currentBytes * 100 / it.totalBytes
                        mMainBinding.assetTrackingProgress.progress = progressPercent.toInt()
                    }
                    val mCancelListener=  OnCancelListener {
                        isAssetTrackingLoading = false
                        Toast.makeText( this,"Downloading cancel",Toast.LENGTH_LONG).show()
                    }

                    val mListener = object : OnDownloadListener{
                        override fun onDownloadComplete() {
                            isAssetTrackingLoading = false
                            // Must match the "Asset_Tracking_signed.apk" name given to
                            // downloadFile below.
                            val mFile = File(Constants.storageDirectory,"Asset_Tracking_signed.apk")
                            installPackage(mFile, Constants.APP_ASSET_TRACKING_INSTALL)
                        }

                        override fun onError(error: com.downloader.Error) {
                            isAssetTrackingLoading = false
                            Toast.makeText( this@MainActivity, error.serverErrorMessage,Toast.LENGTH_LONG).show()
                        }
                    }
                    mMainBinding.assetTrackingProgress.max = 100
                    // Raised before the request and cleared by whichever listener fires first at
                    // the end.
                    isAssetTrackingLoading = true
                    mMainBinding.assetTrackingProgress.visibility = View.VISIBLE
                    mMainViewModel.downloadFile("https://downloads.vendor.example/Asset-tracking_signed.apk",mObserver,mCancelListener,mListener, "Asset_Tracking_signed.apk")
                }else if(!isNetworkAvailable){
                    Toast.makeText( this,"please check your network settings.",Toast.LENGTH_LONG).show()
                }
            }
        }else{
            Toast.makeText(this,getString(R.string.pleaseWaitDownload),Toast.LENGTH_LONG).show()
        }
    }

    /**
     *  setOnLearningClick() method is used for check module is install or not, if not then download from the server and download the apk file.
     *
     *  @param v
     */
   fun setOnLearningClick(v: View) {
        if(!checkCompletePermissions()){
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),0)
            return
        }else if(isPackageInstallationSettingRequired()){
            showInstallationDialog()
            return
        }else if(isElearningLoading){
            Toast.makeText(this, "Downloading...", Toast.LENGTH_LONG).show()
            return
        }else if(!isAssessmentLoading && !isAccidentAppLoading && !isBusStopDownloading && !isAssetTrackingLoading){
            // The legacy package is removed whatever its version; the newer one only when its
            // version code is below 32.
            if(Constants.isPackageInstalled("com.pelnerel_learning",v.context.packageManager)){
                val intent = Intent(Intent.ACTION_DELETE).apply {
                    data = Uri.parse("package:com.pelnerel_learning")
                    putExtra(Intent.EXTRA_RETURN_RESULT, true)
                }
                startActivityForResult(intent,Constants.APP_E_LEARNING_UNINSTALL)
            }else if(Constants.isPackageInstalled("com.pelnerel.elearning",v.context.packageManager)){
                println("New App installed")
                if (Constants.getPackageVersion("com.pelnerel.elearning", v.context.packageManager) < 32)
                {
                    val intent = Intent(Intent.ACTION_DELETE).apply {
                        data = Uri.parse("package:com.pelnerel.elearning")
                        putExtra(Intent.EXTRA_RETURN_RESULT, true)
                    }
                    startActivityForResult(intent,Constants.APP_E_LEARNING_UNINSTALL)
                }
            }else{
                val isNetworkAvailable: Boolean =  Constants.verifyAvailableNetwork(this)
                if(isNetworkAvailable){
                    val mObserver = Observer<Progress> {
                        val progressPercent: Long = it.currentBytes * 100 / it.totalBytes
                        mMainBinding.eLearningProgress.progress = progressPercent.toInt()
                    }
                    val mCancelListener=  OnCancelListener {
                         isElearningLoading = false
                        Toast.makeText( this,"Downloading cancel",Toast.LENGTH_LONG).show()
                    }

                    val mListener = object : OnDownloadListener{
                        override fun onDownloadComplete() {
                            isElearningLoading = false
                            // Must match the "eLearning_signed.apk" name given to downloadFile
                            // below.
                            val mFile = File(Constants.storageDirectory,"eLearning_signed.apk")
                            installPackage(mFile, Constants.APP_E_LEARNING_INSTALL)
                        }

                        override fun onError(error: com.downloader.Error) {
                            isElearningLoading = false
                            Toast.makeText( this@MainActivity, error.serverErrorMessage,Toast.LENGTH_LONG).show()
                        }
                    }
                    mMainBinding.eLearningProgress.max = 100
                    // Raised before the request and cleared by the completion, error or cancel
                    // listener.
                    isElearningLoading = true
                    mMainBinding.eLearningProgress.visibility = View.VISIBLE
                    mMainViewModel.downloadFile("https://downloads.vendor.example/eLearning_signed.apk",mObserver,mCancelListener,mListener, "eLearning_signed.apk")
                }else if(!isNetworkAvailable){
                    Toast.makeText( this,"please check your network settings.",Toast.LENGTH_LONG).show()
                }
            }
        }else{
            Toast.makeText(this,getString(R.string.pleaseWaitDownload),Toast.LENGTH_LONG).show()
        }
    }

    /**
     *  setOnPelneRelAssessment() method is used for check module is install or not, if not then download from the server and download the apk file.
     *
     *  @param v
     */
    fun setOnPelneRelAssessment(v: View) {
        if(!checkCompletePermissions()){
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),0)
            return
        }else if(isPackageInstallationSettingRequired()){
            showInstallationDialog()
            return
        }else if(isAssessmentLoading){
            Toast.makeText(this, "Downloading...", Toast.LENGTH_LONG).show()
            return
        }else if(!isElearningLoading && !isAccidentAppLoading && !isBusStopDownloading && !isAssetTrackingLoading){
            if(Constants.isPackageInstalled("com.pelnerel.trackitassessment",v.context.packageManager)){
                // Below version code 1045 the uninstaller opens; at or above it this click does
                // nothing.
                if (Constants.getPackageVersion("com.pelnerel.trackitassessment", mMainBinding.assessmentButton.context.packageManager) < 1045)
                {
                    val intent = Intent(Intent.ACTION_DELETE).apply {
                        data = Uri.parse("package:com.pelnerel.trackitassessment")
                        putExtra(Intent.EXTRA_RETURN_RESULT, true)
                    }
                    startActivityForResult(intent, Constants.APP_ASSESSMENT_UNINSTALL)
                }
            }else{
                val isNetworkAvailable: Boolean =  Constants.verifyAvailableNetwork(this)
                if(isNetworkAvailable){
                    val mObserver = Observer<Progress> {
                        val progressPercent: Long = it.currentBytes * 100 / it.totalBytes
                        mMainBinding.assessmentProgress.progress = progressPercent.toInt()
                    }
                    val mCancelListener=  OnCancelListener {
                        isAssessmentLoading  = false
                        Toast.makeText( this,"Downloading cancel",Toast.LENGTH_LONG).show()
                    }

                    val mListener = object : OnDownloadListener{
                        override fun onDownloadComplete() {
                            isAssessmentLoading  = false
                            // Must match the "PelnerelAssessment_Signed.apk" name given to
                            // downloadFile below, including letter case.
                            val mFile = File(Constants.storageDirectory,"PelnerelAssessment_Signed.apk")
                            installPackage(mFile, Constants.APP_ASSESSMENT_INSTALL)
                        }

                        override fun onError(error: com.downloader.Error) {
                            isAssessmentLoading  = false
                            Toast.makeText( this@MainActivity, error.serverErrorMessage,Toast.LENGTH_LONG).show()
                        }
                    }
                    mMainBinding.assessmentProgress.max = 100
                    // Raised before the request so that no other row can start a download until
                    // this one ends.
                    isAssessmentLoading  = true
                    mMainBinding.assessmentProgress.visibility = View.VISIBLE
                    mMainViewModel.downloadFile("https://downloads.vendor.example/PelnerelAssessment_signed.apk",mObserver,mCancelListener,mListener, "PelnerelAssessment_Signed.apk")
                }else if(!isNetworkAvailable){
                    Toast.makeText( this,"please check your network settings.",Toast.LENGTH_LONG).show()
                }
            }
        }else{
            Toast.makeText(this,getString(R.string.pleaseWaitDownload),Toast.LENGTH_LONG).show()
        }
    }

    /**
     *  installPackage() method is used fro install the downloaded apk.
     *
     *  @param fileDownloadApk  -:  downloaded apk file.
     *  @param requestCode      -:  request code for launch activity.
     *
     */
    fun installPackage(fileDownloadApk:File, requestCode:Int) {
        try {
            var fileUrl:Uri?
            if(fileDownloadApk.length() > 0){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N on, a file URI passed to another app raises an exception, so
                    // a content URI from the FileProvider is used; the authority string must match
                    // the provider this app declares.
                    fileUrl = FileProvider.getUriForFile(this, "com.pelnerel.trackitanalyser.provider", fileDownloadApk)
                } else {
                    fileUrl = Uri.fromFile(fileDownloadApk)
                }
                // The data set in this constructor is replaced by setDataAndType two lines later,
                // so only the APK URI and its MIME type reach the installer.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(packageName))
                // Lets the installer read the content URI, which it could not open otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(fileUrl,"application/vnd.android.package-archive")
                // The request code comes from the caller, so onActivityResult can tell which row
                // to redraw when the installer returns.
                startActivityForResult(intent,requestCode)
            }else{
                val notFoundMessage = Toast.makeText(this, R.string.updateFailedPleaseTryAgain, Toast.LENGTH_LONG)
                notFoundMessage.setGravity(Gravity.CENTER,0,0)
                notFoundMessage.show()
            }
        } catch (e: Exception) {
            // Any failure here, such as the FileProvider rejecting a path outside its configured
            // roots, is only printed, so the user sees no message.
            e.printStackTrace()
        }
    }

    /**
     * resultCode is not consulted: each listed request code re-runs its setup method, so the row
     * reflects the real package state whether the user confirmed or backed out.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("FROM_UNINSTALL","" + requestCode)
        Log.e("resultCode","" + resultCode)
        // Codes not listed here, such as the one used by the unknown-sources settings screen, fall
        // through with no action; the user simply taps the row again.
        when (requestCode) {
            Constants.BUS_STOP_UNINSTALL -> {
                busStopSetUp()
            }
            Constants.APP_ACCIDENT_UNINSTALL -> {
               accidentButtonSetUp()
            }
            Constants.APP_ASSET_TRACKING_UNINSTALL -> {
               assetTrackingButtonSetUp()
            }
            Constants.APP_E_LEARNING_UNINSTALL -> {
                eLearningButtonSetUp()
            }
            Constants.APP_ASSESSMENT_UNINSTALL -> {
                assessmentButtonSetUp()
            }
            Constants.BUS_STOP_INSTALL -> {
                busStopSetUp()
            }
            Constants.APP_ACCIDENT_INSTALL -> {
                accidentButtonSetUp()
            }
            Constants.APP_ASSESSMENT_INSTALL -> {
                assessmentButtonSetUp()
            }
            Constants.APP_ASSET_TRACKING_INSTALL -> {
                assetTrackingButtonSetUp()
            }
            Constants.APP_E_LEARNING_INSTALL -> {
                eLearningButtonSetUp()
            }
        }
    }

    /*
          * Check required permissions.
       */
    fun checkCompletePermissions(): Boolean {
        // Both read and write storage permission must be granted; missing either one makes every
        // click handler stop at its first gate.
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED  && ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /*
    *      destroyed all downloading process.
    */
    override fun onDestroy() {
        // onDestroy also runs on configuration changes, so downloader work is shut down then too,
        // and the new instance starts with all five loading flags false.
        PRDownloader.shutDown()
        super.onDestroy()
    }

    fun showUninstallDialog() {
        // Each flag ends true only when its app is installed at or above the version the matching
        // setup method requires.
        var isAssessmentAvail = false
        var isAccidentAvail = false
        var isManageAssetAvail = false
        var isAssetTrackingAvail = false
        var iseLearningAvail = false
        val alertDialog: AlertDialog
        // Unlike the setup methods, these checks look only at the newer package names, so a legacy
        // install never counts as current here.
        if(Constants.isPackageInstalled("com.pelnerel.trackitassessment",mMainBinding.uninstallBusStop.context.packageManager)){
            val versionCode: Int = Constants.getPackageVersion("com.pelnerel.trackitassessment", mMainBinding.uninstallBusStop.context.packageManager)
            if (versionCode >= 1045) {
                isAssessmentAvail = true
            } else {//Older Version is install. must uninstall this old version
                Toast.makeText( this,"Pelnerel Assessment is not updated.",Toast.LENGTH_LONG).show()
                isAssessmentAvail = false
            }
        }else{
            // A missing package and an outdated one produce the same message, so up to five toasts
            // can be queued at launch.
            Toast.makeText( this,"Pelnerel Assessment is not updated.",Toast.LENGTH_LONG).show()
        }
        // The && short-circuits, so the version is read only when the package is present; e.g.
        // version code 112 sets the flag, 111 does not.
        if(Constants.isPackageInstalled("com.pelnerel.accident",mMainBinding.accidentIcon.context.packageManager)
            && Constants.getPackageVersion("com.pelnerel.accident", mMainBinding.accidentIcon.context.packageManager) >= 112){
            isAccidentAvail = true
        }else{
            isAccidentAvail = false
            Toast.makeText( this,"Accident Reporting is not updated.",Toast.LENGTH_LONG).show()
        }
        if(Constants.isPackageInstalled("com.busstop.manage",mMainBinding.busAppName.context.packageManager)){
            val versionCode: Int = Constants.getPackageVersion("com.busstop.manage", mMainBinding.busAppName.context.packageManager)
            if (versionCode >= 64) {
                //Correct version is install
                isManageAssetAvail = true
            } else {//Older Version is install. must uninstall this old version
                Toast.makeText( this,"Manage Asset is not updated.",Toast.LENGTH_LONG).show()
                isManageAssetAvail = false
            }
        }else{
            Toast.makeText( this,"Manage Asset is not updated.",Toast.LENGTH_LONG).show()
        }
        if(Constants.isPackageInstalled("com.pelnerel.checkinout",mMainBinding.assetTrackingText.context.packageManager)){
            val versionCode: Int = Constants.getPackageVersion("com.pelnerel.checkinout", mMainBinding.assetTrackingText.context.packageManager)
            if (versionCode >= 21) {
                //Correct version is install
                isAssetTrackingAvail = true
            } else {//Older Version is install. must uninstall this old version
                Toast.makeText( this,"Asset tracking is not updated.",Toast.LENGTH_LONG).show()
                isAssetTrackingAvail = false
            }
        }else{
            Toast.makeText( this,"Asset tracking is not updated.",Toast.LENGTH_LONG).show()
        }
        if(Constants.isPackageInstalled("com.pelnerel.elearning",mMainBinding.eLearningButton.context.packageManager)){
            // The threshold of 32 matches the one in eLearningButtonSetUp, so the row colour and
            // this flag agree.
            val versionCode: Int = Constants.getPackageVersion("com.pelnerel.elearning", mMainBinding.assetTrackingText.context.packageManager)
            if (versionCode >= 32) {
                //Correct version is install
                iseLearningAvail = true
            } else {//Older Version is install. must uninstall this old version
                Toast.makeText( this,"eLearning is not updated.",Toast.LENGTH_LONG).show()
                iseLearningAvail = false
            }
        }else{
            Toast.makeText( this,"eLearning is not updated.",Toast.LENGTH_LONG).show()
        }
        // Only when all five apps are current does the activity offer to remove itself, since it
        // has nothing left to install.
        if (isAssessmentAvail && isAccidentAvail && isManageAssetAvail && isAssetTrackingAvail && iseLearningAvail) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.appInstallTitle)
            builder.setMessage(R.string.signedAppMessage)
            builder.setIcon(android.R.drawable.ic_dialog_alert)
            builder.setPositiveButton("Yes") { _, _ ->
                val mIntent = Intent(Intent.ACTION_DELETE)
                // Targets this app's own package, so confirming opens the system uninstaller for
                // this activity's app.
                mIntent.data = Uri.parse("package:com.pelnerel.trackitanalyser")
                mIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
                startActivity(mIntent)
            }
            builder.setNegativeButton("Cancel", UninstallDismissListener)
            alertDialog = builder.create()
            // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick one
            // of the two buttons.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }


    /**
     * isPackageInstallationSettingRequired() method is used  for verify the installation setting is enabling or not.
     *
     */
    fun isPackageInstallationSettingRequired(): Boolean {
        // Before Android O, installing from unknown sources is a device-wide setting, not a
        // per-app permission, so this returns false there and the dialog is never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // True means this app may not yet launch the package installer, so the click handlers
            // show the settings dialog instead of downloading.
            return !this.packageManager.canRequestPackageInstalls()
        }
        return false
    }

    /**
     * showInstallationDialog() method is used for enable the settings to install the apk.
     *
     */
    fun showInstallationDialog() {
        // Shown only when the check above returned true, which only happens on Android O or later,
        // so the version test in the button handler always passes when it runs.
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Please allow the installation from the settings for the application update.")
            .setCancelable(false)
            .setTitle("Update Alert")
            .setNeutralButton("Settings") { dialog, id ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Opens the per-app unknown-sources screen for this package; on return nothing
                    // is refreshed, and the next click re-runs the check.
                    startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:com.pelnerel.trackitanalyser")), Constants.DIALOG_UNKNOWN_SOURCES_INSTALLATION)
                }
            }
        // Because setCancelable(false) is set on the builder, only the Settings button closes this
        // dialog.
        val dialog = builder.create()
        dialog.show()
    }




}
