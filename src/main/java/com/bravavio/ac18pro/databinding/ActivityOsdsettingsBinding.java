/*
 * Exposes the views of activity_osdsettings as public final fields, together with the typed ways
 * to create or attach to that layout. The protected constructor receives every view already found
 * by the subclass and stores each once, so a field keeps pointing at the same view for the
 * binding's life. The inflate overloads create new views, and the bind overloads wrap views
 * already inflated. The overloads without a component fill in the default component and delegate
 * to the deprecated ones.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;

/**
 * Binding for R.layout.activity_osdsettings. Its view fields are set once in the constructor.
 */
public abstract class ActivityOsdsettingsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;

    /**
     * The le fields and sbOpenOrOff are typed to the SjLineEdit and SwitchButton widgets, so the
     * layout must use those classes at these ids or the subclass's casts fail.
     */
    @NonNull
    public final SjLineEdit leTimePos;

    @NonNull
    public final SjLineEdit leTitleName;

    @NonNull
    public final SjLineEdit leTitlePos;

    @NonNull
    public final SjLineEdit leTransparency;

    @NonNull
    public final SwitchButton sbOpenOrOff;

    /**
     * Parameters come in field-name order. The subclass picks each view from its slot array, so
     * two swapped SjLineEdit arguments would bind the wrong views without any error.
     */
    protected ActivityOsdsettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnSave, ToolbarNormalBinding idToolbarNormal, SjLineEdit leTimePos, SjLineEdit leTitleName, SjLineEdit leTitlePos, SjLineEdit leTransparency, SwitchButton sbOpenOrOff) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.idToolbarNormal = idToolbarNormal;
        this.leTimePos = leTimePos;
        this.leTitleName = leTitleName;
        this.leTitlePos = leTitlePos;
        this.leTransparency = leTransparency;
        this.sbOpenOrOff = sbOpenOrOff;
    }

    @NonNull
    public static ActivityOsdsettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOsdsettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_osdsettings against root, attaching only when
        // attachToRoot is true, and returns the binding made for it.
        return ViewDataBinding.<ActivityOsdsettingsBinding>inflateInternal(inflater, R.layout.activity_osdsettings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOsdsettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOsdsettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the caller must add the returned root view itself.
        return ViewDataBinding.<ActivityOsdsettingsBinding>inflateInternal(inflater, R.layout.activity_osdsettings, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_osdsettings.
     */
    public static ActivityOsdsettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOsdsettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view through ViewDataBinding, keyed to activity_osdsettings,
        // and casts it down to this type.
        return (ActivityOsdsettingsBinding)bind(component, view, R.layout.activity_osdsettings);
    }
}
