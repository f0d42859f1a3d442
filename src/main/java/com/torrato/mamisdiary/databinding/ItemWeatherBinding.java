/*
 * Shows a weather item made of a picture and a name, each fed by its own variable. setSurl and
 * setWeather each mark one dirty bit and request a rebind. executeBindings then updates only the
 * view whose bit, or the shared "all" bit, is set. The picture is loaded through
 * ProbjectUtil.loadImage and the name is written with the text adapter. No view has an id, so the
 * three views are found in fixed slots through their binding tags.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.BR;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;

/**
 * Binding for item_weather: the picture at surl and weather.weather_name.
 */
public class ItemWeatherBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left as null because none of the views is looked up by id. The root, picture and text come
     * from binding tags at slots 0, 1 and 2.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    // variables
    private java.lang.String mSurl;
    private com.torrato.mamisdiary.model.DiaryWeatherModel mWeather;

    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for three slots and casts them as root, image and text. It then clears each
     * view's tag once it has been matched.
     */
    public ItemWeatherBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything. Bit 0x1 is surl and bit 0x2 is weather. invalidateAll
                // sets only 0x4, which both the 0x5 and 0x6 masks include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Chooses a setter by id and returns false for any other id. A value of the wrong type
        // fails at the cast, while null is passed through.
        if (BR.surl == variableId) {
            setSurl((java.lang.String) variable);
        }
        else if (BR.weather == variableId) {
            setWeather((com.torrato.mamisdiary.model.DiaryWeatherModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the URL before marking bit 0x1, so the pass that sees the bit reads this value.
     */
    public void setSurl(@Nullable java.lang.String Surl) {
        this.mSurl = Surl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.surl);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getSurl() {
        return mSurl;
    }

    /**
     * Marks only bit 0x2, so a new weather model updates the text without reloading the picture.
     */
    public void setWeather(@Nullable com.torrato.mamisdiary.model.DiaryWeatherModel Weather) {
        this.mWeather = Weather;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.weather);
        super.requestRebind();
    }
    @Nullable
    public com.torrato.mamisdiary.model.DiaryWeatherModel getWeather() {
        return mWeather;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter call during the pass leaves its bit
        // set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String surl = mSurl;
        java.lang.String weatherWeatherName = null;
        com.torrato.mamisdiary.model.DiaryWeatherModel weather = mWeather;

        // The name is read only when weather or everything is dirty. If weather is null, the name
        // stays null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (weather != null) {
                    // read weather.weather_name
                    weatherWeatherName = weather.weather_name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            ProbjectUtil.loadImage(this.mboundView1, surl);
        }
        // Mask 0x6 is weather or everything. With flags of 0x2, 0x2 & 0x6 = 0x2, so the text is
        // rewritten from the name read above.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, weatherWeatherName);
        }
    }

    @NonNull
    public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemWeatherBinding>inflate(inflater, R.layout.item_weather, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.item_weather, null, false), bindingComponent);
    }
    @NonNull
    public static ItemWeatherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWeatherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root still has this layout's marker tag. A null tag or a root that was
        // already bound is rejected.
        if (!"layout/item_weather_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWeatherBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): surl
        flag 1 (0x2L): weather
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
