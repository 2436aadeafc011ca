/*
 * Routes handler registration and activity-created callbacks through the shared fields of a
 * ChapterEndListener, so their targets can be swapped once a Connector arrives. Until initialize
 * succeeds, handlers given to a PlaceholderHandlerSource are also saved in the holder's list.
 * initialize then builds a BannerItem and a TimedEventLogger and, under the holder's lock, puts
 * them into the fields that registerHandler and onActivityCreated read. registerHandler and
 * initialize both synchronize on the holder, so no registration can slip in between reading the
 * saved list and swapping the source.
 */
package crashlytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.common.o_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import banner.BannerItem;

import comments.CommentDao;

import connector.Connector;
import connector.ConnectorImpl;

import deferred.DeferredHandler;
import deferred.DeferredProvider;

import listener.BundleListener;

import logging.ConnectorEventLogger;

import reader.ChapterEndListener;

import registration.Registration;

import source.HandlerSource;
import source.PlaceholderHandlerSource;

import timeout.TimedEventLogger;

public final class CrashlyticsListener implements HandlerSource, BundleListener, DeferredHandler {
    /**
     * Shared state: selectedParagraphDrawable is the current handler source, bookmarkDrawable is
     * the list of saved handlers and pageEndAdDrawable is the bundle target.
     */
    public final ChapterEndListener holder;

    public CrashlyticsListener(ChapterEndListener chapterEndListener) {
        this.holder = chapterEndListener;
    }

    @Override // HandlerSource
    public final void registerHandler(o_2 handler) {
        synchronized (this.holder) {
            // Handlers given to the placeholder are kept so they can be moved to the real source later
            if (((HandlerSource) this.holder.selectedParagraphDrawable) instanceof PlaceholderHandlerSource) {
                ((ArrayList) this.holder.bookmarkDrawable).add(handler);
            }
            ((HandlerSource) this.holder.selectedParagraphDrawable).registerHandler(handler);
        }
    }

    @Override // DeferredHandler
    public final void initialize(DeferredProvider provider) {
        ChapterEndListener chapterEndListener = this.holder;
        Connector connector = (Connector) provider.get();
        ConnectorEventLogger eventLogger = new ConnectorEventLogger(connector);
        CommentDao listener = new CommentDao(21, false);
        // The provided object is cast to ConnectorImpl, so any other Connector implementation
        // throws ClassCastException here.
        ConnectorImpl connectorImpl = (ConnectorImpl) connector;
        // Registers under "clx" first and falls back to "crash"
        Registration registration = connectorImpl.register("clx", listener);
        // If both registrations return null, nothing below runs and the holder's fields are left
        // untouched.
        if ((registration == null ? connectorImpl.register("crash", listener) : registration) != null) {
            BannerItem bannerItem = new BannerItem(0);
            TimedEventLogger timedLogger = new TimedEventLogger(eventLogger, TimeUnit.MILLISECONDS);
            synchronized (chapterEndListener) {
                Iterator iterator = ((ArrayList) chapterEndListener.bookmarkDrawable).iterator();
                while (iterator.hasNext()) {
                    bannerItem.handler = (o_2) iterator.next();
                }
                // The listener was registered above, before these two fields are filled in.
                listener.source = bannerItem;
                listener.logger = timedLogger;
                chapterEndListener.selectedParagraphDrawable = bannerItem;
                chapterEndListener.pageEndAdDrawable = timedLogger;
            }
        }
    }

    @Override // BundleListener
    public final void onActivityCreated(Bundle bundle) {
        ((BundleListener) this.holder.pageEndAdDrawable).onActivityCreated(bundle);
    }
}
