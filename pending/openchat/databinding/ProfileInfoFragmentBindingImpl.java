/*
 * Keeps the profile info display name field in step with the view model's display name LiveData. l
 * sets bit 1 when that LiveData reports BR._all, and setViewModel sets bit 2. f takes and clears
 * the bits under the lock and rewrites the text when any of them is set.
 */
package openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.s0_2;

import app.work.util.ParcelReader;

import com.linecorp.linesdk.BR;
import com.linecorp.linesdk.openchat.ui.OpenChatInfoViewModel;

import jb.e_2;

public final class ProfileInfoFragmentBindingImpl extends ProfileInfoFragmentBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps the display name guide view id to binding index 2.
        sparseIntArray.put(e_2.displayNameGuide, 2);
    }
    
    public ProfileInfoFragmentBindingImpl(Object object, View view, EditText editText) {
        super(object, view, editText);
    }

    @Override
    public final void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OpenChatInfoViewModel openChatInfoViewModel = this.viewModel;
        String displayName = null;
        // Mask 7 covers bits 1, 2 and 4, so either a display name change (1) or a new view model
        // (2) refreshes the field. With no view model or no LiveData, displayName stays null.
        if ((dirtyFlags & 7) != 0) {
            s0_2 liveData = null;
            if (openChatInfoViewModel != null) {
                liveData = openChatInfoViewModel.e;
            }
            r(0, liveData);
            if (liveData != null) {
                displayName = (String) liveData.d();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            ParcelReader.setTextIfChanged(this.displayNameEditText, displayName);
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        // Only slot 0, the display name LiveData registered in f, is handled. Other slots return
        // false.
        if (localFieldId != 0) {
            return false;
        }
        s0_2 liveData = (s0_2) object;
        return onChangeViewModelDisplayName(fieldId);
    }

    @Override
    public final void setViewModel(OpenChatInfoViewModel openChatInfoViewModel) {
        this.viewModel = openChatInfoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        o();
    }

    public final boolean onChangeViewModelDisplayName(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
