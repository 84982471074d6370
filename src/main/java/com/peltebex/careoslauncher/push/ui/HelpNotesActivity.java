/*
 * Builds the help notes screen. onCreate inflates the layout and reads the system-wide text size
 * level to pick a pixel text size from dimension resources. It then calls init, which binds the
 * shared top bar, hides its right button, sets the title and makes the left button close the
 * screen.
 */
package com.peltebex.careoslauncher.push.ui;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.BasicActivity;

public class HelpNotesActivity extends BasicActivity {

    ImageButton mCancel;
    TextView mTitle;
    ImageButton mOption;
    Context TextContext;
    /**
     * Starting value, replaced in onCreate by a pixel size read from resources.
     */
    int mTextSize = 34;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_notes);

        // System-wide text size level chosen by the user
        int textSizeLevel = Settings.System.getInt(getContentResolver(),
                "textSizeLevel", 0);
        // Levels 0 and 1 and any unknown level map to the extra-large size, and only level 2
        // selects the larger size; a missing setting reads as 0.
        switch (textSizeLevel) {
            case 0:
            case 1:
                mTextSize = getResources().getDimensionPixelSize(R.dimen.xl_text_size);
                break;
            case 2:
                mTextSize = getResources().getDimensionPixelSize(R.dimen.xxl_text_size);
                break;
            default:
                mTextSize = getResources().getDimensionPixelSize(R.dimen.xl_text_size);
                break;
        }

        // Must run after setContentView, because init looks up views in the inflated layout.
        init();
    }

    public void init() {
        mCancel = (ImageButton) findViewById(R.id.topBar_Left_ImageButton);
        mTitle = (TextView) findViewById(R.id.topBar_Top_Title);
        mOption = (ImageButton) findViewById(R.id.topBar_Right_ImageButton);
        // GONE also removes the button's space from the top bar layout.
        mOption.setVisibility(View.GONE);
        mTitle.setText(getString(R.string.help_notes));

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
