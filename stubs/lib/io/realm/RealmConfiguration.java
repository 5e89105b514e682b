// Stand-in for Realm's RealmConfiguration (Realm's core is native code for Android only): which
// store a Realm opens. The in-memory store keeps one set of tables per name.
package io.realm;

public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    /**
     * This stub never runs it; Realm runs it on open when the stored schema version is older.
     */
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {
        private final String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
