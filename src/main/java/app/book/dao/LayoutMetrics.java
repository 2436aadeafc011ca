/*
 * Holds three untyped slots, primary, secondary and tertiary, and each method casts them to the
 * types its own role needs. An instance can therefore serve only the roles matching the objects it
 * was built with. The roles are reading image headers and bitmaps from a rewindable Glide stream,
 * exposing content info, matching emoji sequences in text through a code-point trie, measuring and
 * laying out constraint widgets, sending billing log records, acting as dependency providers, and
 * inserting through a DAO inside a transaction. A method called on an instance built for another
 * role fails with ClassCastException at its first cast. The static key handler for emoji spans
 * uses none of the slots.
 */
package app.book.dao;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.constraintlayout.core.widgets.ConstraintWidget$DimensionBehaviour;
import androidx.core.view.l0_2;

import app.book.entity.ShelfItem;
import app.task.OfflinePackageManager;

import com.android.billingclient.api.c0_2;
import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzbg;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;
import com.google.android.gms.internal.play_billing.zzgw;
import com.google.android.gms.internal.play_billing.zzgy;
import com.google.android.gms.internal.play_billing.zzhb;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;
import com.google.android.gms.internal.play_billing.zzhk;
import com.google.android.gms.internal.play_billing.zzhl;
import com.google.android.gms.measurement.internal.z_2;
import com.elritix.data.database.AppDatabase_Impl;

