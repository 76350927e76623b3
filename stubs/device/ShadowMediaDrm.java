// Stands in for a device's Widevine DRM: a Robolectric shadow of MediaDrm.
package device;

import android.media.MediaDrm;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaDrm.class)
public class ShadowMediaDrm {
    public static byte[] deviceUniqueId;

    @Implementation
    protected byte[] getPropertyByteArray(String propertyName) {
        return "deviceUniqueId".equals(propertyName) ? deviceUniqueId : null;
    }
}
