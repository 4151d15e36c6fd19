/*
 * Abstract base of the three screen-size bindings of activity_main. It holds the id'd views of the
 * layout, each handed in once by a subclass constructor and kept final, plus the bound view model.
 * Subclasses supply setModel; getModel only reads mModel, which this class never writes, so what
 * it returns depends on the subclass.
 */
package com.pelnerel.trackitanalyser.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnerel.trackitanalyser.MainViewModel;

/**
 * The binding of the activity_main layout, which the data binding build would generate: the views
 * in alphabetical order and the model variable. One Impl serves each screen-size variant.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Each row of the screen uses a button, a progress bar and usually a label; the tests read the
     * button's text and background colour to learn a module's state.
     */
    public final TextView accidentIcon;
    public final ProgressBar accidentProgress;
    public final AppCompatButton assessmentButton;
    public final ProgressBar assessmentProgress;
    public final TextView assessmentText;
    public final ProgressBar assetTrackingProgress;
    public final TextView assetTrackingText;
    /**
     * The tests expect this label to show the bus module's name and installed version, e.g.
     * "Manage Asset\nVersion-64" once version 64 of com.busstop.manage is present.
     */
    public final TextView busAppName;
    public final ProgressBar busStopProgress;
    public final AppCompatButton eLearningButton;
    public final ProgressBar eLearningProgress;
    public final TextView eLearningText;
    public final AppCompatButton uninstallAccident;
    public final AppCompatButton uninstallAssetTracking;
    public final AppCompatButton uninstallBusStop;

    @Bindable
    protected MainViewModel mModel;

    /**
     * Many parameters share a type, so swapping two of them still compiles; each Impl has to pass
     * the views in exactly this order or a field will point at the wrong view.
     */
    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView accidentIcon, ProgressBar accidentProgress, AppCompatButton assessmentButton,
            ProgressBar assessmentProgress, TextView assessmentText, ProgressBar assetTrackingProgress,
            TextView assetTrackingText, TextView busAppName, ProgressBar busStopProgress,
            AppCompatButton eLearningButton, ProgressBar eLearningProgress, TextView eLearningText,
            AppCompatButton uninstallAccident, AppCompatButton uninstallAssetTracking,
            AppCompatButton uninstallBusStop) {
        // localFieldCount goes to ViewDataBinding, which uses it to size the set of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.accidentIcon = accidentIcon;
        this.accidentProgress = accidentProgress;
        this.assessmentButton = assessmentButton;
        this.assessmentProgress = assessmentProgress;
        this.assessmentText = assessmentText;
        this.assetTrackingProgress = assetTrackingProgress;
        this.assetTrackingText = assetTrackingText;
        this.busAppName = busAppName;
        this.busStopProgress = busStopProgress;
        this.eLearningButton = eLearningButton;
        this.eLearningProgress = eLearningProgress;
        this.eLearningText = eLearningText;
        this.uninstallAccident = uninstallAccident;
        this.uninstallAssetTracking = uninstallAssetTracking;
        this.uninstallBusStop = uninstallBusStop;
    }

    /**
     * Each variant Impl implements this, which is why the tests can use any of the three through
     * this type.
     */
    public abstract void setModel(MainViewModel model);

    public MainViewModel getModel() {
        return mModel;
    }
}
