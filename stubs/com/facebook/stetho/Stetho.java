// Stand-in for Facebook Stetho (com.facebook.stetho.Stetho), a debug bridge to Chrome DevTools: no DevTools
// server is served on this host, so initialize only keeps the modules it was given.
package com.facebook.stetho;

import android.content.Context;

import com.facebook.stetho.inspector.database.SqliteDatabaseDriver;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

import java.util.ArrayList;
import java.util.List;

public class Stetho {
    private static Initializer initializer;

    public static InitializerBuilder newInitializerBuilder(Context context) {
        return new InitializerBuilder(context);
    }

    public static void initialize(Initializer initializer) {
        Stetho.initializer = initializer;
    }

    public static class Initializer {
        final Context context;
        final InspectorModulesProvider inspectorModulesProvider;

        Initializer(Context context, InspectorModulesProvider inspectorModulesProvider) {
            this.context = context;
            this.inspectorModulesProvider = inspectorModulesProvider;
        }
    }

    public static class InitializerBuilder {
        private final Context context;
        private InspectorModulesProvider inspectorModulesProvider;

        InitializerBuilder(Context context) {
            this.context = context.getApplicationContext();
        }

        public InitializerBuilder enableWebKitInspector(InspectorModulesProvider provider) {
            inspectorModulesProvider = provider;
            return this;
        }

        public Initializer build() {
            return new Initializer(context, inspectorModulesProvider);
        }
    }

    public static class DefaultInspectorModulesBuilder {
        private final List<ChromeDevtoolsDomain> modules = new ArrayList<>();

        public DefaultInspectorModulesBuilder(Context context) {
        }

        public DefaultInspectorModulesBuilder provideDatabaseDriver(SqliteDatabaseDriver driver) {
            modules.add(driver);
            return this;
        }

        /**
         * Gives back only the database drivers added, unlike Stetho's builder, which also supplies
         * its default DevTools modules.
         */
        public Iterable<ChromeDevtoolsDomain> finish() {
            return modules;
        }
    }
}
