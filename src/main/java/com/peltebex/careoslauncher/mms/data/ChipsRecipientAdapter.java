package com.peltebex.careoslauncher.mms.data;

import android.content.Context;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.mms.view.BaseRecipientAdapter;

/**
 * An adapter for AutocompleteTextViews used by the recipient editors to
 * populate auto complete drop down lists.
 */
public class ChipsRecipientAdapter extends BaseRecipientAdapter {
    /**
     * Default number of results for auto-complete for a single query that is
     * shown to the user.
     */
    private static final int DEFAULT_PREFERRED_MAX_RESULT_COUNT = 10;

    public ChipsRecipientAdapter(Context context) {
        // Each query offers at most ten suggestions in the drop-down.
        super(context, DEFAULT_PREFERRED_MAX_RESULT_COUNT, 1);
    }

    @Override
    protected int getItemLayout() {
        // Every suggestion row in the drop-down uses this layout.
        return R.layout.mms_chips_recipient_dropdown_item;
    }

}
