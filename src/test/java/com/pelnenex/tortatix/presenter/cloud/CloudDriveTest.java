/*
 * Drives the cloud disk presenters against the server from Running.server(), with one Page object
 * serving as every view they report to. Uploads go through SaveCloudFilePresenter and are watched
 * on the default EventBus by an Uploads subscriber. List, rename, delete, save and space calls
 * each end in a view callback that Page records in its single shown slot. Page.next clears that
 * slot, runs the call and waits for a new value, so calls on one Page must run one at a time. The
 * signed-in user changes between steps with Running.signIn, and the server's answers depend on it,
 * as the refused listing for a non-member shows.
 */
package com.pelnenex.tortatix.presenter.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.biz.pojo.CloudDriveInfoPojo;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.eventbus.EBCloudDiskUpload;
import com.pelnenex.tortatix.retorfit.entity.Self;
import com.pelnenex.tortatix.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import standin.Running;

/** The cloud disk pages: upload a file to my disk or a group's, list, rename, delete, read the space used. */
@RunWith(RobolectricTestRunner.class)
public class CloudDriveTest {
    /**
     * 1L << 30 is 1073741824 bytes, the total the personal disk must report in
     * myDiskUploadListRenameDeleteAndSpace.
     */
    private static final long QUOTA = 1L << 30;

    /** The upload page's view of an upload: the last state event (4 = uploaded, 3 = failed). */
    public static class Uploads {
        /**
         * Holds only a final upload event. Intermediate states are dropped, so the wait in
         * upload() ends only on success or failure.
         */
        final AtomicReference<EBCloudDiskUpload> end = new AtomicReference<>();

        /**
         * EventBus calls this for each posted EBCloudDiskUpload while the object is registered. A
         * later final event overwrites an earlier one.
         */
        public void onEvent(EBCloudDiskUpload e) {
            if (e.getUploadState() == 4 || e.getUploadState() == 3) end.set(e);
        }
    }

    /**
     * Implements all five presenter view interfaces, so each test can hand the same instance to
     * every presenter. Every success or failure callback writes its payload, or a marker string,
     * into shown.
     */
    static class Page implements CloudDrivePresenter.CloudDriveListView, CloudDriveInfoPresenter.CloudDriveInfoView,
            CloudFileRenamePresenter.CloudFileView, DeleteCloudDriveFilePresenter.DeleteCloudDriveFileView,
            SaveCloudFilePresenter.SaveCloudFileView {
        /**
         * Last thing a callback showed: a List, a CloudDriveInfoPojo, or one of "error",
         * "renamed", "deleted" or "saved". Null means nothing has been shown yet.
         */
        final AtomicReference<Object> shown = new AtomicReference<>();
        final AtomicBoolean listFailed = new AtomicBoolean();  // kept: the stored rows are shown again after the error

        public void showCloudDriveList(List<CloudDrivePojo> list) { shown.set(list); }
        public void showGetCloudDriveError(String message) { shown.set("error"); listFailed.set(true); }
        public void showCloudDriveInfo(CloudDriveInfoPojo info) { shown.set(info); }
        public void showCloudDriveInfoError(String message) { shown.set("error"); }
        public void renamePersonCloudFileSuccess(CloudDrivePojo pojo) { shown.set("renamed"); }
        public void renamePersonCloudFileOnFail() { shown.set("error"); }
        public void renameGroupCloudFileSuccess(CloudDrivePojo pojo) { shown.set("renamed"); }
        public void renameGroupCloudFileOnFail() { shown.set("error"); }
        public void deleteCloudDriveFileSuccess(String fileId) { shown.set("deleted"); }
        public void deleteCloudDriveFileError(String errorMsg) { shown.set("error"); }
        public void saveFileSuccess(String filePath) { shown.set("saved"); }
        public void saveFileFailed(String errorMsg) { shown.set("error"); }
        /**
         * The progress callbacks leave shown alone, so they never end a wait in next.
         */
        public void showPageProgressDialog(String msg) { }
        public void showProgress() { }

        /**
         * Clears shown before the call so that a value left by an earlier call can't satisfy the
         * wait. When a presenter shows several results in turn, the value returned is whichever
         * was set when the wait saw it non-null.
         */
        Object next(Runnable call) throws InterruptedException {
            shown.set(null);
            call.run();
            Running.await(() -> shown.get() != null);
            return shown.get();
        }
    }

    /**
     * Writes size random bytes, seeded with size, into the app cache dir. The same name and size
     * give the same bytes and MD5 on every run, and an existing file of that name is overwritten.
     */
    private static File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Registers the listener before starting the upload so the final event can't be missed, and
     * unregisters in finally even if the wait throws. The tests pass "" for my disk and a group
     * code such as "g5001" for a group's disk.
     */
    private static EBCloudDiskUpload upload(String groupId, File file) throws InterruptedException {
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        try {
            new SaveCloudFilePresenter(new Page()).uploadFileToCloud(RuntimeEnvironment.getApplication(), groupId, file.getAbsolutePath());
            Running.await(() -> uploads.end.get() != null);
        } finally {
            EventBus.getDefault().unregister(uploads);
        }
        return uploads.end.get();
    }

    @SuppressWarnings("unchecked")
    private static List<CloudDrivePojo> list(Page page, int type, String groupId) throws InterruptedException {
        // getOnlyNetCloudDriveList asks only the server, so no stored list can answer first.
        // Anything but a List, such as "error", fails the assert with that value as its message.
        Object shown = page.next(() -> new CloudDrivePresenter(page).getOnlyNetCloudDriveList(type, groupId));
        assertTrue(String.valueOf(shown), shown instanceof List);
        return (List<CloudDrivePojo>) shown;
    }

