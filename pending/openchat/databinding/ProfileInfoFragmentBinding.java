/*
 * Declares the binding for the profile info layout, exposing the display name text field and a
 * view model slot. bind looks up the binding for an existing view through DataBindingUtil using
 * that layout id, and a subclass supplies setViewModel.
 */
package openchat.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.linecorp.linesdk.openchat.ui.OpenChatInfoViewModel;

import jb.g;

public abstract class ProfileInfoFragmentBinding extends ViewDataBinding {
    public static final int PROFILE_INFO_INCLUDED_ID;

    static {
        PROFILE_INFO_INCLUDED_ID = 0;
    }

    public final EditText displayNameEditText;
    public OpenChatInfoViewModel viewModel;

    public ProfileInfoFragmentBinding(Object object, View view, EditText editText) {
        // The 1 matches the single observed slot 0 that the subclass dispatches on in l.
        super(object, view, 1);
        this.displayNameEditText = editText;
    }

    public static ProfileInfoFragmentBinding bind(@NonNull View view) {
        e_2 mapper = DataBindingUtil.a;
        int layoutId = g.profile_info_fragment;
        DataBindingComponent component = ViewDataBinding.c(null);
        return (ProfileInfoFragmentBinding) DataBindingUtil.a.b(component, view, layoutId);
    }

    public abstract void setViewModel(OpenChatInfoViewModel viewModel);
}
