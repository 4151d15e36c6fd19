/*
 * Picks the binding class for an inflated activity_main. getDataBinder first checks the layout id,
 * then reads the root view's tag, whose folder prefix names the screen-size variant, and builds
 * the matching Impl. getLayoutId maps a tag back to the layout id, and convertBrIdToString names
 * the two bindable ids.
 */
package com.pelnerel.trackitanalyser;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnerel.trackitanalyser.databinding.ActivityMainBindingImpl;
import com.pelnerel.trackitanalyser.databinding.ActivityMainBindingLargeImpl;
import com.pelnerel.trackitanalyser.databinding.ActivityMainBindingXLargeImpl;

/**
 * The app's binder mapper, which the data binding build would generate: it picks the binding of
 * activity_main by the root tag of the layout variant that was inflated.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout gives null rather than an error, so a caller can treat it as not
        // handled here.
        if (layoutId != R.layout.activity_main) {
            return null;
        }
        // The variant is known only from this tag; a large-screen inflation, for example, carries
        // "layout-large/activity_main_0".
        Object tag = view.getTag();
        if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
        }
        if ("layout-large/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLargeImpl(component, view);
        }
        if ("layout-xlarge/activity_main_0".equals(tag)) {
            return new ActivityMainBindingXLargeImpl(component, view);
        }
        // Reached for any other tag, null included, so a layout variant without a branch above
        // fails at inflation.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Every branch here returns null, so a multi-root inflation never yields a binding from
        // this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Only the suffix is checked, so "layout-xlarge/activity_main_0" and
        // "layout/activity_main_0" both give activity_main; null or any other tag gives 0.
        return tag != null && tag.endsWith("/activity_main_0") ? R.layout.activity_main : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only model and _all have names; any other id gives null.
        return localId == BR.model ? "model" : localId == BR._all ? "_all" : null;
    }
}
