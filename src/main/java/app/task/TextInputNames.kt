package app.task

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

// TextInputLayout's edit text under the short name DispatchRunnable uses (the layout posts a
// relayout of its field after measuring; the field exists by then).
internal val TextInputLayout.d: EditText
    get() = editText!!
