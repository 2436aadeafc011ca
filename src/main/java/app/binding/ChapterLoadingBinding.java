/*
 * Wraps an already inflated chapter loading placeholder so callers reach its ShimmerFrameLayout
 * root and thirty-two plain skeleton views through typed final fields instead of repeated lookups.
 * The static bind searches the hierarchy under a given root, first for a ConstraintLayout with id
 * chapter_loading and then for view17 through view48 one at a time, each lookup nested inside the
 * success of the one before. When all are found it passes them to the constructor, which only
 * stores them, and getRoot later hands back the root. When any lookup returns null, bind stops at
 * once and throws with the resource name of that first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no state beyond the references it is given; every field is final and set only by the
 * constructor, so an instance never changes after bind returns it and has to be rebuilt if the
 * layout is inflated again.
 */
public final class ChapterLoadingBinding implements ViewBinding {
    /**
     * The outermost view of the bound layout; bind casts the view it was passed to
     * ShimmerFrameLayout, so this is the same object the caller handed in, not a child found by
     * id.
     */
    @NonNull
    public final ShimmerFrameLayout rootView;

    /**
     * First of thirty-two plain View fields, skeletonView17 through skeletonView48; each
     * skeletonViewN receives the child found under R.id.viewN, so the numbers in field names and
     * ids line up one to one.
     */
    @NonNull
    public final View skeletonView17;

    /**
     * These fields carry no type beyond View, so callers can change visibility, size or background
     * but reach no widget-specific methods without a cast.
     */
    @NonNull
    public final View skeletonView18;

    @NonNull
    public final View skeletonView19;

    @NonNull
    public final View skeletonView20;

    @NonNull
    public final View skeletonView21;

    @NonNull
    public final View skeletonView22;

    @NonNull
    public final View skeletonView23;

    @NonNull
    public final View skeletonView24;

    @NonNull
    public final View skeletonView25;

    @NonNull
    public final View skeletonView26;

    @NonNull
    public final View skeletonView27;

    @NonNull
    public final View skeletonView28;

    @NonNull
    public final View skeletonView29;

    @NonNull
    public final View skeletonView30;

    @NonNull
    public final View skeletonView31;

    @NonNull
    public final View skeletonView32;

    @NonNull
    public final View skeletonView33;

    @NonNull
    public final View skeletonView34;

    @NonNull
    public final View skeletonView35;

    @NonNull
    public final View skeletonView36;

    @NonNull
    public final View skeletonView37;

    @NonNull
    public final View skeletonView38;

    @NonNull
    public final View skeletonView39;

    @NonNull
    public final View skeletonView40;

    @NonNull
    public final View skeletonView41;

    @NonNull
    public final View skeletonView42;

    @NonNull
    public final View skeletonView43;

    @NonNull
    public final View skeletonView44;

    @NonNull
    public final View skeletonView45;

    @NonNull
    public final View skeletonView46;

    @NonNull
    public final View skeletonView47;

    /**
     * Last of the skeleton fields; another skeleton child needs a field here, a constructor
     * parameter in the matching position and another nested lookup in bind.
     */
    @NonNull
    public final View skeletonView48;

