/*
 * Drives the background colour of five buttons from five integer status values exposed as LiveData
 * by a MainViewModel. Dirty bits in mDirtyFlags, always changed under this object's lock, record
 * what needs refreshing. setModel and invalidateAll set broad bits that touch every button, while
 * a change in one LiveData sets just its own bit. On each pass, executeBindings snapshots and
 * clears the bits, reads the affected values, re-attaches observers to the current LiveData
 * objects and hands each value to CustomBinderAdapter.setBackColor.
 */
package com.pelnerel.trackitanalyser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnerel.trackitanalyser.BR;
import com.pelnerel.trackitanalyser.R;

/**
 * Binds a layout made of a root ScrollView, five AppCompatButtons, five TextViews and five
 * ProgressBars.
 */
public class ActivityMainBindingXLargeImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to bindings slots 6 through 15. Slots 0 to 5 are kept for the root and the
        // five buttons, which are cast out by index below.
        sViewsWithIds = new android.util.SparseIntArray();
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
     * The root ScrollView, cast from slot 0.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityMainBindingXLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indexes 0 to 15. Adding a view with a higher index needs a larger
        // count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingXLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 must equal the number of LiveData slots, which are 0 to 4 in onFieldChange
        // and in the updateLiveDataRegistration calls. A cast that does not match the layout's
        // view type throws a ClassCastException.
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
        // Tags on the six views taken from slots 0 to 5 are cleared once the views are held in
        // fields.
        this.assessmentButton.setTag(null);
        this.eLearningButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.uninstallAccident.setTag(null);
        this.uninstallAssetTracking.setTag(null);
        this.uninstallBusStop.setTag(null);
        setRootTag(root);
        // Leaves only flag 0x40 set. Every button mask contains 0x40, so the first pass colours
        // all five buttons.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x40. For example, pending bits 0x3 become 0x40, yet 0x40 &
     * 0x61 and 0x40 & 0x62 are both non-zero, so nothing is skipped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit remains, which lasts until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.model. Other ids are left alone and return false, and a
     * non-MainViewModel object throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.pelnerel.trackitanalyser.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigning mModel before setting 0x20 lets the pass read the new model. As 0x20 lies in every
     * button mask, all five LiveData objects are fetched afresh and their observers follow the new
     * model. A null model colours every button with status 0.
     */
    @Override
    public void setModel(@Nullable com.pelnerel.trackitanalyser.MainViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Maps the LiveData slot that changed to its handler. True means a bit was set and a rebind
     * should follow, while unknown slots give false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelAssessmentInstallStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelBusStopInstallStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelAssetTrackingInstallStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelELearningInstallStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelAccidentInstallStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAssessmentInstallStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelAssessmentInstallStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 only for a BR._all change. The handlers on either side differ only in their
     * bit.
     */
    private boolean onChangeModelBusStopInstallStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelBusStopInstallStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAssetTrackingInstallStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelAssetTrackingInstallStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelELearningInstallStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelELearningInstallStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAccidentInstallStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelAccidentInstallStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Refreshes only the buttons whose values changed since the last pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-zero step is done under the lock, so a change arriving during the pass
        // sets new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelAssessmentInstallStatusGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelAssessmentInstallStatus = null;
        java.lang.Integer modelAccidentInstallStatusGetValue = null;
        java.lang.Integer modelBusStopInstallStatusGetValue = null;
        int assetTrackingStatus = 0;
        int accidentStatus = 0;
        java.lang.Integer modelAssetTrackingInstallStatusGetValue = null;
        // Read once so a concurrent setModel cannot mix two models within one pass.
        com.pelnerel.trackitanalyser.MainViewModel model = mModel;
        int busStopStatus = 0;
        java.lang.Integer modelELearningInstallStatusGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelBusStopInstallStatus = null;
        int assessmentStatus = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelAssetTrackingInstallStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelELearningInstallStatus = null;
        int eLearningStatus = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelAccidentInstallStatus = null;

        // With none of the seven bits set, the value reads are skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                if (model != null) {
                    // read model.assessmentInstallStatus
                    modelAssessmentInstallStatus = model.getAssessmentInstallStatus();
                }
                // Switches slot 0's observer to the current LiveData. Null stops observing, so a
                // null model leaves nothing watched.
                updateLiveDataRegistration(0, modelAssessmentInstallStatus);


                if (modelAssessmentInstallStatus != null) {
                    // read model.assessmentInstallStatus.getValue()
                    modelAssessmentInstallStatusGetValue = modelAssessmentInstallStatus.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.assessmentInstallStatus.getValue())
                assessmentStatus = androidx.databinding.ViewDataBinding.safeUnbox(modelAssessmentInstallStatusGetValue);
            }
            // Mask 0x62 is bus-stop bit 0x2 with the model and invalidate bits. For example, an
            // accident change alone (0x10) gives 0x10 & 0x62 = 0, so this block is skipped.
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


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.busStopInstallStatus.getValue())
                busStopStatus = androidx.databinding.ViewDataBinding.safeUnbox(modelBusStopInstallStatusGetValue);
            }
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


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.assetTrackingInstallStatus.getValue())
                assetTrackingStatus = androidx.databinding.ViewDataBinding.safeUnbox(modelAssetTrackingInstallStatusGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (model != null) {
                    // read model.ELearningInstallStatus
                    modelELearningInstallStatus = model.getELearningInstallStatus();
                }
                // Slot 3 must match case 3 in onFieldChange, which sets bit 0x8.
                updateLiveDataRegistration(3, modelELearningInstallStatus);


                if (modelELearningInstallStatus != null) {
                    // read model.ELearningInstallStatus.getValue()
                    modelELearningInstallStatusGetValue = modelELearningInstallStatus.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.ELearningInstallStatus.getValue())
                eLearningStatus = androidx.databinding.ViewDataBinding.safeUnbox(modelELearningInstallStatusGetValue);
            }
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


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.accidentInstallStatus.getValue())
                accidentStatus = androidx.databinding.ViewDataBinding.safeUnbox(modelAccidentInstallStatusGetValue);
            }
        }
        // Each button is updated under the same mask as its read, so it gets a freshly read value.
        if ((dirtyFlags & 0x61L) != 0) {

            com.pelnerel.trackitanalyser.CustomBinderAdapter.setBackColor(this.assessmentButton, assessmentStatus);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.pelnerel.trackitanalyser.CustomBinderAdapter.setBackColor(this.eLearningButton, eLearningStatus);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.pelnerel.trackitanalyser.CustomBinderAdapter.setBackColor(this.uninstallAccident, accidentStatus);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.pelnerel.trackitanalyser.CustomBinderAdapter.setBackColor(this.uninstallAssetTracking, assetTrackingStatus);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.pelnerel.trackitanalyser.CustomBinderAdapter.setBackColor(this.uninstallBusStop, busStopStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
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
