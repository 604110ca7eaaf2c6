/*
 * Checks that each new AppLogInstance joins the shared instances list even before it has an appId,
 * and that lookup by appId returns the earlier of two sharing an id and null for an unknown or
 * empty id.
 */
package app.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppLogInstanceTest {

    @Test
    public void instancesRegisterAndAreFoundByAppId() {
        AppLogInstance first = new AppLogInstance();
        AppLogInstance second = new AppLogInstance();
        AppLogInstance unnamed = new AppLogInstance();
        assertTrue(AppLogInstance.instances.contains(unnamed));
        first.appId = "shared-app";
        second.appId = "shared-app";
        assertSame(first, AppLogInstanceLookup.findByAppId("shared-app"));
        assertNull(AppLogInstanceLookup.findByAppId("other-app"));
        assertNull(AppLogInstanceLookup.findByAppId(""));
    }
}
