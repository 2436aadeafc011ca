/*
 * Binds a ConstraintLayout root to the RecyclerView of a language picker, after confirming that a
 * title view is also present.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class LanguageSelectBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    @NonNull
    public final RecyclerView languageSelectList;

    public LanguageSelectBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView languageSelectList
    ) {
        this.rootView = rootView;
        this.languageSelectList = languageSelectList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageSelectBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup for the error message after the labeled block.
        int id;
        missingId: {
            // The title is checked first, so if both views are missing the message names
            // _language_select_title; the title is required but not stored in the binding.
            id = R.id._language_select_title;
            AppCompatTextView _languageSelectTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id._language_select_title);
            if (_languageSelectTitle == null) {
                break missingId;
            }

            id = R.id.language_select_list;
            // The view is cast to RecyclerView, so a view with this ID of an unrelated type throws
            // ClassCastException.
            RecyclerView languageSelectList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.language_select_list);
            if (languageSelectList == null) {
                break missingId;
            }

            // Only the list is passed on; a root of another type throws ClassCastException.
            return new LanguageSelectBinding((ConstraintLayout) rootView, languageSelectList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
