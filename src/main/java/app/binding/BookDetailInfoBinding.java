/*
 * Binds a LinearLayout root to the text views and the report container of a detail info section,
 * looked up by resource ID. bind searches seven IDs in order and builds the binding only when all
 * of them are found; otherwise it throws with the name of the first one that is absent. Six of the
 * found views go to the constructor, which stores them as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookDetailInfoBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;

    @NonNull
    public final TextView ageInfo;

    @NonNull
    public final TextView copyrightAuthor;

    @NonNull
    public final LinearLayoutCompat detailBottomReportView;

    @NonNull
    public final TextView publishInfo;

    @NonNull
    public final TextView tvOriginDes;

    @NonNull
    public final TextView wordInfo;

    public BookDetailInfoBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView ageInfo,
        @NonNull TextView copyrightAuthor,
        @NonNull LinearLayoutCompat detailBottomReportView,
        @NonNull TextView publishInfo,
        @NonNull TextView tvOriginDes,
        @NonNull TextView wordInfo
    ) {
        this.rootView = rootView;
        this.ageInfo = ageInfo;
        this.copyrightAuthor = copyrightAuthor;
        this.detailBottomReportView = detailBottomReportView;
        this.publishInfo = publishInfo;
        this.tvOriginDes = tvOriginDes;
        this.wordInfo = wordInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailInfoBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the error path after the labeled block can name the
        // missing view.
        int id;
        missingId: {
            id = R.id.age_info;
            TextView ageInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.age_info);
            if (ageInfo == null) {
                break missingId;
            }

            id = R.id.copyright_author;
            TextView copyrightAuthor = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.copyright_author);
            if (copyrightAuthor == null) {
                break missingId;
            }

            id = R.id.detail_bottom_report_view;
            LinearLayoutCompat detailBottomReportView = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.detail_bottom_report_view);
            if (detailBottomReportView == null) {
                break missingId;
            }

            // Checked only for presence: no field holds this view, yet a layout without
            // detail_copyright_info still makes bind throw.
            id = R.id.detail_copyright_info;
            ConstraintLayout detailCopyrightInfo = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.detail_copyright_info);
            if (detailCopyrightInfo == null) {
                break missingId;
            }

            id = R.id.publish_info;
            TextView publishInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.publish_info);
            if (publishInfo == null) {
                break missingId;
            }

            id = R.id.tv_origin_des;
            TextView tvOriginDes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_origin_des);
            if (tvOriginDes == null) {
                break missingId;
            }

            id = R.id.word_info;
            TextView wordInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.word_info);
            if (wordInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayout; the arguments
            // follow the constructor's parameter order, which matches the field order.
            return new BookDetailInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor,
                    detailBottomReportView, publishInfo, tvOriginDes, wordInfo);
        }
        // Reached only through a break. Example: if publish_info is missing, id equals
        // R.id.publish_info and the message ends with its resource name, while tv_origin_des and
        // word_info are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
