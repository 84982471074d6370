/*
 * Returns the configuration's scaled paging touch slop, a pixel distance, through a static
 * wrapper.
 */
package com.peltebex.careoslauncher.weather.android;

import android.view.ViewConfiguration;

class ViewConfigurationCompatFroyo {

    public static int getScaledPagingTouchSlop(ViewConfiguration config) {
        return config.getScaledPagingTouchSlop();
    }
    
}
