/*
 * Tests the device-to-device chat backup along four paths. The first is the QR code built from
 * BackupDataCache and how a scan decodes it. The second is a BackupServer sending a prepared
 * database file to a raw socket, the third is BackupClient connecting again after its server
 * closes the socket, and the fourth is BackupClientConnectingPresenter turning progress stages
 * into percentages. State lives in singletons (MemoryMgr self code, BackupDataCache, BackupServer,
 * BackupClient, QRCodeDealManager), so each test sets what it needs and cleans up in finally
 * blocks or tearDown. Callbacks from server threads are put into the static events queue and read
 * back with next.
 */
package com.pelnenex.tortatix.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.pelnenex.tortatix.backup.activity.client.BackupClientConnectAndSendActivity;
import com.pelnenex.tortatix.backup.activity.client.BackupClientConnectingPresenter;
import com.pelnenex.tortatix.backup.beans.BackupSize;
import com.pelnenex.tortatix.backup.beans.DbDataRequest;
import com.pelnenex.tortatix.backup.beans.EndDataRequest;
import com.pelnenex.tortatix.backup.beans.QrcodeData;
import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse;
import com.pelnenex.tortatix.backup.callback.IConnectCallback;
import com.pelnenex.tortatix.backup.callback.IStartServerCallback;
import com.pelnenex.tortatix.backup.callback.ITransportCallback;
import com.pelnenex.tortatix.backup.transport.BackupClient;
import com.pelnenex.tortatix.backup.transport.BackupServer;
import com.pelnenex.tortatix.backup.transport.NetBeanFactory;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.eventbus.backup.EBBackupClientConnected;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

