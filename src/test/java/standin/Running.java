package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl;
import com.pelnenex.tortatix.manager.ConfigMgr;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.retorfit.entity.Self;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import de.greenrobot.event.EventBus;
import retrofit2.Response;

/** Test helper: one stand-in server per test JVM, with the app's server settings pointed at it. */
public final class Running {
    private static StandInServer server;

    public static StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer();
            server.start(0, 0);
        }
        Context app = RuntimeEnvironment.getApplication();
        String host = server.hostAndPort();
        MyAppSettingNoClear.setIsHttpMode(app, true);
        ConfigMgr.IS_HTTP_MODE = MyAppSettingNoClear.getIsHttpMode(app);
        MyAppSetting.setWebServer(app, host + "/core/");
        MyAppSetting.setFileServer(app, host + "/core/");
        MyAppSetting.setCloudDiskServer(app, host + "/core/");
        // always https: the test JVM trusts the stand-in's certificate (surefire's argLine)
        MyAppSetting.setUploadServer(app, server.tlsHostAndPort() + "/core/");
        MyAppSetting.setSendMsgServer(app, host + "/core/");
        MyAppSetting.setHxImHostAndPort(app, host + "/core/wss-im");
        ServiceFactory.updateWebRetrofit();
        ServiceFactory.updateFileMainRetrofit();
        ServiceFactory.updateCloudDiskRetrofit();
        ServiceFactory.updateSendMsgServerRetrofit();
        ServiceFactory.upLoadStatServerRetrofit();
        return server;
    }

    /** Points the app's web server where no server answers, as with no network; the next server() points it back. */
    public static void noNetwork() {
        MyAppSetting.setWebServer(RuntimeEnvironment.getApplication(), "127.0.0.2:1/core/");
        ServiceFactory.updateWebRetrofit();
    }

    /** Runs the main looper until the condition holds (callbacks of calls arrive there), failing after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drops what an earlier test class left in this JVM's statics: the IM session its pages logged in (its HXImSdk
     * keeps that test's application and account), and EventBus's main-thread poster, which stays "active" for good
     * when Robolectric cleared the main looper between tests before the poster's message ran.
     */
    public static void reset() {
        ImSdkManager.getInstance().logOut();
        try {
            Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
            synchronized (poster) {
                field(poster.getClass(), "handlerActive").setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** As after a login of a seeded account: the server holds its token, the app its code, token and database. */
    public static void signIn(String code) throws Exception {
        reset();
        server().users.get(code).token = "token-" + code;
        Self self = new Self();
        self.setCode(code);
        self.setToken("token-" + code);
        MyAppSetting.saveConfig(self);
        if (DBManager.isInstanciated()) DBManager.getInstance().closeDatabase();
        MyAppSetting.setCode(code);
        MemoryMgr.getInstance().setSelfCode(code);
        DBManager.getInstance().getSQLiteDB();
        // the chat tables known to exist are kept per process, not per account's database
        DaoFactory.getDaoImpl(ChatDaoImpl.class).cleanSpecialTableCache();
    }

    /** Sends one request through the app's request class and returns the reply as the app parsed it. */
    public static <T> BaseEntity<T> send(Consumer<BusinessCallback<BaseEntity<T>>> request) throws Exception {
        AtomicReference<BaseEntity<T>> reply = new AtomicReference<>();
        request.accept(new BusinessCallback<BaseEntity<T>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onNetworkSuccess(BaseEntity<T> result, Response<BaseEntity<T>> response) {
                reply.set(result);
            }

            @Override
            public void onSuccess(BaseEntity<T> result) { // createGetGroupInfo hands its reply on through these two
                reply.set(result);
            }

            @Override
            public void onFail(BaseEntity<T> result) {
                reply.set(result);
            }
        });
        await(() -> reply.get() != null);
        return reply.get();
    }
}
