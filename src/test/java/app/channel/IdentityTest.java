package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.dorvebex.DorveBexActivity;
import com.dorvebex.StartTest;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.gamecenter.channel.apksign.ChannelCommentUtil;
import com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService;
import com.xiaomi.onetrack.util.oaid.aidl.IOaidProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.asset.cache.MmkvStore;
import app.update.version.VersionHelper;

/** The device identity getters as the game calls them: channel, uuid, city, cutout. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void resetChannel() {
        ChannelHelper.sharedInstance().channel = null;
    }

    @Test
    public void getChannelAnswersTheApkChannelElseTheManifestOne() throws Exception {
        DorveBexActivity activity = StartTest.start();
        assertEquals("mi", activity.getChannel());

        File apk = zip("with-channel.apk", null);
        ChannelCommentUtil.writeChannel(apk, "xiaomi_12");
        activity.getApplicationInfo().sourceDir = apk.getPath();
        ChannelHelper.sharedInstance().channel = null;
        assertEquals("xiaomi", activity.getChannel());
    }

    @Test
    public void apkCommentChannelIsReadBackAndKeepsTheZipValid() throws Exception {
        File plain = zip("plain.apk", null);
        File commented = zip("commented.apk", "signed by the packer");
        ChannelCommentUtil.writeChannel(plain, "huawei");
        ChannelCommentUtil.writeChannel(commented, "oppo");
        assertEquals("huawei", ChannelCommentUtil.readChannel(plain));
        assertEquals("oppo", ChannelCommentUtil.readChannel(commented));
        // the comment length in the end record must cover the block, or the APK no longer opens as a zip
        for (File apk : new File[]{plain, commented}) {
            try (ZipFile zip = new ZipFile(apk)) {
                assertEquals(1, zip.size());
            }
        }
        // stripping the channel gives the archive back the comment it had
        ChannelCommentUtil.stripChannel(commented);
        try (ZipFile zip = new ZipFile(commented)) {
            assertEquals("signed by the packer", zip.getComment());
        }
        // a second write leaves the first channel in place
        ChannelCommentUtil.writeChannel(plain, "vivo");
        assertEquals("huawei", ChannelCommentUtil.readChannel(plain));

        // error path: an APK without a channel block, and an empty channel
        File unsigned = zip("unsigned.apk", null);
        try {
            ChannelCommentUtil.readChannel(unsigned);
            fail("read a channel from an APK without one");
        } catch (Exception expected) {
        }
        try {
            ChannelCommentUtil.writeChannel(unsigned, "");
            fail("wrote an empty channel");
        } catch (Exception expected) {
        }
        assertEquals("", ChannelHelper.sharedInstance().readChannelFromFile(unsigned));
        assertFalse(ChannelCommentUtil.isValidJar(unsigned));
    }

    @Test
    public void getUuidIsStableAndStored() {
        DorveBexActivity activity = StartTest.start();
        MmkvStore.remove("BM_D_UUID");
        String first = activity.getUuid();
        UUID.fromString(first);
        assertEquals(first, MmkvStore.getString("BM_D_UUID", ""));
        assertEquals(first, activity.getUuid());
    }

    @Test
    public void getCityAnswersWhatTheServerToldOnceItAnswered() throws Exception {
        DorveBexActivity activity = StartTest.start();
        MmkvStore.remove("cityCode");
        MmkvStore.remove("city");
        MmkvStore.remove("ip");
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = StartTest.localServer();
        server.createContext("/ipcity", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            // the first answer carries nothing: the city stays unknown and is asked for again
            byte[] body = (requests.size() == 1 ? ""
                    : "{\"city\":\"Wuhan\",\"cityCode\":\"420100\",\"ip\":\"1.2.3.4\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(requests.size() == 1 ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertEquals("", activity.getCity());
            StartTest.waitFor(() -> requests.size() == 1);
            Thread.sleep(300);
            assertEquals("", activity.getCity());
            StartTest.waitFor(() -> !MmkvStore.getString("cityCode", "").isEmpty());
            assertEquals("Wuhan", activity.getCity());
            assertEquals("1.2.3.4", activity.getIp());
            Thread.sleep(300);
            assertEquals(2, requests.size());
            assertEquals("GET /ipcity", requests.get(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void checkHasCutoutFollowsTheOppoFeature() throws Exception {
        DorveBexActivity activity = StartTest.start();
        assertFalse(DorveBexActivity.checkHasCutout());
        assertEquals("0 0 0 0", DorveBexActivity.getScreenSafeRect());

        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(DorveBexActivity.checkHasCutout());
        String[] insets = DorveBexActivity.getScreenSafeRect().split(" ");
        assertEquals("0", insets[0]);
        assertNotEquals("0", insets[1]);
    }

    // A zip with one entry, as an APK is, with an optional archive comment.
    private File zip(String name, String comment) throws Exception {
        File file = tmp.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
            if (comment != null) {
                out.setComment(comment);
            }
        }
        return file;
    }

    @Test
    public void aSavedVersionCountsAsUnchanged() {
        DorveBexActivity activity = StartTest.start();
        VersionHelper.saveVersion(activity);
        assertFalse(VersionHelper.isVersionChanged(activity));
    }

    @Test
    public void oaidBindersInAnotherProcessAreReadThroughTheirProxies() {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            }
        };
        assertTrue(new IDeviceIdService.Stub.Proxy2(service).isEnabled());
        // a provider in another process has no local interface: it is reached through its proxy
        Binder provider = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString("oaid-1");
                return true;
            }
        };
        IOaidProvider.Stub stub = new IOaidProvider.Stub() {
            public String getOaid() { return null; }
            public IBinder asBinder() { return this; }
        };
        assertEquals("oaid-1", stub.asInterface(provider).getOaid());
    }
}
