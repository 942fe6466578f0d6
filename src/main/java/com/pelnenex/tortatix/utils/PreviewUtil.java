/*
 * Builds ready-made PreviewMode objects for three preview situations. Each call returns a new
 * instance, so a caller can change it without affecting other callers. Fields not set here keep
 * whatever default PreviewMode gives them.
 */
package com.pelnenex.tortatix.utils;

import com.pelnenex.tortatix.model.PreviewMode;

public class PreviewUtil {

    public static PreviewMode getArchive() {
        PreviewMode previewMode = new PreviewMode();
        previewMode.setShow_status_bar(true);
        previewMode.setShow_title(false);
        previewMode.setShow_more(true);
        previewMode.setOver_type(1);
        previewMode.setShow_inner_option_bar(true);
        return previewMode;
    }

    /**
     * The from-history flag is set to true whatever isHistory is. The argument only decides the
     * more option, so passing false gives a titled preview that still shows the more option.
     */
    public static PreviewMode getArchiveForHistory(boolean isHistory) {
        PreviewMode previewMode = new PreviewMode();
        previewMode.setShow_status_bar(true);
        previewMode.setShow_title(true);
        previewMode.setShow_more(!isHistory);
        previewMode.setOver_type(1);
        previewMode.setIsFromHistory(true);
        previewMode.setShow_inner_option_bar(false);
        return previewMode;
    }

    public static PreviewMode getTranspond() {
        PreviewMode previewMode = new PreviewMode();
        previewMode.setShow_status_bar(false);
        previewMode.setShow_title(false);
        previewMode.setShow_more(false);
        previewMode.setType(1);
        previewMode.setShow_back(true);
        previewMode.setOver_type(2);
        previewMode.setIs_support_long(true);
        previewMode.setMore_only_show_save(true);
        previewMode.setShow_inner_option_bar(false);
        return previewMode;
    }


}
