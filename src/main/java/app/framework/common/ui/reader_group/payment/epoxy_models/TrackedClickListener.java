/*
 * Click listener whose every branch reports the clicked view to the auto-track helper. The kind
 * fixed at construction only decides which switch branch runs.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import android.view.View;

import com.belvenix.app.ui.home.tag.FilterLayout;
import com.belvenix.app.ui.search.result.SearchFilterLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TrackedClickListener implements View.OnClickListener {

    public final int kind;

    public TrackedClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0 to 5 have their own cases and any other value falls to default. Every path makes
        // the same trackViewOnClick(v) call and then returns, so no kind changes what is reported.
        switch (kind) {
            case 0: {
                int initFlag = ReaderPaymentChannelTitleItem.initFlag;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            case 1: {
                int initFlag = FilterLayout.initFlag;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            case 2:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 3:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 4:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 5:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default: {
                int initFlag = SearchFilterLayout.initFlag;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
    }

}
