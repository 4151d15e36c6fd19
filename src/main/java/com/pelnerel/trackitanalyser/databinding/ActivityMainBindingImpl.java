/*
 * Keeps five buttons of the main screen in step with a MainViewModel: the inflated view tree is
 * mapped into a 16-slot array, and five MutableLiveData<Integer> install statuses each drive one
 * button's background through CustomBinderAdapter.setBackColor. A long bit mask records what is
 * stale: setModel sets 0x20, a LiveData change reaches onFieldChange and sets that status's own
 * bit, and invalidateAll sets 0x40. executeBindings takes and clears the mask under the lock,
 * re-reads and re-observes only the affected LiveData, then updates only the affected buttons.
 * Every change path ends in requestRebind, which schedules that pass.
 */
package com.pelnerel.trackitanalyser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnerel.trackitanalyser.BR;
import com.pelnerel.trackitanalyser.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array for views found by id; slot 0 is the root
     * ScrollView and slots 1–5 are the bound buttons.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6–15 follow the root and the five buttons, so the count 16 given to mapBindings
        // must stay above the highest slot used here.
        sViewsWithIds.put(R.id.assessmentText, 6);
        sViewsWithIds.put(R.id.assessmentProgress, 7);
        sViewsWithIds.put(R.id.accidentIcon, 8);
        sViewsWithIds.put(R.id.accidentProgress, 9);
        sViewsWithIds.put(R.id.busAppName, 10);
        sViewsWithIds.put(R.id.busStopProgress, 11);
        sViewsWithIds.put(R.id.assetTrackingText, 12);
        sViewsWithIds.put(R.id.assetTrackingProgress, 13);
        sViewsWithIds.put(R.id.eLearningText, 14);
        sViewsWithIds.put(R.id.eLearningProgress, 15);
    }

    /**
     * Root view, held only so its tag can be cleared in the constructor.
     */
    private final ScrollView mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the mask with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 16-entry array by slot; the private constructor
        // then reads views out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching LiveData slots 0–4 used by
        // updateLiveDataRegistration and onFieldChange. The array entries are cast in the order of
        // the base class's constructor parameters, so changing slots here or in sViewsWithIds
        // assigns the wrong views.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[8]
                , (android.widget.ProgressBar) bindings[9]
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (android.widget.ProgressBar) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ProgressBar) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ProgressBar) bindings[11]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (android.widget.ProgressBar) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
        // Clears the tags that marked these views as bound, once they have been found.
        this.assessmentButton.setTag(null);
        this.eLearningButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.uninstallAccident.setTag(null);
        this.uninstallAssetTracking.setTag(null);
        this.uninstallBusStop.setTag(null);
        // Links this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind, because no model is set yet and every button still needs
        // a value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because each section mask in executeBindings
            // includes 0x40, so this one bit reruns all five sections.
            mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it at once, so several changes can share
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is accepted; any other id returns false so the caller can see this layout
        // has no such variable. A value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.pelnerel.trackitanalyser.MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(com.pelnerel.trackitanalyser.MainViewModel Model) {
        // Bit 0x20 is part of all five section masks, so a new model re-reads and re-observes
        // every status.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that the model variable changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so slot n sets bit 1 <<
        // n. A true result means a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelAssessmentInstallStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeModelBusStopInstallStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeModelAssetTrackingInstallStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeModelELearningInstallStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeModelAccidentInstallStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelAssessmentInstallStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelAssessmentInstallStatus, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBusStopInstallStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelBusStopInstallStatus, int fieldId) {
        // Same rule as the assessment handler, marking bit 0x2 for the bus stop status.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAssetTrackingInstallStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelAssetTrackingInstallStatus, int fieldId) {
        // Same rule, marking bit 0x4 for the asset tracking status.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelELearningInstallStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelELearningInstallStatus, int fieldId) {
        // Same rule, marking bit 0x8 for the e-learning status.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAccidentInstallStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelAccidentInstallStatus, int fieldId) {
        // Same rule, marking bit 0x10 for the accident status.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a setModel call from another thread mid-pass does not mix two models in
        // one pass.
        com.pelnerel.trackitanalyser.MainViewModel model = mModel;
        // These defaults matter when the model or a LiveData is null: safeUnbox then turns the
        // null Integer into 0, and 0 is what setBackColor receives.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelAssessmentInstallStatus = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelAssetTrackingInstallStatusGetValue = 0;
        java.lang.Integer modelAssetTrackingInstallStatusGetValue = null;
        java.lang.Integer modelAssessmentInstallStatusGetValue = null;
        java.lang.Integer modelELearningInstallStatusGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelBusStopInstallStatusGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelBusStopInstallStatus = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelAssessmentInstallStatusGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelAssetTrackingInstallStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelELearningInstallStatus = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelELearningInstallStatusGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelAccidentInstallStatus = null;
        java.lang.Integer modelBusStopInstallStatusGetValue = null;
        java.lang.Integer modelAccidentInstallStatusGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelAccidentInstallStatusGetValue = 0;

        // 0x7f covers all seven flag bits; with none set, no value is read and no button is
        // touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is invalidate (0x40), model (0x20) and the assessment LiveData (0x1). For
            // example, after only the bus stop LiveData changes, dirtyFlags is 0x2, so only the
            // 0x62 section and the uninstallBusStop update run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.assessmentInstallStatus
                        modelAssessmentInstallStatus = model.getAssessmentInstallStatus();
                    }
                    // Observes the current LiveData in slot 0 and drops any earlier one, which
                    // matters after the model is swapped. A null argument clears the slot when
                    // there is no model.
                    updateLiveDataRegistration(0, modelAssessmentInstallStatus);


                    if (modelAssessmentInstallStatus != null) {
                        // read model.assessmentInstallStatus.getValue()
                        modelAssessmentInstallStatusGetValue = modelAssessmentInstallStatus.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(model.assessmentInstallStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelAssessmentInstallStatusGetValue = ViewDataBinding.safeUnbox(modelAssessmentInstallStatusGetValue);
            }
            // 0x62 is invalidate, model and the bus stop LiveData (0x2), which is observed in slot
            // 1.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.busStopInstallStatus
                        modelBusStopInstallStatus = model.getBusStopInstallStatus();
                    }
                    updateLiveDataRegistration(1, modelBusStopInstallStatus);


                    if (modelBusStopInstallStatus != null) {
                        // read model.busStopInstallStatus.getValue()
                        modelBusStopInstallStatusGetValue = modelBusStopInstallStatus.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(model.busStopInstallStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelBusStopInstallStatusGetValue = ViewDataBinding.safeUnbox(modelBusStopInstallStatusGetValue);
            }
            // 0x64 is invalidate, model and the asset tracking LiveData (0x4), which is observed
            // in slot 2.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.assetTrackingInstallStatus
                        modelAssetTrackingInstallStatus = model.getAssetTrackingInstallStatus();
                    }
                    updateLiveDataRegistration(2, modelAssetTrackingInstallStatus);


                    if (modelAssetTrackingInstallStatus != null) {
                        // read model.assetTrackingInstallStatus.getValue()
                        modelAssetTrackingInstallStatusGetValue = modelAssetTrackingInstallStatus.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(model.assetTrackingInstallStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelAssetTrackingInstallStatusGetValue = ViewDataBinding.safeUnbox(modelAssetTrackingInstallStatusGetValue);
            }
            // 0x68 is invalidate, model and the e-learning LiveData (0x8), which is observed in
            // slot 3.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.ELearningInstallStatus
                        modelELearningInstallStatus = model.getELearningInstallStatus();
                    }
                    updateLiveDataRegistration(3, modelELearningInstallStatus);


                    if (modelELearningInstallStatus != null) {
                        // read model.ELearningInstallStatus.getValue()
                        modelELearningInstallStatusGetValue = modelELearningInstallStatus.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(model.ELearningInstallStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelELearningInstallStatusGetValue = ViewDataBinding.safeUnbox(modelELearningInstallStatusGetValue);
            }
            // 0x70 is invalidate, model and the accident LiveData (0x10), which is observed in
            // slot 4.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.accidentInstallStatus
                        modelAccidentInstallStatus = model.getAccidentInstallStatus();
                    }
                    updateLiveDataRegistration(4, modelAccidentInstallStatus);


                    if (modelAccidentInstallStatus != null) {
                        // read model.accidentInstallStatus.getValue()
                        modelAccidentInstallStatusGetValue = modelAccidentInstallStatus.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(model.accidentInstallStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelAccidentInstallStatusGetValue = ViewDataBinding.safeUnbox(modelAccidentInstallStatusGetValue);
            }
        }
        // Each button update uses the same mask as the section that computed its value, so it only
        // ever applies a value read in this pass. The mapping is assessment to assessmentButton,
        // e-learning to eLearningButton, accident to uninstallAccident, asset tracking to
        // uninstallAssetTracking and bus stop to uninstallBusStop.
        if ((dirtyFlags & 0x61L) != 0) {

            com.pelnerel.trackitanalyser.CustomBinderAdapter.setBackColor(this.assessmentButton, androidxDatabindingViewDataBindingSafeUnboxModelAssessmentInstallStatusGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.pelnerel.trackitanalyser.CustomBinderAdapter.setBackColor(this.eLearningButton, androidxDatabindingViewDataBindingSafeUnboxModelELearningInstallStatusGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.pelnerel.trackitanalyser.CustomBinderAdapter.setBackColor(this.uninstallAccident, androidxDatabindingViewDataBindingSafeUnboxModelAccidentInstallStatusGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.pelnerel.trackitanalyser.CustomBinderAdapter.setBackColor(this.uninstallAssetTracking, androidxDatabindingViewDataBindingSafeUnboxModelAssetTrackingInstallStatusGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The bus stop status, computed under 0x62, colours uninstallBusStop.
            com.pelnerel.trackitanalyser.CustomBinderAdapter.setBackColor(this.uninstallBusStop, androidxDatabindingViewDataBindingSafeUnboxModelBusStopInstallStatusGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.assessmentInstallStatus
        flag 1 (0x2L): model.busStopInstallStatus
        flag 2 (0x4L): model.assetTrackingInstallStatus
        flag 3 (0x8L): model.ELearningInstallStatus
        flag 4 (0x10L): model.accidentInstallStatus
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
