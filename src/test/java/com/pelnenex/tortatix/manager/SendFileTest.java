package com.pelnenex.tortatix.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.model.file.CheckFileByUrl;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.SettingRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** Sending a file in a chat: the app uploads it in 1 MiB ranges and puts its address in the message; the
 *  receiving side downloads it from that address (whole, or by ranges) and gets the same bytes, and so does
 *  whoever gets it forwarded. */
@RunWith(RobolectricTestRunner.class)
public class SendFileTest {

    /** The chat page's download of a message's file (FileDownloader, as for voice and long text). */
    private static byte[] download(String url, String name) throws Exception {
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        AtomicReference<String> done = new AtomicReference<>();
        FileDownloader.downloadMessageFileWithDynamicUrlSync(url, saved.getAbsolutePath(), false, false,
                new FileDownloader.FileDownloadListener() {
                    @Override
                    public void onSuccess(String filePath) {
                        done.set(filePath);
                    }

                    @Override
                    public void onFailed() {
                        done.set("failed");
                    }
                });
        Running.await(() -> done.get() != null);
        assertEquals(saved.getAbsolutePath(), done.get());
        return Files.readAllBytes(saved.toPath());
    }

    /** The chat page's upload of a message's files; returns the listener's result code. */
    private static int upload(ChatMsg msg) throws Exception {
        AtomicInteger result = new AtomicInteger(-1);
        ChatMsgFileUploadMgr.getInstance().uploadFile(RuntimeEnvironment.getApplication(), msg,
                new ChatMsgFileUploadMgr.OnChatFileUploadListener() {
                    @Override
                    public void onUploadResult(int code, ChatMsg chatMsg) {
                        result.set(code);
                    }

                    @Override
                    public void onStartUploadFile(ChatMsg chatMsg) {
                    }
                });
        Running.await(() -> result.get() >= 0);
        return result.get();
    }

    @Test
    public void sentFileIsUploadedByRangesAndDownloadsByteForByte() throws Exception {
        Running.server();
        Running.signIn("u1002");
        Context app = RuntimeEnvironment.getApplication();
        byte[] bytes = new byte[2_500_000];  // three ranges
        new Random(7).nextBytes(bytes);
        File file = new File(app.getCacheDir(), "minutes.pdf");
        Files.write(file.toPath(), bytes);

        ChatMsg msg = new ChatMsg();
        msg.setId("send-file-test-1");
        ChatMsg.Body body = new ChatMsg.Body();
        body.setType("file");
        body.setFilePath(file.getAbsolutePath());
        msg.setBody(body);
        assertEquals(1, upload(msg));
        String url = msg.getBody().getContent();
        assertTrue(url, url.startsWith("http://"));  // the local path was replaced by the server address

        assertArrayEquals(bytes, download(url, "received.pdf"));

        // the chat page's file message download (okdownload, asking for ranges)
        File fetched = new File(app.getCacheDir(), "fetched/minutes.pdf");
        fetched.getParentFile().mkdirs();
        ShadowStatFs.registerStats(fetched.getParentFile(), 10_000, 10_000, 10_000);  // the device has room for it
        AtomicReference<DownLoadStatus> end = new AtomicReference<>();
        FileDownloaderManager.getInstance().commitSingleTask(url, fetched.getAbsolutePath(), (progress, status) -> {
            if (status == DownLoadStatus.DECRYPT_SUCCESS || status == DownLoadStatus.COMPLETE_ERROR) end.set(status);
        });
        Running.await(() -> end.get() != null);
        assertEquals(DownLoadStatus.DECRYPT_SUCCESS, end.get());
        assertArrayEquals(bytes, Files.readAllBytes(fetched.toPath()));

        // forwarding the message: the server copies the file to a new address
        AtomicReference<String[]> copies = new AtomicReference<>();
        SettingRequest.transportUrl(new BusinessCallback<BaseEntity<CheckFileByUrl>>(app, false, true) {
            @Override
            public void onSuccess(BaseEntity<CheckFileByUrl> reply) {
                copies.set(reply.getPayload().getUrl());
            }
        }, new ArrayList<>(List.of(url)), 0);
        Running.await(() -> copies.get() != null);
        assertEquals(1, copies.get().length);
        assertNotEquals(url, copies.get()[0]);
        assertArrayEquals(bytes, download(copies.get()[0], "copy.pdf"));
    }

    @Test
    public void fileEndingJustShortOfARangeOrJustPastASegmentUploadsWhole() throws Exception {
        Running.server();
        Running.signIn("u1002");
        Context app = RuntimeEnvironment.getApplication();
        // 2 MiB - 1: the last range ends on the file's last byte; 1 MiB + 2049: a last range of 2048 + 1 bytes
        for (int size : new int[]{2 * 1048576 - 1, 1048576 + 2049}) {
            byte[] bytes = new byte[size];
            new Random(size).nextBytes(bytes);
            File file = new File(app.getCacheDir(), "report-" + size + ".pdf");
            Files.write(file.toPath(), bytes);

            ChatMsg msg = new ChatMsg();
            msg.setId("send-file-test-" + size);
            ChatMsg.Body body = new ChatMsg.Body();
            body.setType("file");
            body.setFilePath(file.getAbsolutePath());
            msg.setBody(body);
            assertEquals("upload of " + size + " bytes", 1, upload(msg));
            assertArrayEquals(bytes, download(msg.getBody().getContent(), "received-" + size + ".pdf"));
        }
    }

    @Test
    public void mixMessageUploadsItsDownloadedImageAndKeepsTheOtherImagesAddress() throws Exception {
        Running.server();
        Running.signIn("u1002");
        Context app = RuntimeEnvironment.getApplication();
        byte[] bytes = new byte[30_000];
        new Random(11).nextBytes(bytes);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), bytes);
        String first = "http://files.example.com/first.jpg", last = "http://files.example.com/last.jpg";

        // a received picture-and-text message (image, text, image), read as the app reads it; only its last
        // image was downloaded (MixImageDownload keeps the local path on that part)
        ChatMsg msg = new ChatMsg();
        msg.setId("send-file-test-mix");
        ChatMsg.Body body = new ChatMsg.Body();
        body.setType("mix");
        body.setMixList(ChatMsgBuilder.resolveMixMessage("t-i-200-100:" + URLEncoder.encode(first, "UTF-8")
                + "|t-t:look%20at%20these|t-i-200-100:" + URLEncoder.encode(last, "UTF-8")));
        body.getMixList().get(2).setFilePath(photo.getAbsolutePath());
        msg.setBody(body);
        assertEquals(1, upload(msg));
        List<ChatMsg.Body.Mix> parts = msg.getBody().getMixList();
        assertEquals(first, parts.get(0).getContent());
        assertEquals("look at these", parts.get(1).getContent());
        String url = parts.get(2).getContent();
        assertTrue(url, url.startsWith("http://") && !url.equals(last));
        assertArrayEquals(bytes, download(url, "photo-received.jpg"));
    }
}
