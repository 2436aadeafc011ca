/*
 * Binds a report form inside a NestedScrollView: a character count text, a submit button, a
 * content EditText, a selection label and a RadioGroup of issue types. bind requires twelve ids to
 * be present, including a maximum count label, a title and five MaterialRadioButton options, but
 * keeps only five of the views it finds plus the root. inflate creates the report_issue layout and
 * delegates to bind, and reportIssueContent refers to the same EditText as reportContent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.radiobutton.MaterialRadioButton;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class ReportIssueBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TextView editCount;

    @NonNull
    public final Button reportButton;

    @NonNull
    public final EditText reportContent;
  /** The same view as reportContent, under the name the screen code uses. */
  public final EditText reportIssueContent;

    @NonNull
    public final TextView reportSelection;

    /**
     * Filled from the report_issue_type group; the individual option buttons are looked up in bind
     * but only the group is stored, so reading the chosen option goes through the group.
     */
    @NonNull
    public final RadioGroup reportTypeGroup;

    /**
     * Stores references without checks; reportIssueContent is set from reportContent after it is
     * assigned, which Java requires since a blank final field cannot be read before assignment.
     */
    public ReportIssueBinding(@NonNull NestedScrollView rootView, @NonNull TextView editCount,
            @NonNull Button reportButton, @NonNull EditText reportContent,
            @NonNull TextView reportSelection, @NonNull RadioGroup reportTypeGroup) {
        this.rootView = rootView;
        this.editCount = editCount;
        this.reportButton = reportButton;
        this.reportContent = reportContent;
        this.reportIssueContent = this.reportContent;
        this.reportSelection = reportSelection;
        this.reportTypeGroup = reportTypeGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportIssueBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_count;
            TextView editCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (editCount != null) {
                // edit_count_max must exist for bind to succeed, though the constructor has no
                // parameter for it.
                id = R.id.edit_count_max;
                TextView editCountMax = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (editCountMax != null) {
                    id = R.id.report_issue_button;
                    Button reportButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (reportButton != null) {
                        id = R.id.report_issue_content;
                        EditText reportContent = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (reportContent != null) {
                            id = R.id.report_issue_selection;
                            TextView reportSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (reportSelection != null) {
                                id = R.id.report_issue_title;
                                TextView issueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (issueTitle != null) {
                                    id = R.id.report_issue_type;
                                    RadioGroup reportIssueType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                    if (reportIssueType != null) {
                                        id = R.id.report_issue_type_1;
                                        // Five option buttons are required, with ids numbered 1,
                                        // 2, 3, 5 and 6; a view under any other option id is not
                                        // checked unless a lookup for it is added to this chain.
                                        MaterialRadioButton reportIssueType1 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
                                        if (reportIssueType1 != null) {
                                            id = R.id.report_issue_type_2;
                                            MaterialRadioButton reportIssueType2 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
                                            if (reportIssueType2 != null) {
                                                id = R.id.report_issue_type_3;
                                                MaterialRadioButton reportIssueType3 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
                                                if (reportIssueType3 != null) {
                                                    id = R.id.report_issue_type_5;
                                                    MaterialRadioButton reportIssueType5 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (reportIssueType5 != null) {
                                                        id = R.id.report_issue_type_6;
                                                        MaterialRadioButton reportIssueType6 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
                                                        // The last check has no else; a missing
                                                        // report_issue_type_6 keeps id at that value for the
                                                        // message.
                                                        if (reportIssueType6 != null) {
                                                            // Reached only after all twelve lookups succeed; the
                                                            // root is cast to NestedScrollView here, and the
                                                            // RadioGroup found under report_issue_type is passed
                                                            // as reportTypeGroup.
                                                            return new ReportIssueBinding((NestedScrollView) rootView, editCount, reportButton, reportContent, reportSelection, reportIssueType);
                                                        }
                                                    } else {
                                                        // Example: with type_1 through type_3 present but
                                                        // type_5 absent, this branch runs and the error
                                                        // names report_issue_type_5; type_6 is never
                                                        // searched.
                                                        id = R.id.report_issue_type_5;
                                                    }
                                                } else {
                                                    id = R.id.report_issue_type_3;
                                                }
                                            } else {
                                                id = R.id.report_issue_type_2;
                                            }
                                        } else {
                                            id = R.id.report_issue_type_1;
                                        }
                                    } else {
                                        id = R.id.report_issue_type;
                                    }
                                } else {
                                    id = R.id.report_issue_title;
                                }
                            } else {
                                id = R.id.report_issue_selection;
                            }
                        } else {
                            id = R.id.report_issue_content;
                        }
                    } else {
                        id = R.id.report_issue_button;
                    }
                } else {
                    id = R.id.edit_count_max;
                }
            } else {
                id = R.id.edit_count;
            }
        }

        // Only failure reaches here; the message carries the full resource name of the first
        // missing id in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

  /** Inflates report_issue, attaches it to parent when asked, then binds it. */
  @androidx.annotation.NonNull
  public static ReportIssueBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so parent supplies layout params
    // while the add below happens only on request.
    View root = inflater.inflate(dmw.mangacat.app.R.layout.report_issue, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent; the view joins
      // parent before bind runs.
      parent.addView(root);
    }
    // bind searches the freshly inflated root; if the layout lacks a required id, it throws
    // NullPointerException naming that id.
    return bind(root);
  }
}
