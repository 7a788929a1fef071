/*
 * Caches the protocol versions that ProtocolUtils.fetchVersions returns for a subclass's action
 * and application ID. It fetches again when forced or when the set is null or empty.
 */
package cn.jiguang.share.facebook.a;

import java.util.TreeSet;

abstract class VersionSource {
    private TreeSet<Integer> versions;

    final synchronized void refresh(boolean force) {
        if (force || this.versions == null || this.versions.isEmpty()) {
            this.versions = ProtocolUtils.fetchVersions(this);
        }
    }

    protected abstract String getAction();

    protected abstract String getApplicationId();

    /**
     * An empty result is fetched again on every call.
     */
    public TreeSet<Integer> getVersions() {
        if (this.versions == null || this.versions.isEmpty()) {
            this.refresh(false);
        }
        return this.versions;
    }
}
