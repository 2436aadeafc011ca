/*
 * Inflates and binds a search filter item laid out as a LinearLayoutCompat with a word TextView
 * and a clear image. Both inflate overloads inflate item_filter_search_display without attaching
 * it during inflation and hand the result to bind. bind requires item_clear and item_word and
 * throws a NullPointerException naming the one that is missing.
 */
package app.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBindings;

public final class SearchFilterItemBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView itemClear;
    public final TextView itemWord;

    public SearchFilterItemBinding(LinearLayoutCompat root, AppCompatImageView itemClear, TextView itemWord) {
        this.root = root;
        this.itemClear = itemClear;
        this.itemWord = itemWord;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    public static SearchFilterItemBinding inflate(LayoutInflater layoutInflater, LinearLayoutCompat viewGroup) {
        // Passing viewGroup with attachToRoot set to false lets the inflater take the parent's
        // layout params without adding the view, so this overload never attaches it.
        View inflate = layoutInflater.inflate(R.layout.item_filter_search_display, viewGroup, false);
        return SearchFilterItemBinding.bind(inflate);
    }

    /** Inflates the chip into parent (attached when asked) and binds its views. */
    public static SearchFilterItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_filter_search_display, parent, false);
        if (attachToParent) {
            // The view is added only after inflation and only when attachToParent is true; bind
            // works the same either way, because it searches from the inflated view and not from
            // the parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchFilterItemBinding bind(@NonNull View view) {
        int i = R.id.item_clear;
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.item_clear);
        if (appCompatImageView != null) {
            i = R.id.item_word;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.item_word);
            if (textView != null) {
                return new SearchFilterItemBinding((LinearLayoutCompat)view, appCompatImageView, textView);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
