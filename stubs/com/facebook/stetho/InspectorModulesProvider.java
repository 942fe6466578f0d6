// Stand-in for Facebook Stetho's module provider (com.facebook.stetho.InspectorModulesProvider).
package com.facebook.stetho;

import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

public interface InspectorModulesProvider {
    Iterable<ChromeDevtoolsDomain> get();
}
