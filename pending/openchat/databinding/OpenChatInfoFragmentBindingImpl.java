/*
 * Keeps the open chat info views in step with three LiveData fields of the view model: the name
 * text, the search description text and the search checkbox. l turns each change notification into
 * one dirty bit per source (1, 2 and 4), and setViewModel sets bit 8. f takes and clears the bits
 * under the lock and updates only the views whose mask matches. g reports whether any bit is still
 * pending.
 */
package openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.s0_2;

import app.work.util.ParcelReader;

import com.linecorp.linesdk.BR;
import com.linecorp.linesdk.openchat.ui.OpenChatInfoViewModel;

import jb.e_2;

public final class OpenChatInfoFragmentBindingImpl extends OpenChatInfoFragmentBinding {
    /**
     * Maps twelve layout view ids to binding indexes 4 through 15.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(e_2.nameMaxTextView, 4);
        sViewsWithIds.put(e_2.name_divider, 5);
        sViewsWithIds.put(e_2.descriptionMaxTextView, 6);
        sViewsWithIds.put(e_2.description_detail, 7);
        sViewsWithIds.put(e_2.description_divider, 8);
        sViewsWithIds.put(e_2.category_title, 9);
        sViewsWithIds.put(e_2.categoryLabelTextView, 10);
        sViewsWithIds.put(e_2.category_guide, 11);
        sViewsWithIds.put(e_2.category_divider, 12);
        sViewsWithIds.put(e_2.searchIncludedContainer, 13);
        sViewsWithIds.put(e_2.search_title, 14);
        sViewsWithIds.put(e_2.search_description, 15);
    }

    // Each bit marks a binding source that changed since the last execution.
    public long mDirtyFlags;

    public OpenChatInfoFragmentBindingImpl(Object object, View view, View view2, View view3, EditText descriptionText, View view4, EditText nameText, CheckBox checkBox) {
        super(object, view, view2, view3, descriptionText, view4, nameText, checkBox);
    }

    @Override
    public final void f() {
        long dirtyFlags;
        // Because the flags are copied and cleared under the lock, a change that lands while f
        // runs sets fresh bits and is handled on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OpenChatInfoViewModel openChatInfoViewModel = this.viewModel;
        Boolean checkedValue = null;
        String nameValue = null;
        String descriptionValue = null;
        boolean checked = false;
        // 31 covers bits 1, 2, 4, 8 and 16. Each view's mask adds its own source bit to 8 and 16,
        // so 25 is the name, 26 the description and 28 the checkbox. For example, after
        // setViewModel the flags are 8, which matches all three masks, while a title change alone
        // gives 1 and matches only 25.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                s0_2 liveData = null;
                if (openChatInfoViewModel != null) {
                    liveData = openChatInfoViewModel.d;
                }
                // Slot 0 is the localFieldId that l routes to onChangeViewModelTitle. nameValue
                // stays null when the view model or its LiveData is null.
                r(0, liveData);
                if (liveData != null) {
                    nameValue = (String) liveData.d();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                s0_2 liveData2 = null;
                if (openChatInfoViewModel != null) {
                    liveData2 = openChatInfoViewModel.f;
                }
                r(1, liveData2);
                if (liveData2 != null) {
                    descriptionValue = (String) liveData2.d();
                }
            }
            if ((dirtyFlags & 28) != 0) {
                s0_2 liveData3 = null;
                if (openChatInfoViewModel != null) {
                    liveData3 = openChatInfoViewModel.h;
                }
                r(2, liveData3);
                if (liveData3 != null) {
                    checkedValue = (Boolean) liveData3.d();
                }
                // A null Boolean leaves checked at false, so the checkbox ends up cleared.
                if (checkedValue != null) {
                    checked = checkedValue.booleanValue();
                }
            }
        }
        if ((26 & dirtyFlags) != 0) {
            ParcelReader.setTextIfChanged(this.searchDescriptionText, descriptionValue);
        }
        if ((dirtyFlags & 25) != 0) {
            ParcelReader.setTextIfChanged(this.nameText, nameValue);
        }
        if ((dirtyFlags & 28) != 0) {
            CheckBox checkBox = this.searchCheckBox;
            // setChecked is called only when the state differs, so an unchanged value leaves the
            // checkbox untouched.
            if (checkBox.isChecked() != checked) {
                checkBox.setChecked(checked);
            }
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
        if (localFieldId == 0) {
            s0_2 liveData = (s0_2) object;
            return onChangeViewModelTitle(fieldId);
        } else if (localFieldId == 1) {
            s0_2 liveData = (s0_2) object;
            return onChangeViewModelSearchText(fieldId);
        } else if (localFieldId != 2) {
            return false;
        } else {
            s0_2 liveData = (s0_2) object;
            return onChangeViewModelIsChecked(fieldId);
        }
    }

    @Override
    public final void setViewModel(OpenChatInfoViewModel openChatInfoViewModel) {
        this.viewModel = openChatInfoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        o();
    }

    /**
     * Only a BR._all notification sets bit 1 and returns true. Any other field id leaves the flags
     * unchanged and returns false. The two handlers below follow the same rule with bits 2 and 4.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSearchText(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelIsChecked(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
}
