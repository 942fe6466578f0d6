/*
 * Wraps a list of archive records under the key archive_infos; the list stays null until a setter
 * or a parser fills it.
 */
package com.pelnenex.tortatix.retorfit.entity.archive;

import java.io.Serializable;
import java.util.List;

public final class ArchiveDetailList implements Serializable {
    private List<ArchiveDetail> archive_infos;

    public final List<ArchiveDetail> getArchive_infos() {
        return this.archive_infos;
    }

    public final void setArchive_infos(List<ArchiveDetail> archive_infos) {
        this.archive_infos = archive_infos;
    }
}