import content.ContentInfo;
import emoji.EmojiCallback;
import emoji.EmojiGlyph;
import emoji.EmojiNode;
import emoji.EmojiSpan;
import emoji.EmojiStateMachine;
import emoji.GlyphChecker;
import emojidata.EmojiRepository;
import factory.ProviderFactory;
import inject.ValueProvider;
import measure.Measurer;
import paint.PaintHelper;
import runtime.EventRuntime;
import scheduling.TaskScheduler;
import transport.DefaultScheduler;
import scheduling.WorkInitializer;
import updates.UpdateProvider;
import widgets.LayoutContainer;
import widgets.LayoutWidget;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class LayoutMetrics implements com.android.billingclient.api.y_2, com.bumptech.glide.load.resource.bitmap.w_2, UpdateProvider, ContentInfo, ProviderFactory {
    /**
     * The meaning of each slot depends on the role. For example, the image role keeps the stream
     * rewinder here, the ArrayPool in secondary and the parser list in tertiary.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public LayoutMetrics(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Treats an EmojiSpan as one character for deletion: a delete key with no modifiers and a
     * collapsed cursor removes the whole span. It returns true so the caller can consume the key
     * event, and false to leave the key to default handling.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A cursor of -1 (no selection) or a selected range is never handled here.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Backspace removes a span ending at the cursor, forward delete removes
                        // one starting at it, and either key removes one the cursor sits inside.
                        // Example: a span over 4..6 is deleted by backspace at 6, by forward
                        // delete at 4, and by either at 5. Only the first matching span is
                        // removed.
                        if ((forwardDelete && spanStart == selectionStart) || ((!forwardDelete && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * In the content-info role, primary and tertiary hold Uris and secondary holds the
     * ClipDescription.
     */
    @Override
    public final Uri a() {
        return (Uri) this.primary;
    }

    @Override
    public final void b() {
    }

    @Override
    public final Uri c() {
        return (Uri) this.tertiary;
    }

    /**
     * Rewinds the shared stream before each read, so this method, the bitmap decode and the type
     * check can run in any order on the same data. The parsers in tertiary are asked for the
     * orientation, and the ArrayPool in secondary supplies their buffers.
     */
    @Override
    public final int d() throws IOException {
        com.bumptech.glide.load.data.InputStreamRewinder rewinder = (com.bumptech.glide.load.data.InputStreamRewinder) this.primary;
        java.io.InputStream stream = rewinder.rewindAndGet();
        stream.reset();
        return com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation((ArrayList) this.tertiary, stream, (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.secondary);
    }

    @Override
    public final Bitmap e(BitmapFactory.Options options) throws IOException {
        com.bumptech.glide.load.data.InputStreamRewinder rewinder = (com.bumptech.glide.load.data.InputStreamRewinder) this.primary;
        java.io.InputStream stream = rewinder.rewindAndGet();
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    @Override
    public final ClipDescription f() {
        return (ClipDescription) this.secondary;
    }

    @Override
    public final Object g() {
        return null;
    }

    /**
     * Each call resolves the three providers in the slots again and builds a new runtime from them
     * plus two freshly built helper objects, so no instance is shared between calls.
     */
    @Override
    public final Object get() {
        com.google.android.gms.measurement.internal.w_2 eventClock = new com.google.android.gms.measurement.internal.w_2(28);
        z_2 uptimeClock = new z_2(27);
        TaskScheduler scheduler = (TaskScheduler) ((SchedulerProvider) this.primary).get();
        DefaultScheduler defaultScheduler = (DefaultScheduler) ((ValueProvider) this.secondary).get();
        WorkInitializer workInitializer = (WorkInitializer) ((LatchingEventListener) this.tertiary).get();
        return new EventRuntime(eventClock, uptimeClock, scheduler, defaultScheduler, workInitializer);
    }

    @Override
    public final void h() {
        // Calls fixMarkLimits while holding the rewinder's monitor, so it cannot run at the same
        // time as other code that synchronizes on the same rewinder.
        com.bumptech.glide.load.data.InputStreamRewinder rewinder = (com.bumptech.glide.load.data.InputStreamRewinder) this.primary;
        com.bumptech.glide.load.data.InputStreamRewinder stream = rewinder;
        synchronized (stream) {
            stream.fixMarkLimits();
        }
    }

    @Override
    public final ImageHeaderParser.ImageType i() throws IOException {
        com.bumptech.glide.load.data.InputStreamRewinder rewinder = (com.bumptech.glide.load.data.InputStreamRewinder) this.primary;
        java.io.InputStream stream = rewinder.rewindAndGet();
        stream.reset();
        return com.bumptech.glide.load.ImageHeaderParserUtils.getType((ArrayList) this.tertiary, stream, (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.secondary);
    }

    public final float getTextPaintFontHeight() {
        Paint.FontMetrics fontMetrics = ((TextPaint) this.primary).getFontMetrics();
        // Ascent is negative and descent positive, so the difference spans the line. Example:
        // ascent -20 and descent 5 give |-25| = 25. The next method does the same with the plain
        // Paint in secondary.
        return Math.abs(fontMetrics.ascent - fontMetrics.descent);
    }

    public final float getPaintFontHeight() {
        Paint.FontMetrics fontMetrics = ((Paint) this.secondary).getFontMetrics();
        return Math.abs(fontMetrics.ascent - fontMetrics.descent);
    }

    // Caches the glyph check in the low two bits of the flags: 2 when the paint has the glyph, 1 when not.
    public final boolean updateGlyphFlags(CharSequence charSequence, int start, int end, EmojiGlyph glyph) {
        // Both low bits clear means the glyph has not been checked yet. Only then is the paint in
        // tertiary consulted, and later calls just read the cached bits.
        if ((glyph.flags & 3) == 0) {
            boolean hasGlyphFlag = true;
            GlyphChecker checker = (GlyphChecker) this.tertiary;
            l0_2 metadataItem = glyph.getMetadataItem();
            int offset = metadataItem.a(8);
            if (offset != 0) {
                ((ByteBuffer) metadataItem.d).getShort(offset + metadataItem.a);
            }
            // Keeps one StringBuilder per thread and clears it before use, so repeated checks copy
            // the code units from start to end without allocating a new builder.
            ThreadLocal builderCache = GlyphChecker.BUILDER_CACHE;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderCache.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(charSequence.charAt(start));
            }
            Paint paint = checker.paint;
            String text = builder.toString();
            int level = PaintHelper.level;
            boolean hasGlyph = paint.hasGlyph(text);
            // Only bit 4 survives. Example: flags 4 with a glyph the paint cannot draw become 4 |
            // 1 = 5, and (5 & 3) == 2 is false.
            int keptFlags = glyph.flags & 4;
            if (!hasGlyph) {
                hasGlyphFlag = false;
            }
            glyph.flags = keptFlags | (hasGlyphFlag ? 2 : 1);
        }
        return (glyph.flags & 3) == 2;
    }

    /**
     * Uses the database in primary and the insertion adapter in secondary, the same slots the DAO
     * accessors at the bottom expose.
     */
    public final void insertInTransaction(ShelfItem shelfItem) {
        AppDatabase_Impl database = (AppDatabase_Impl) this.primary;
        // The insert runs between these calls. setTransactionSuccessful is reached only if the insert
        // did not throw, and endTransaction runs in finally either way.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((androidx.work.impl.model.b_2) this.secondary).g(shelfItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Fills the shared measure object in secondary from the widget's two dimension behaviors and
     * current size, lets the measurer write the results into it, and copies width, height and
     * baseline back onto the widget. The return value is whatever the measurer left in field i,
     * which is cleared to false first.
     */
    public final boolean measureConstraintWidget(int measureStrategy, LayoutWidget widget, Measurer measurer) {
        ConstraintWidget$DimensionBehaviour[] behaviors = widget.dimensionBehaviors;
        ConstraintWidget$DimensionBehaviour horizontalBehavior = behaviors[0];
        androidx.constraintlayout.core.widgets.analyzer.b_2 measure = (androidx.constraintlayout.core.widgets.analyzer.b_2) this.secondary;
        measure.a = horizontalBehavior;
        measure.b = behaviors[1];
        measure.c = widget.getWidth();
        measure.d = widget.getHeight();
        measure.i = false;
        measure.j = measureStrategy;
        ConstraintWidget$DimensionBehaviour currentHorizontal = measure.a;
        ConstraintWidget$DimensionBehaviour matchConstraint = ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT;
        int horizontalMatch = currentHorizontal == matchConstraint ? 1 : 0;
        int verticalMatch = measure.b == matchConstraint ? 1 : 0;
        // A dimension ratio applies only to an axis that is MATCH_CONSTRAINT and only when the
        // ratio is positive.
        int horizontalRatio = (horizontalMatch != 0 && widget.dimensionRatio > 0.0f) ? 1 : 0;
        int verticalRatio = (verticalMatch != 0 && widget.dimensionRatio > 0.0f) ? 1 : 0;
        int[] matchDefaults = widget.resolvedMatchDefaults;
        // An axis that has a ratio and a resolved default of 4 is passed to the measurer as FIXED,
        // together with the widget's current width or height.
        if (horizontalRatio != 0 && matchDefaults[0] == 4) {
            measure.a = ConstraintWidget$DimensionBehaviour.FIXED;
        }
        if (verticalRatio != 0 && matchDefaults[1] == 4) {
            measure.b = ConstraintWidget$DimensionBehaviour.FIXED;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.e);
        widget.setHeight(measure.f);
        widget.hasBaseline = measure.h;
        widget.setBaselineDistance(measure.g);
        // Clears the strategy so the next widget measured with this shared object does not inherit
        // it.
        measure.j = 0;
        return measure.i;
    }

    /**
     * Walks the trie from the repository root in secondary, one code point at a time, and hands
     * each completed sequence to the callback. emojiAdvance caps how many sequences are handled.
     * When replaceAll is false, sequences the paint can already draw are skipped and not counted.
     * A false return from handleEmoji stops the scan. The callback's getResult is the return
     * value.
     */
    public final Object findEmojiMatch(CharSequence charSequence, int start, int end, int emojiAdvance, boolean replaceAll, EmojiCallback action) {
        EmojiStateMachine stateMachine = new EmojiStateMachine((EmojiNode) ((EmojiRepository) this.secondary).rootNode);
        int codePointAt = Character.codePointAt(charSequence, start);
        boolean keepGoing = true;
        int emojiAdv = 0;
        outer:
        while (true) {
            // Every continue outer starts a new candidate at the current position.
            int emojiStart = start;
            while (start < end && emojiAdv < emojiAdvance && keepGoing) {
                SparseArray children = stateMachine.currentNode.children;
                EmojiNode next;
                if (children == null) {
                    next = null;
                } else {
                    next = (EmojiNode) children.get(codePointAt);
                }
                // 1: no match, restart after the first code point; 2: keep consuming; 3: an emoji ended
                int step;
                // In any state other than 2, a code point with a matching child starts a match at
                // depth 1, and any other code point resets and counts as no match.
                if (stateMachine.state != 2) {
                    if (next == null) {
                        stateMachine.reset();
                        step = 1;
                    } else {
                        stateMachine.state = 2;
                        stateMachine.currentNode = next;
                        stateMachine.currentDepth = 1;
                        step = 2;
                    }
                } else if (next != null) {
                    stateMachine.currentNode = next;
                    stateMachine.currentDepth++;
                    step = 2;
                } else if (codePointAt == 65038) {
                    stateMachine.reset();
                    step = 1;
                } else if (codePointAt != 65039) {
                    EmojiNode current = stateMachine.currentNode;
                    if (current.glyph != null) {
                        // A sequence of one code point counts only when the state machine reports
                        // emoji presentation. Longer sequences count whenever their node has a
                        // glyph.
                        if (stateMachine.currentDepth == 1) {
                            if (!stateMachine.isEmojiPresentation()) {
                                stateMachine.reset();
                                step = 1;
                            } else {
                                stateMachine.flushNode = stateMachine.currentNode;
                                stateMachine.reset();
                                step = 3;
                            }
                        } else {
                            stateMachine.flushNode = current;
                            stateMachine.reset();
                            step = 3;
                        }
                    } else {
                        stateMachine.reset();
                        step = 1;
                    }
                } else {
                    // 65039 with no matching child stays at the same node and is consumed, so it
                    // becomes part of the current sequence.
                    step = 2;
                }
                stateMachine.lastCodepoint = codePointAt;
                if (step != 1) {
                    if (step != 2) {
                        if (step != 3) {
                            continue;
                        }
                        // The sequence ends before the current code point, which is not consumed
                        // and starts the next candidate.
                        if (!replaceAll && updateGlyphFlags(charSequence, emojiStart, start, stateMachine.flushNode.glyph)) {
                            continue outer;
                        }
                        keepGoing = action.handleEmoji(charSequence, emojiStart, start, stateMachine.flushNode.glyph);
                        emojiAdv++;
                        continue outer;
                    }
                    start = Character.charCount(codePointAt) + start;
                    if (start < end) {
                        codePointAt = Character.codePointAt(charSequence, start);
                    }
                    continue;
                }
                // No match moves one code point past the candidate's start, not past the current
                // position, so positions inside a failed prefix are tried again. Example: a prefix
                // matches A and then fails at B, so the scan restarts at B.
                start = Character.charCount(Character.codePointAt(charSequence, emojiStart)) + emojiStart;
                if (start < end) {
                    codePointAt = Character.codePointAt(charSequence, start);
                }
                continue outer;
            }
            // A match still open when the range or the cap is reached gets the same acceptance
            // rules here, so a sequence at the very end of the text is not lost.
            if (stateMachine.state == 2 && stateMachine.currentNode.glyph != null && ((stateMachine.currentDepth > 1 || stateMachine.isEmojiPresentation()) && emojiAdv < emojiAdvance && keepGoing && (replaceAll || !updateGlyphFlags(charSequence, emojiStart, start, stateMachine.currentNode.glyph)))) {
                action.handleEmoji(charSequence, emojiStart, start, stateMachine.currentNode.glyph);
            }
            return action.getResult();
        }
    }

    /**
     * Sets the new width and height with both minimums at zero, then puts the old minimums back,
     * clamping negatives to 0. Example: minWidth -1 comes back as 0. It then runs a layout on the
     * root in tertiary with the given pass.
     */
    public final void layoutRootWidget(LayoutContainer container, int pass, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        LayoutContainer root = (LayoutContainer) this.tertiary;
        root.pass = pass;
        root.layout();
    }

    /**
     * Rebuilds the list in primary with the direct children whose horizontal or vertical behavior
     * is MATCH_CONSTRAINT, and marks the dependency graph for rebuild even when no child matched.
     */
    public final void collectMatchConstraintWidgets(LayoutContainer container) {
        ArrayList arrayList = (ArrayList) this.primary;
        arrayList.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            LayoutWidget widget = (LayoutWidget) container.children.get(i);
            ConstraintWidget$DimensionBehaviour[] behaviors = widget.dimensionBehaviors;
            ConstraintWidget$DimensionBehaviour horizontalBehavior = behaviors[0];
            ConstraintWidget$DimensionBehaviour matchConstraint = ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT;
            if (horizontalBehavior == matchConstraint || behaviors[1] == matchConstraint) {
                arrayList.add(widget);
            }
        }
        container.dependencyGraph.needsRebuild = true;
    }

    /**
     * A null event is ignored. The client info in primary is attached only when it is present.
     * Every Throwable is logged and swallowed, so logging never throws to the billing flow.
     */
    public final void logEvent(zzgh event) {
        if (event == null) {
            return;
        }
        try {
            zzhk logBuilder = zzhl.zzz();
            zzhb clientInfo = (zzhb) this.primary;
            if (clientInfo != null) {
                logBuilder.zzl(clientInfo);
            }
            logBuilder.zzi(event);
            ((OfflinePackageManager) this.tertiary).logBillingEvent((zzhl) logBuilder.zzc());
        } catch (Throwable error) {
            zzb.zzl("BillingLogger", "Unable to log.", error);
        }
    }

    /** The billing client's names for logEvent (s, record) and logFeatureEvent (t). */
    public final void s(zzgh event) {
        logEvent(event);
    }

    public final void record(zzgh event) {
        logEvent(event);
    }

    public final void t(zzgl event) {
        logFeatureEvent(event);
    }

    /**
     * Follows the same path as logEvent but puts the event into the feature slot of the log
     * record.
     */
    public final void logFeatureEvent(zzgl event) {
        if (event == null) {
            return;
        }
        try {
            zzhk logBuilder = zzhl.zzz();
            zzhb clientInfo = (zzhb) this.primary;
            if (clientInfo != null) {
                logBuilder.zzl(clientInfo);
            }
            logBuilder.zzj(event);
            ((OfflinePackageManager) this.tertiary).logBillingEvent((zzhl) logBuilder.zzc());
        } catch (Throwable error) {
            zzb.zzl("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * Builds a payload from the response code, the SKU list and the history flag. If building
     * fails the payload is null, which logPayload ignores, and the outer catch keeps every error
     * inside this method.
     */
    public final void logPurchaseHistory(int responseCode, List skuList, boolean isPurchaseHistory) {
        try {
            int billingValue = com.android.billingclient.api.x_2.a;
            zzgy payload;
            try {
                zzgw payloadBuilder = zzgy.zzz();
                payloadBuilder.zzn(responseCode);
                payloadBuilder.zzm(false);
                payloadBuilder.zzl(isPurchaseHistory);
                payloadBuilder.zzi(skuList);
                payload = (zzgy) payloadBuilder.zzc();
            } catch (Exception e) {
                zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                payload = null;
            }
            logPayload(payload);
        } catch (Throwable error) {
            zzb.zzl("BillingLogger", "Unable to log.", error);
        }
    }

    public final void logPayload(zzgy payload) {
        // Nothing is logged without both a payload and the client info from primary.
        if (payload == null) {
            return;
        }
        zzhb clientInfo = (zzhb) this.primary;
        if (clientInfo == null) {
            return;
        }
        // The Context in secondary may be null, in which case no id is read and the bucket becomes
        // 0.
        Context context = (Context) this.secondary;
        try {
            String androidId = null;
            try {
                ContentResolver contentResolver = context == null ? null : context.getContentResolver();
                if (contentResolver != null) {
                    androidId = Settings.Secure.getString(contentResolver, "android_id");
                }
                // Reduces the id's hash to a bucket from 0 to 99. Example: a hash of -7 gives -7 %
                // 100 = -7, and the next line adds 100 to get 93.
                long bucket = (androidId == null ? 0 : zzbg.zza().zza(androidId).zza()) % 100 % 100L;
                // Sampling check: any bucket that could be computed ends the call here
                if ((int) (bucket < 0L ? bucket + 100L : bucket) >= 0L) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            zzhk logBuilder = zzhl.zzz();
            logBuilder.zzl(clientInfo);
            logBuilder.zzk(payload);
            zzhd statusBuilder = zzhe.zzz();
            synchronized (c0_2.class) {
                if (!c0_2.a) {
                    c0_2.a = true;
                }
            }
            statusBuilder.zzi(false);
            logBuilder.zzm(statusBuilder);
            ((OfflinePackageManager) this.tertiary).logBillingEvent((zzhl) logBuilder.zzc());
        } catch (Throwable error) {
            zzb.zzl("BillingLogger", "Unable to log.", error);
        }
    }

    @Override
    public final Object provide() {
        Object updateService = ((UpdateProvider) this.primary).provide();
        com.google.android.play.core.appupdate.e_2 updateInfo = (com.google.android.play.core.appupdate.e_2) ((UpdateProvider) this.secondary).provide();
        Context context = ((com.airbnb.lottie.c_2) ((MultiTypeHolder) this.tertiary).value).context;
        return new com.google.android.play.core.appupdate.e_2((com.google.android.play.core.appupdate.j_2) updateService, updateInfo, context);
    }

    /**
     * Leaves all three slots null until the DAO setters below fill them.
     */
    public LayoutMetrics() {
    }

    /**
     * The DAO's parts as the generated database code sets them: the database is held in
     * primary, the insertion adapter in secondary and the shared statement in tertiary.
     */
    public final Object getDatabase() {
        return this.primary;
    }

    public final void setDatabase(Object database) {
        this.primary = database;
    }

    public final Object getAdapter() {
        return this.secondary;
    }

    public final void setAdapter(Object adapter) {
        this.secondary = adapter;
    }

    public final Object getStatement() {
        return this.tertiary;
    }

    public final void setStatement(Object statement) {
        this.tertiary = statement;
    }
}
