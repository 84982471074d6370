package com.peltebex.careoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private Launcher mLauncher;
    private DragLayer mDragLayer;

    @Before
    public void setUp() throws Exception {
        Host.install();
        mLauncher = Robolectric.buildActivity(Launcher.class).setup().get();
        mDragLayer = (DragLayer) mLauncher.findViewById(R.id.drag_layer);
    }

    /** Titles of the tiles on one page of the workspace, row by row. */
    static List<String> titles(DragLayer dragLayer, int screen) {
        List<String> titles = new ArrayList<String>();
        CellLayoutChildLayout page = (CellLayoutChildLayout) dragLayer.getWorkspace().getChildAt(screen);
        for (BubbleView bubble : page.getListBubbleView()) {
            titles.add(bubble.mTextView.getText().toString());
        }
        return titles;
    }

    @Test
    public void startShowsTheTilesOfTheSimpleMode() {
        assertEquals(3, mDragLayer.getWorkspace().getChildCount());
        assertEquals(List.of("", "Messages", mLauncher.getString(R.string.call_log), "Contacts",
                mLauncher.getString(R.string.dialpad), "Weather", mLauncher.getString(R.string.setting)),
                titles(mDragLayer, 0));
        // the weather and time widget sits on the first tile, the dock holds three buttons
        BubbleView widget = (BubbleView) ((ViewGroup) ((ViewGroup) mDragLayer.getWorkspace()
                .getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertTrue(widget.getChildAt(0) instanceof WeatherTimeLayout);
        assertEquals(3, mDragLayer.mHotseat.getChildCount());
    }
}
