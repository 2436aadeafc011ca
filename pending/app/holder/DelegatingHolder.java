/*
 * Forwards lookups by class id to the DelegatingHolder stored in delegate. Until one is stored,
 * find returns EMPTY and isReady and contains return false. Construction subscribes an
 * IndexedCallback built from this instance to the source.
 */
package app.holder;

import app.callback.IndexedCallback;

import java.util.concurrent.atomic.AtomicReference;

import app.inject.ComponentSource;

public final class DelegatingHolder {

    public static final ProcessUtils EMPTY = ProcessUtils.INSTANCE;

    // Filled in once the source delivers its holder; until then lookups fall back to EMPTY.
    public final AtomicReference delegate = new AtomicReference<>(null);

    public final ComponentSource source;

    public DelegatingHolder(ComponentSource source) {
        this.source = source;
        source.subscribe(new IndexedCallback(this, 10));
    }

    public final ProcessUtils find(String classId) {

        // One read into a local keeps the null check and the forwarded call on the same holder,
        // even if another thread sets delegate in between.
        DelegatingHolder holder = (DelegatingHolder) delegate.get();

        if (holder == null) return EMPTY;

        return holder.find(classId);
    }

    public final boolean isReady() {

        DelegatingHolder holder = (DelegatingHolder) delegate.get();

        return holder != null && holder.isReady();
    }

    public final boolean contains(String classId) {

        DelegatingHolder holder = (DelegatingHolder) delegate.get();

        return holder != null && holder.contains(classId);
    }
}
