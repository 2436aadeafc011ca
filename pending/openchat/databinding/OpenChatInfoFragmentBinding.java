/*
 * Declares the binding for the open chat info layout. It exposes the layout's two text fields, a
 * checkbox, three container views and a view model slot. bind looks up the binding for an existing
 * view through DataBindingUtil using that layout id. A subclass supplies setViewModel and the
 * refresh logic.
 */
package openchat.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.linecorp.linesdk.openchat.ui.OpenChatInfoViewModel;

import jb.g;

public abstract class OpenChatInfoFragmentBinding extends ViewDataBinding {
    public static final int INCLUDED_LAYOUT_ID;

    static {
        INCLUDED_LAYOUT_ID = 0;
    }

    public final View nameContainer;
    public final View descriptionContainer;
    public final EditText searchDescriptionText;
    public final View searchContainer;
    public final EditText nameText;
    public final CheckBox searchCheckBox;
    public OpenChatInfoViewModel viewModel;

    public OpenChatInfoFragmentBinding(Object object, View view, View view2, View view3, EditText descriptionText, View view4, EditText nameText, CheckBox checkBox) {
        // The 3 matches the three observed slots, 0 to 2, that the subclass registers in f and
        // dispatches on in l.
        super(object, view, 3);
        this.nameContainer = view2;
        this.descriptionContainer = view3;
        this.searchDescriptionText = descriptionText;
        this.searchContainer = view4;
        this.nameText = nameText;
        this.searchCheckBox = checkBox;
    }

    /**
     * The cast throws ClassCastException if the binding found for the view is of another type.
     */
    public static OpenChatInfoFragmentBinding bind(@NonNull View view) {
        e_2 mapper = DataBindingUtil.a;
        int layoutId = g.open_chat_info_fragment;
        DataBindingComponent component = ViewDataBinding.c(null);
        return (OpenChatInfoFragmentBinding) DataBindingUtil.a.b(component, view, layoutId);
    }

    public abstract void setViewModel(OpenChatInfoViewModel viewModel);
}