/** Job 75: the sender's backup QR code, scanned by the receiver, carries the sender's address and sizes under the own code. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryMigrationTest {

    @After
    public void tearDown() {
        // Runs after every test, so the QRCodeDealManager instance used by dealResult is torn down
        // before the next test.
        QRCodeDealManager.staticDestroy();
    }

    @Test
    public void receiverReadsSendersQrCodeOnlyWithTheSameAccount() {
        // The QR parameter is tied to the self code set here; switching to another code later
        // makes the same parameter unreadable, as the end of the test checks.
        MemoryMgr.getInstance().setSelfCode("u1001");
        BackupDataCache sender = BackupDataCache.getInstance();
        sender.setIp("192.168.1.5");
        sender.setPort(9527);
        // 3L << 20 is 3,145,728 bytes in total and 1L << 20 is 1,048,576 bytes of database; the
        // decoded QR data must give back exactly these values.
        sender.setBackupSize(new BackupSize(QrcodeData.BACKUP_MODE_ALL, 3L << 20, 1L << 20));
        String qr = sender.getQrcodeString();
        // Only the scheme and path prefix are checked; the part after param= is the encoded
        // payload that the scan passes on.
        assertTrue(qr, qr.startsWith("tortatix://npr/7?param="));

        // the receiver scans it: the scan result opens the client backup page with the encrypted data
        Activity scan = Robolectric.buildActivity(Activity.class).setup().get();
        // The scan page is a plain Activity built by Robolectric; dealResult must accept the
        // string and start the next page from it.
        assertTrue(QRCodeDealManager.get().dealResult(qr, scan, null));
        // Robolectric records the intent instead of launching it, so the target class and extras
        // can be inspected.
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(BackupClientConnectAndSendActivity.class.getName(), next.getComponent().getClassName());
        String param = next.getStringExtra(QrcodeData.PARAM_KEY_NAME);
        // The address must not appear as plain text in the extra, which shows the payload is
        // encoded rather than joined from its fields.
        assertFalse(param.contains("192.168.1.5"));

        // Decoded while the self code is still "u1001", so address, port and code come back.
        QrcodeData data = QrcodeData.convertToObj(param);
        assertEquals("192.168.1.5", data.getIp());
        assertEquals(9527, data.getPort());
        assertEquals("u1001", data.getCode());
        BackupSize size = data.buildBackupSize();
        assertEquals(QrcodeData.BACKUP_MODE_ALL, size.getMode());
        assertEquals(3L << 20, size.getSize());
        assertEquals(1L << 20, size.getDbSize());
        // isContainDbSize reads the raw parameter, not the decoded object.
        assertTrue(QrcodeData.isContainDbSize(param));

        // another account's code cannot read it
        MemoryMgr.getInstance().setSelfCode("u2002");
        // With self code "u2002" the same parameter gives null and isContainDbSize turns false, so
        // both readers depend on the current account.
        assertNull(QrcodeData.convertToObj(param));
        assertFalse(QrcodeData.isContainDbSize(param));
    }

    /**
     * Static so the EventBus subscriber and the anonymous callbacks, which run on other threads,
     * all reach one queue. Entries are plain strings such as "started", "connected", "progress N",
     * "finished N" or "failed ...".
     */
    private static final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    /** Told by the sender when the receiver has connected. */
    public static class ConnectedListener {
        /**
         * EventBus delivers to public methods named onEvent by their parameter type, so
         * registering an instance is enough for EBBackupClientConnected to arrive here.
         */
        public void onEvent(EBBackupClientConnected e) {
            events.add("connected");
        }
    }

    /**
     * Returns the first queued event that starts with prefix and drops earlier ones that don't.
     * Each poll waits up to 10 seconds, and null means the queue stayed empty that long. An empty
     * prefix matches anything. Example: with "progress 11" and "finished 0" queued,
     * next("finished") drops the first and returns "finished 0".
     */
    private static String next(String prefix) throws InterruptedException {
        for (String e = events.poll(10, TimeUnit.SECONDS); e != null; e = events.poll(10, TimeUnit.SECONDS)) {
            if (e.startsWith(prefix)) return e;
        }
        return null;
    }

    @Test
    public void senderServesThePreparedDatabaseOverTcpUntilTheReceiverEnds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The database is closed before the code changes, so the next getInstance opens the file
        // for "u1001".
        if (DBManager.isInstanciated()) DBManager.getInstance().closeDatabase();
        MyAppSetting.setCode("u1001");
        MemoryMgr.getInstance().setSelfCode("u1001");
        byte[] db = new byte[3000];
        // i * 31 cast to byte gives 0, 31, 62, 93, 124, -101, ..., so a block read from the wrong
        // offset would not match.
        for (int i = 0; i < db.length; i++) db[i] = (byte) (i * 31);
        // The file goes in the backup folder under the database's own file name, where the server
        // is expected to read it when it answers a DbDataRequest.
        File prepared = new File(FileUtils.getFolderBackup(app), DBManager.getInstance().getDatabaseFileName());
        try (FileOutputStream out = new FileOutputStream(prepared)) {
            out.write(db);
        }

        BackupServer sender = BackupServer.getInstance();
        sender.setmITransportCallback(new ITransportCallback() {
            public void onProgress(int curState) { events.add("progress " + curState); }
            public void onFinished(int result) { events.add("finished " + result); }
            public void onFailed(String info) { events.add("failed " + info); }
        });
        ConnectedListener listener = new ConnectedListener();
        EventBus.getDefault().register(listener);
        int port;
        // Port 0 lets the OS pick a free port; the probe socket is closed at once so the server
        // can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        sender.startServer("127.0.0.1", port, new IStartServerCallback() {
            public void onStartServerSuccess(String ip, int p) { events.add("started"); }
            public void onStartServerFail(String errInfo) { events.add("failed " + errInfo); }
        });
        // Waits for the start callback before connecting, since nothing listens on the port until
        // then.
        assertEquals("started", next(""));
        try (Socket receiver = new Socket("127.0.0.1", port)) {
            // The connected event comes through EventBus once the server has accepted the socket.
            assertEquals("connected", next(""));
            DataOutputStream out = new DataOutputStream(receiver.getOutputStream());
            DataInputStream in = new DataInputStream(receiver.getInputStream());
            DbDataRequest request = new DbDataRequest();
            // Asks for 1,048,576 bytes from offset 1000 of a 3000-byte file; only 2000 bytes
            // remain, so the reply must hold exactly 2000.
            request.setStart(1000);
            request.setLen(1048576);
            request.writeRequestToServer(out);

            // The first byte of the reply picks the response type through NetBeanFactory;
            // readAnswerFromServer then reads the rest of it.
            BaseDataResponse block = NetBeanFactory.createResponseBean(in.readByte());
            block.readAnswerFromServer(in);
            assertEquals(2000, block.getDataLen());
            assertArrayEquals(Arrays.copyOfRange(db, 1000, 3000), block.getFileData());
            // The block must match the MD5 that came with it.
            assertTrue(block.isReceiveDataMd5Right());
            assertEquals("progress 11", next("progress"));

            // An EndDataRequest with 0 ends the session, after which the server must report
            // finished with result 0.
            new EndDataRequest(0).writeRequestToServer(out);
            assertEquals("finished 0", next("finished"));
        } finally {
            EventBus.getDefault().unregister(listener);
            // Runs even when an assertion fails, so the singleton server's cleanup always happens
            // before later tests.
            sender.cleanData();
        }
    }

    @Test
    public void receiverConnectsAnewAfterTheSenderDroppedTheConnection() throws Exception {
        BlockingQueue<Integer> progress = new LinkedBlockingQueue<>();
        BackupClient receiver = BackupClient.getInstance();
        receiver.setmITransportCallback(new ITransportCallback() {
            public void onProgress(int curState) { progress.add(curState); }
            public void onFinished(int result) { }
            public void onFailed(String info) { }
        });
        IConnectCallback connect = new IConnectCallback() {
            public void onConnectSuccess(String ip) { }
            public void onConnectFail(String errInfo) { }
        };
        try (ServerSocket sender = new ServerSocket(0)) {
            // Bounds each accept to 5 seconds, so the test fails instead of hanging if the client
            // never connects.
            sender.setSoTimeout(5000);
            receiver.connectServer("127.0.0.1", sender.getLocalPort(), connect);
            // Accepting and closing at once acts as a dropped link; the client must then report
            // progress state 9.
            sender.accept().close();  // the sender drops the connection
            assertEquals(Integer.valueOf(9), progress.poll(10, TimeUnit.SECONDS));

            // scanning again connects again instead of reusing the dropped connection
            receiver.connectServer("127.0.0.1", sender.getLocalPort(), connect);
            // This accept succeeds only if connectServer opened a new socket; otherwise it times
            // out after 5 seconds with SocketTimeoutException.
            sender.accept().close();
        } finally {
            // Stops and cleans the singleton client whether or not the test passed.
            receiver.stopClientInner();
            receiver.cleanData();
        }
    }

    @Test
    public void receiverShowsProgressForABackupOfOnlyTheDatabase() {
        // no chat files (size == db size) and no chats to merge: the receiving page still shows 0%
        BackupDataCache cache = BackupDataCache.getInstance();
        // BackupDataCache is a singleton the QR test also uses, so progress is reset and sizes are
        // set before the presenter reads them.
        cache.resetProgress();
        cache.setBackupSize(new BackupSize(QrcodeData.BACKUP_MODE_ALL, 1L << 20, 1L << 20));
        // Finished equals total equals database size, so total minus database size is 0, and the
        // stages below must still report 0 percent.
        cache.setFinishedDataSize(1L << 20);
        List<String> shown = new ArrayList<>();
        BackupClientConnectingPresenter page = new BackupClientConnectingPresenter(new BackupClientConnectingPresenter.BackupClientConnectingView() {
            public void closeThis() {}
            public Activity getMyActivity() { return null; }
            public void showConnectingState(boolean z, Drawable d, String s, String s2) {}
            // Each call is recorded as "stage:percent", so order and values are compared as one
            // list.
            public void showReceivingState(boolean z, int percent, int stage) { shown.add(stage + ":" + percent); }
            public void showSpaceNotEnough(boolean z, String s, String s2, String s3) {}
        });
        page.onProgress(7);  // chat files
        page.onProgress(4);  // merging chats
        // View updates posted to the main looper run here, before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("7:0", "4:0"), shown);
    }
}
