// Stand-in for Realm's RealmConfiguration: names the file, in the directory given to Realm.init, that a store is kept in.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private final String mPath;

    private RealmConfiguration(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public static class Builder {
        private String mName = "default.realm";

        public Builder() {
            if (Realm.sDirectory == null)
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
        }

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.sDirectory, mName).getPath());
        }
    }
}