    public ChapterLoadingBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull View skeletonView17, @NonNull View skeletonView18,
            @NonNull View skeletonView19, @NonNull View skeletonView20,
            @NonNull View skeletonView21, @NonNull View skeletonView22,
            @NonNull View skeletonView23, @NonNull View skeletonView24,
            @NonNull View skeletonView25, @NonNull View skeletonView26,
            @NonNull View skeletonView27, @NonNull View skeletonView28,
            @NonNull View skeletonView29, @NonNull View skeletonView30,
            @NonNull View skeletonView31, @NonNull View skeletonView32,
            @NonNull View skeletonView33, @NonNull View skeletonView34,
            @NonNull View skeletonView35, @NonNull View skeletonView36,
            @NonNull View skeletonView37, @NonNull View skeletonView38,
            @NonNull View skeletonView39, @NonNull View skeletonView40,
            @NonNull View skeletonView41, @NonNull View skeletonView42,
            @NonNull View skeletonView43, @NonNull View skeletonView44,
            @NonNull View skeletonView45, @NonNull View skeletonView46,
            @NonNull View skeletonView47, @NonNull View skeletonView48) {
        // Plain field assignments in declaration order; their order does not matter, since the
        // constructor reads no field back.
        this.rootView = rootView;
        this.skeletonView17 = skeletonView17;
        this.skeletonView18 = skeletonView18;
        this.skeletonView19 = skeletonView19;
        this.skeletonView20 = skeletonView20;
        this.skeletonView21 = skeletonView21;
        this.skeletonView22 = skeletonView22;
        this.skeletonView23 = skeletonView23;
        this.skeletonView24 = skeletonView24;
        this.skeletonView25 = skeletonView25;
        this.skeletonView26 = skeletonView26;
        this.skeletonView27 = skeletonView27;
        this.skeletonView28 = skeletonView28;
        this.skeletonView29 = skeletonView29;
        this.skeletonView30 = skeletonView30;
        this.skeletonView31 = skeletonView31;
        this.skeletonView32 = skeletonView32;
        this.skeletonView33 = skeletonView33;
        this.skeletonView34 = skeletonView34;
        this.skeletonView35 = skeletonView35;
        this.skeletonView36 = skeletonView36;
        this.skeletonView37 = skeletonView37;
        this.skeletonView38 = skeletonView38;
        this.skeletonView39 = skeletonView39;
        this.skeletonView40 = skeletonView40;
        this.skeletonView41 = skeletonView41;
        this.skeletonView42 = skeletonView42;
        this.skeletonView43 = skeletonView43;
        this.skeletonView44 = skeletonView44;
        this.skeletonView45 = skeletonView45;
        this.skeletonView46 = skeletonView46;
        this.skeletonView47 = skeletonView47;
        // After this line the instance is fully initialised; there are no setters, so a changed
        // layout needs a fresh bind.
        this.skeletonView48 = skeletonView48;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, typed only as View; callers wanting the
     * ShimmerFrameLayout API can use the rootView field directly.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Expects rootView to be the top of an already inflated layout holding every required id; it
     * never inflates anything. Lookups go through ViewBindings.findChildViewById under rootView. A
     * root that is not a ShimmerFrameLayout fails with ClassCastException at the final cast, but
     * only after all thirty-three lookups have succeeded.
     */
    @NonNull
    public static ChapterLoadingBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so that when a lookup fails the value left here names the
        // missing view in the exception message; it is definitely assigned on every path that
        // leaves the labeled block.
        int id;
        // The labeled block contains no break; control leaves it only when some null check fails
        // and runs off the end of the if chain, while full success returns from inside, so the
        // statement after the block runs only on failure.
        missingId: {
            // The chapter_loading ConstraintLayout is looked up and null-checked like the others,
            // yet it is not passed to the constructor; its presence is required for bind to
            // succeed, nothing more.
            id = R.id.chapter_loading;
            // The cast applies to the search result; if a view with this id exists but is not a
            // ConstraintLayout, bind throws ClassCastException here rather than the
            // NullPointerException at the end.
            ConstraintLayout chapterLoading = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (chapterLoading != null) {
                // From here each level sets id to viewN, looks it up and descends only when found.
                // Example: if view17 and view18 are found but view19 is absent, the view19 check
                // fails, id still holds R.id.view19, the error names view19, and later ids are
                // never searched.
                id = R.id.view17;
                // A null result means no view under rootView carries this id, and the code treats
                // that as fatal rather than leaving the field empty.
                View view17 = ViewBindings.findChildViewById(rootView, id);
                if (view17 != null) {
                    id = R.id.view18;
                    View view18 = ViewBindings.findChildViewById(rootView, id);
                    if (view18 != null) {
                        id = R.id.view19;
                        View view19 = ViewBindings.findChildViewById(rootView, id);
                        if (view19 != null) {
                            id = R.id.view20;
                            View view20 = ViewBindings.findChildViewById(rootView, id);
                            if (view20 != null) {
                                id = R.id.view21;
                                View view21 = ViewBindings.findChildViewById(rootView, id);
                                if (view21 != null) {
                                    id = R.id.view22;
                                    View view22 = ViewBindings.findChildViewById(rootView, id);
                                    if (view22 != null) {
                                        id = R.id.view23;
                                        View view23 = ViewBindings.findChildViewById(rootView, id);
                                        if (view23 != null) {
                                            id = R.id.view24;
                                            View view24 = ViewBindings.findChildViewById(rootView, id);
                                            if (view24 != null) {
                                                id = R.id.view25;
                                                View view25 = ViewBindings.findChildViewById(rootView, id);
                                                if (view25 != null) {
                                                    id = R.id.view26;
                                                    View view26 = ViewBindings.findChildViewById(rootView, id);
                                                    if (view26 != null) {
                                                        id = R.id.view27;
                                                        View view27 = ViewBindings.findChildViewById(rootView, id);
                                                        if (view27 != null) {
                                                            id = R.id.view28;
                                                            View view28 = ViewBindings.findChildViewById(rootView, id);
                                                            if (view28 != null) {
                                                                id = R.id.view29;
                                                                View view29 = ViewBindings.findChildViewById(rootView, id);
                                                                if (view29 != null) {
                                                                    // Lookups run strictly in ascending order, so with
                                                                    // several views absent only the lowest-numbered one
                                                                    // is reported; with view30 and view40 both missing,
                                                                    // the message names view30 and view40 is never
                                                                    // searched.
                                                                    id = R.id.view30;
                                                                    View view30 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (view30 != null) {
                                                                        id = R.id.view31;
                                                                        View view31 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (view31 != null) {
                                                                            id = R.id.view32;
                                                                            View view32 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (view32 != null) {
                                                                                id = R.id.view33;
                                                                                View view33 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (view33 != null) {
                                                                                    id = R.id.view34;
                                                                                    View view34 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (view34 != null) {
                                                                                        id = R.id.view35;
                                                                                        View view35 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (view35 != null) {
                                                                                            id = R.id.view36;
                                                                                            View view36 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (view36 != null) {
                                                                                                id = R.id.view37;
                                                                                                View view37 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (view37 != null) {
                                                                                                    id = R.id.view38;
                                                                                                    View view38 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (view38 != null) {
                                                                                                        id = R.id.view39;
                                                                                                        View view39 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (view39 != null) {
                                                                                                            id = R.id.view40;
                                                                                                            View view40 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (view40 != null) {
                                                                                                                // Each lookup starts from rootView again, not from
                                                                                                                // the previous result, so the skeleton views need
                                                                                                                // not be nested inside one another or inside
                                                                                                                // chapter_loading; they only need to sit somewhere
                                                                                                                // under the root.
                                                                                                                id = R.id.view41;
                                                                                                                View view41 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (view41 != null) {
                                                                                                                    id = R.id.view42;
                                                                                                                    View view42 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (view42 != null) {
                                                                                                                        id = R.id.view43;
                                                                                                                        View view43 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (view43 != null) {
                                                                                                                            id = R.id.view44;
                                                                                                                            View view44 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (view44 != null) {
                                                                                                                                id = R.id.view45;
                                                                                                                                View view45 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (view45 != null) {
                                                                                                                                    id = R.id.view46;
                                                                                                                                    View view46 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (view46 != null) {
                                                                                                                                        id = R.id.view47;
                                                                                                                                        View view47 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (view47 != null) {
                                                                                                                                            // Final lookup; this check has no else branch, so if
                                                                                                                                            // view48 is missing the id value set on this line is
                                                                                                                                            // the one that reaches the throw.
                                                                                                                                            id = R.id.view48;
                                                                                                                                            View view48 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (view48 != null) {
                                                                                                                                                // Reached only when all thirty-three lookups
                                                                                                                                                // returned non-null; the root cast to
                                                                                                                                                // ShimmerFrameLayout happens here, and the views are
                                                                                                                                                // passed in the constructor's parameter order,
                                                                                                                                                // view17 through view48.
                                                                                                                                                return new ChapterLoadingBinding((ShimmerFrameLayout) rootView, view17, view18, view19, view20, view21, view22, view23, view24, view25, view26, view27, view28, view29, view30, view31, view32, view33, view34, view35, view36, view37, view38, view39, view40, view41, view42, view43, view44, view45, view46, view47, view48);
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            // Each else branch assigns the id whose lookup just
                                                                                                                                            // failed, the same value id already held from before
                                                                                                                                            // that lookup, so the reported view stays the one
                                                                                                                                            // that failed. Here, a missing view47 leaves id at
                                                                                                                                            // R.id.view47.
                                                                                                                                            id = R.id.view47;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        id = R.id.view46;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    id = R.id.view45;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                id = R.id.view44;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            id = R.id.view43;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = R.id.view42;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = R.id.view41;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = R.id.view40;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = R.id.view39;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = R.id.view38;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.view37;
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.view36;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.view35;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.view34;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.view33;
                                                                                }
                                                                            } else {
                                                                                id = R.id.view32;
                                                                            }
                                                                        } else {
                                                                            id = R.id.view31;
                                                                        }
                                                                    } else {
                                                                        // Example trace: with view30 missing, the view30
                                                                        // check fails, this branch runs, control falls out
                                                                        // of the nested ifs and the labeled block, and the
                                                                        // throw reports view30.
                                                                        id = R.id.view30;
                                                                    }
                                                                } else {
                                                                    id = R.id.view29;
                                                                }
                                                            } else {
                                                                id = R.id.view28;
                                                            }
                                                        } else {
                                                            id = R.id.view27;
                                                        }
                                                    } else {
                                                        id = R.id.view26;
                                                    }
                                                } else {
                                                    id = R.id.view25;
                                                }
                                            } else {
                                                id = R.id.view24;
                                            }
                                        } else {
                                            id = R.id.view23;
                                        }
                                    } else {
                                        id = R.id.view22;
                                    }
                                } else {
                                    id = R.id.view21;
                                }
                            } else {
                                id = R.id.view20;
                            }
                        } else {
                            // If view19 is missing, view17 and view18 were already found but are
                            // discarded; the partly gathered locals go out of scope and nothing is
                            // stored.
                            id = R.id.view19;
                        }
                    } else {
                        id = R.id.view18;
                    }
                } else {
                    // With chapter_loading present but view17 missing, only the container check
                    // succeeded, so the error names view17.
                    id = R.id.view17;
                }
            } else {
                // Outermost failure: without the chapter_loading container no skeleton view is
                // searched at all, and the error names chapter_loading.
                id = R.id.chapter_loading;
            }
        }

        // Runs only after a failed lookup. getResourceName turns the numeric id into its full
        // resource name, of the form package:id/entry, so the message names the missing view
        // rather than a number. The exception type is NullPointerException, so callers catching
        // that type also catch binding failures.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
