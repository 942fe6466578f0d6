// Stand-in for Facebook Stetho's DevTools domain type (com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain).
package com.facebook.stetho.inspector.protocol;

public interface ChromeDevtoolsDomain {
}
