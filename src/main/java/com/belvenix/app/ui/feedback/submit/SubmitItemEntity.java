/*
 * Gives every feedback submit entry the fixed multi-item type 1.
 */
package com.belvenix.app.ui.feedback.submit;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class SubmitItemEntity implements MultiItemEntity {

    @Override
    public final int getItemType() {
        return 1;
    }
}