    /**
     * Linear scan by file name that returns null when the name is absent. The rename step uses the
     * null to check that the old name is gone.
     */
    private static CloudDrivePojo named(List<CloudDrivePojo> list, String name) {
        for (CloudDrivePojo f : list) if (name.equals(f.getFile_name())) return f;
        return null;
    }

    /**
     * Waits for a CloudDriveInfoPojo whose current size equals used, rather than for any value as
     * next does. getLocalAndNetDriveInfo may first show stored numbers that lack the latest upload
     * or delete. For example, after the 1500000-byte file is deleted, the wait holds until the
     * server's 0 arrives.
     */
    private static CloudDriveInfoPojo space(Page page, String groupId, long used) throws InterruptedException {
        CloudDriveInfoPresenter presenter = new CloudDriveInfoPresenter(page);
        page.shown.set(null);
        presenter.getLocalAndNetDriveInfo(groupId);  // shows the stored numbers, then the server's
        Running.await(() -> page.shown.get() instanceof CloudDriveInfoPojo
                && ((CloudDriveInfoPojo) page.shown.get()).getCurrent_size() == used);
        return (CloudDriveInfoPojo) page.shown.get();
    }

    @Test
    public void myDiskUploadListRenameDeleteAndSpace() throws Exception {
        Running.server();
        Running.signIn("u1003");
        Page page = new Page();
        File plan = file("plan.txt", 1_500_000);  // two parts of 1024000 bytes
        // State 4 is the uploaded event that Uploads keeps.
        assertEquals(4, upload("", plan).getUploadState());

        // The listed row must carry the original size and the MD5 of the bytes written above.
        CloudDrivePojo listed = named(list(page, CloudDrivePresenter.REQUEST_CLOUD_DRIVE_TYPE_MINE, ""), "plan.txt");
        assertEquals(1_500_000, listed.getOrigin_file_size());
        assertEquals(MD5Util.getFileMd5(plan), listed.getMd5());
        assertEquals(QUOTA, space(page, "", 1_500_000).getAll_size());

        // The rename keeps the file id. The relisted row under the new name has the same id, and
        // no row has the old name.
        assertEquals("renamed", page.next(() -> new CloudFileRenamePresenter(page).renamePersonCloudFile(listed, "plan-v2.txt")));
        List<CloudDrivePojo> files = list(page, CloudDrivePresenter.REQUEST_CLOUD_DRIVE_TYPE_MINE, "");
        assertNull(named(files, "plan.txt"));
        assertEquals(listed.getFile_id(), named(files, "plan-v2.txt").getFile_id());

        // After the delete the list must be empty and the used space back to 0. Both require
        // u1003's disk to hold no other file.
        assertEquals("deleted", page.next(() -> new DeleteCloudDriveFilePresenter(page).delDriveFile("", named(files, "plan-v2.txt"))));
        assertTrue(list(page, CloudDrivePresenter.REQUEST_CLOUD_DRIVE_TYPE_MINE, "").isEmpty());
        space(page, "", 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void groupDiskIsSharedWithMembersAndSavedToMyDisk() throws Exception {
        Running.server();
        Running.signIn("u1001");
        Page page = new Page();
        // u1001 uploads into group g5001, and the steps below read the file as other users.
        assertEquals(4, upload("g5001", file("agenda.docx", 300_000)).getUploadState());

        Running.signIn("u1002");  // opens the group's cloud disk page: stored rows, then the server's
        // This call may show stored rows before the server's. next returns the first List seen,
        // which must already contain agenda.docx.
        Object shown = page.next(() -> new CloudDrivePresenter(page).getLoacalAndNetCloudDriveList(
                CloudDrivePresenter.REQUEST_CLOUD_DRIVE_TYPE_GROUP, "g5001", false, false));
        CloudDrivePojo agenda = named((List<CloudDrivePojo>) shown, "agenda.docx");
        assertEquals("u1001", agenda.getSender_code());
        // Waits until the group disk reports 300000 bytes used, the size of agenda.docx.
        assertTrue(space(page, "g5001", 300_000).getAll_size() > 0);
        // "save to my cloud disk" on a group file
        assertEquals("saved", page.next(() -> new SaveCloudFilePresenter(page).saveGroupCloudFileToMyCloudAndCheckFileInfo(agenda)));
        // The copy saved to u1002's own disk keeps the group file's MD5.
        CloudDrivePojo mine = named(list(page, CloudDrivePresenter.REQUEST_CLOUD_DRIVE_TYPE_MINE, ""), "agenda.docx");
        assertEquals(agenda.getMd5(), mine.getMd5());

        Running.signIn("r9001");  // not a member of the group
        // Reset, so that only an error from this call can end the wait below.
        page.listFailed.set(false);
        // This call bypasses next because, after the error, the stored rows are shown again and
        // shown may end as a List. listFailed records the error itself.
        new CloudDrivePresenter(page).getOnlyNetCloudDriveList(CloudDrivePresenter.REQUEST_CLOUD_DRIVE_TYPE_GROUP, "g5001");
        Running.await(page.listFailed::get);
    }

    @Test
    public void staleTokenIsRefused() throws Exception {
        Running.server();
        Running.signIn("u1003");
        Self stale = new Self();  // this device's token, replaced by a login elsewhere
        stale.setCode("u1003");
        stale.setToken("token-from-before");
        // Replaces the saved session with the outdated token, so the next request carries it.
        MyAppSetting.saveConfig(stale);
        Page page = new Page();
        // The server refuses the token and the info view gets "error". The assert below checks
        // that the app is then marked as not logged in.
        assertEquals("error", page.next(() -> new CloudDriveInfoPresenter(page).getLocalAndNetDriveInfo("")));
        assertFalse(MyAppSetting.getHasLogined(RuntimeEnvironment.getApplication()));
    }
}
