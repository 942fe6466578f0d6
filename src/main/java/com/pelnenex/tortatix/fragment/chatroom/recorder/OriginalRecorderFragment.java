/*
 * Base recorder that sets type 0 and the initial record color just before the base class applies
 * them to the button.
 */
package com.pelnenex.tortatix.fragment.chatroom.recorder;

import com.pelnenex.tortatix.R;

public class OriginalRecorderFragment extends BaseRecorderFragment {

    @Override
    protected void initRecorderData() {
        mRecorderType = 0;
        mCircleColor = getResources().getColor(R.color.color_audio_record_init);
        super.initRecorderData();
    }
}
