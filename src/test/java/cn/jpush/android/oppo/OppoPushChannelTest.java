package cn.jpush.android.oppo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The OPPO push channel reads its keys from the manifest meta-data, where each value carries a
 * three-character prefix that the channel drops.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoPushChannelTest {

    @Test
    public void keysComeFromTheManifestWithoutTheirPrefix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("OPPO_APPKEY", "OP-9f3a2b");
        metaData.putString("OPPO_APPID", "OP-30042");
        metaData.putString("OPPO_APPSECRET", "OP-c0ffee");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;

        OppoPushChannel channel = new OppoPushChannel();
        assertEquals("9f3a2b", channel.getAppKey(app));
        assertEquals("30042", channel.getAppId(app));
        assertEquals(4, channel.getPlatformType(app));
    }
}
