/*
 * Bundles many unrelated callback interfaces into one object: the constructor stores a target
 * object and an integer kind, and each overridden method casts target to the type it needs and,
 * where one method serves several cases, branches on kind to pick the behaviour. Beyond this pair
 * no state is kept between calls, so methods can be called in any order, but a method whose cast
 * does not match the stored target throws. The longest path is onFileLoaded, which parses a weight
 * file into tensors, renames them, builds a model, and then downloads or loads a rule file for
 * each task in the target list.
 */
package androidx.work.impl

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.support.v4.media.session.StringHelper
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.RuleFileCallback

import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.TaskCallable
import com.google.firebase.crashlytics.internal.concurrency.CursorReader
import com.google.firebase.messaging.ClientMetricsBuilder
import com.google.firebase.messaging.IntentCompletion
import com.google.firebase.messaging.ServiceRequest
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.belvenix.app.ui.download.manage.ChapterDownloadManageFragment
import com.belvenix.app.ui.feedback.detail.FeedBackDetailFragment
import com.belvenix.app.ui.genre.more.GenreMoreFragment
import com.belvenix.app.ui.gift.giftwall.GiftWallFragment
import com.belvenix.app.ui.gift.reward.RewardFragment
import com.belvenix.app.ui.history.HistoryFragment
import com.belvenix.app.ui.home.channel.ChannelRecommendFragment
import com.belvenix.app.ui.home.discount.DiscountFragment
import com.belvenix.app.ui.home.epoxy_models.TopTagsItem
import com.belvenix.app.ui.home.more.HomeMoreFragment
import com.belvenix.app.ui.home.recommend.SubRecommendFragment
import com.belvenix.app.ui.library.folder.FolderInfo
import com.belvenix.app.ui.library.folder.MoveFolderDialog
import com.belvenix.app.ui.ranking.RankingViewModel
import com.belvenix.app.ui.reading_preference.ReadingPreferenceFragment
import com.belvenix.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import crashshield.CrashShieldHandler

import app.binding.DownloadManageBinding
import databinding.HistoryBinding
import app.binding.RecyclerRefreshBinding
import app.binding.RewardDialogBinding2

import dmw.mangacat.app.R

import download.FileDownloadCallback
import download.FileDownloadTask

import feedback.DetailItem
import feedback.ReplyItem
import feedback.UserReplyItem

import util.function.TriFunction

import group.deny.app.util.ToastUtils

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

import kotlin.Pair
import kotlin.text.Charsets

import mapper.PairMapper

import ml.Model
import ml.ModelTask
import ml.ModelUtils
import ml.Tensor

import navigation.Navigator

import org.json.JSONArray
import org.json.JSONObject
import org.spongycastle.i18n.CommonHelpers

import persistence.SQLiteEventStore

import app.reading.prefer.Prefer

import single.SingleEmitter
import single.SingleOnSubscribe

import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory

import state.CostBookState
import state.ErrorState2

import sync.CriticalSection

import tasks.Continuation
import tasks.OnCompleteListener
import tasks.Task

import transport.Transformer

import ui.ReloadListener
import ui.TagClickListener

// Shared callback whose behaviour is chosen by [kind]; [target] is the object the callback acts on.
public class FoldListener(val target: Any, val kind: Int) :
  OpenHelperFactory, SwipeRefreshLayout.OnRefreshListener, FileDownloadCallback,
  Continuation<Any?, Any?>, OnCompleteListener<Any?>, Transformer<Any?, Any?>,
  ReloadListener, Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
  BaseQuickAdapter.RequestLoadMoreListener, TriFunction<Any, Any, Any, Any?>,
  BaseQuickAdapter.OnItemClickListener, TagClickListener, SingleOnSubscribe<Any?>,
  CriticalSection<Any?> {
    /**
     * Reads every row of log_event_dropped inside one transaction and returns whatever
     * SQLiteEventStore.withCursor yields. A CursorReader built with selector 5 is handed the
     * store, the droppedCounts map and the builder, so it is the reader, not this method, that
     * fills them from the cursor rows.
     */
    override fun queryDroppedEvents(): Any? {
        val store = this.target as SQLiteEventStore;
        val builder = ClientMetricsBuilder();
        builder.timeWindow = null;
        builder.sourceMetrics = ArrayList();
        builder.globalMetrics = null;
        builder.namespace = "";
        val droppedCounts = HashMap<Any?, Any?>();
        val database: SQLiteDatabase = store.getDatabase();
        // setTransactionSuccessful is reached only if withCursor returns normally; if the query or
        // the reader throws, the transaction is ended without it and the exception goes to the
        // caller.
        database.beginTransaction();
        val result: Any?;
        try {
            result = SQLiteEventStore.withCursor(
                database.rawQuery(
                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                    arrayOf<String>(),
                ),
                CursorReader(store, 5, droppedCounts, builder),
            );
            database.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is closed on both the normal and the exception path.
            database.endTransaction();
        }
        return result;
    }

    /**
     * Target must be the list of ModelTask to serve. The file goes through three stages, each
     * yielding null on failure: parse the bytes into named tensors, rename the tensors through
     * Model.weightKeyMapping, then build a Model. Only when all three succeed does every task get
     * its rule file, either through a download or by a direct call to its callback.
     */
    override fun onFileLoaded(file: File): Unit {
        val slaves = this.target as ArrayList<ModelTask>;
        // File layout: 4-byte little-endian header length, a JSON header mapping weight names
        // to shapes, then the float32 weights in sorted name order.
        val weights: HashMap<String, Tensor>? = run parse@{
            // While CrashShieldHandler reports ModelUtils as crashing, parsing is skipped and the
            // result is null. The inner catch swallows any Exception and yields null, and the
            // outer catch passes any other Throwable to handleThrowable.
            if (!CrashShieldHandler.isObjectCrashing(ModelUtils::class.java)) {
                try {
                    try {
                        val stream: InputStream = FileInputStream(file);
                        // For a FileInputStream, available() gives the bytes left to read, so the
                        // whole file is loaded into one array of that size before any parsing
                        // starts.
                        val available = stream.available();
                        val dataStream = DataInputStream(stream);
                        val bytes = ByteArray(available);
                        dataStream.readFully(bytes);
                        dataStream.close();
                        // A file shorter than the 4-byte length prefix falls through to null.
                        if (available >= 4) {
                            val header = ByteBuffer.wrap(bytes, 0, 4);
                            header.order(ByteOrder.LITTLE_ENDIAN);
                            val jsonLength = header.getInt();
                            // Weight data starts right after the prefix and the JSON text; for
                            // example, a JSON length of 100 puts the first weight at byte 104.
                            var offset = jsonLength + 4;
                            // If the declared JSON length runs past the end of the file, nothing
                            // is parsed and the result is null.
                            if (available >= offset) {
                                val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8));
                                val names: JSONArray = json.names();
                                val length = names.length();
                                val keys = arrayOfNulls<String>(length);
                                for (index in 0 until length) {
                                    keys[index] = names.getString(index);
                                }
                                // Weights are read in sorted key order, so the order of keys in
                                // the JSON text has no effect: with keys "b" and "a", the tensor
                                // for "a" takes the first bytes after the header.
                                if (length > 1) {
                                    Arrays.sort(keys);
                                }
                                val parsed = HashMap<String, Tensor>();
                                for (key in keys) {
                                    if (key == null) {
                                        continue;
                                    }
                                    val shapeArray = json.getJSONArray(key);
                                    val rank = shapeArray.length();
                                    val shape = IntArray(rank);
                                    // The float count is the product of the shape's dimensions:
                                    // shape [2, 3] gives 6 floats, or 24 bytes. An empty shape
                                    // leaves count at 1.
                                    var count = 1;
                                    for (index in 0 until rank) {
                                        shape[index] = shapeArray.getInt(index);
                                        count *= shape[index];
                                    }
                                    val byteCount = count * 4;
                                    val end = offset + byteCount;
                                    // A tensor that would run past the end of the file aborts the
                                    // whole parse with null, so no partial map is ever returned.
                                    if (end > available) {
                                        return@parse null;
                                    }
                                    val buffer = ByteBuffer.wrap(bytes, offset, byteCount);
                                    // Weights are little-endian float32, matching the byte order
                                    // of the length prefix.
                                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                                    val tensor = Tensor(shape);
                                    buffer.asFloatBuffer().get(tensor.data, 0, count);
                                    parsed[key] = tensor;
                                    // Moves the offset past this tensor's bytes so the next key in
                                    // sorted order reads the bytes that follow. With a JSON length
                                    // of 10 and a first shape of [2, 3], the first tensor covers
                                    // bytes 14 to 37 and the next starts at 38.
                                    offset = end;
                                }
                                // Any bytes after the last tensor are ignored.
                                return@parse parsed;
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(ModelUtils::class.java, e);
                }
            }
            null
        };
        // Renames the tensor keys. A key that is absent from the mapping keeps its name, a key
        // mapped to a non-null name takes that name, and a key mapped to null aborts the whole
        // remap with null. If two keys end up with the same name, the one visited later in HashMap
        // iteration order wins.
        val remapped: HashMap<String, Tensor>? = run remap@{
            if (weights != null) {
                val result = HashMap<String, Tensor>();
                val mapping: Map<String, String?>?;
                // While CrashShieldHandler reports Model as crashing, the mapping is not read; a
                // Throwable thrown while reading it is reported and leaves the mapping null.
                if (!CrashShieldHandler.isObjectCrashing(Model::class.java)) {
                    mapping = try {
                        Model.weightKeyMapping
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(Model::class.java, e);
                        null
                    };
                } else {
                    mapping = null;
                }
                for (entry in weights.entries) {
                    var key: String = entry.key;
                    if (mapping!!.containsKey(entry.key)) {
                        key = mapping[entry.key] ?: return@remap null;
                    }
                    result[key] = entry.value;
                }
                return@remap result;
            }
            null
        };
        // Any Exception from the Model constructor is swallowed, so a weight set the model rejects
        // leaves model null and no task is processed.
        val model: Model? = if (remapped != null) {
            try {
                Model(remapped)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        };
        if (model != null) {
            for (task in slaves) {
                // Builds the rule file name by passing the task name, a '_', the task version and
                // "_rule" to StringHelper.appendWithSuffix. The file lives in the model directory
                // from ModelUtils.
                val fileName = StringHelper.appendWithSuffix(
                    StringBuilder().append(task.name).append('_'),
                    task.version,
                    "_rule",
                );
                // The same callback either serves as the download's completion callback or is
                // called directly below, so each task is handled through exactly one of the two
                // paths.
                val callback = RuleFileCallback(1, task, model);
                val ruleFile = File(ModelUtils.getModelDirectory(), fileName);
                val ruleUrl = task.ruleUrl;
                // A download starts only when the task has a rule URL and the file is not yet on
                // disk, and continue then skips the direct call. In every other case, whether the
                // file exists or no URL is set, the callback is called at once with the file.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, callback).execute();
                    continue;
                }
                callback.onFileLoaded(ruleFile);
            }
        }
    }

    /**
     * Kind 12 turns a SessionEvent into the UTF-8 bytes of its encoded text. Every other kind
     * treats the input as a Throwable from a RankingViewModel load and turns it into a
     * CostBookState that holds an ErrorState2 and a null second value.
     */
    override fun apply(o: Any?): Any? {
        return when (this.kind) {
            12 -> {
                val value = o as SessionEvent;
                val encoded: String = SessionEvents.SESSION_EVENT_ENCODER.encode(value);
                encoded.toByteArray(Charsets.UTF_8)
            }
            else -> {
                val error = o as Throwable;
                val viewModel = this.target as RankingViewModel;
                val page = viewModel.page;
                // Steps the page back by one but never below 1: page 3 becomes 2, while page 1
                // stays 1.
                if (page > 1) {
                    viewModel.page = page - 1;
                }
                // The error code comes from the API error that CommonHelpers derives from the
                // throwable; the description is looked up under "desc".
                val code = CommonHelpers.toApiError(error).code;
                val desc = JsonWriteHelper.getErrorDescription("desc", error);
                CostBookState(ErrorState2(code, desc), null)
            }
        };
    }

    /**
     * Each kind refreshes a different fragment's data. The kinds that page their data also reset
     * their load-more state before they refresh.
     */
    override fun onRefresh(): Unit {
        when (this.kind) {
            1 -> {
                (this.target as SameAuthorFragment).viewModel.value.refresh();
            }
            // Turns has-more-data back on first, so load-more works again after the list is
            // reloaded.
            16 -> {
                (this.target as GenreMoreFragment).loadMoreListener.value.setHasMoreData(true);
                (this.target as GenreMoreFragment).viewModel.refresh();
            }
            // Shows the refresh spinner straight away, re-enables load-more, and refreshes both
            // the controller and the view model.
            20 -> {
                val binding: RecyclerRefreshBinding =
                    (this.target as ChannelRecommendFragment).binding!! as RecyclerRefreshBinding;
                binding.refreshLayout.setRefreshing(true);
                (this.target as ChannelRecommendFragment).loadMoreListener.setHasMoreData(true);
                (this.target as ChannelRecommendFragment).controller.refreshData();
                (this.target as ChannelRecommendFragment).viewModel.value.refresh();
            }
            // Resets the page counter to 0 before refreshing, so the reload starts from the first
            // page.
            21 -> {
                ((this.target as DiscountFragment).loadMoreListener.value).setHasMoreData(true);
                (this.target as DiscountFragment).controller.resetLoadMoreState();
                val viewModel = (this.target as DiscountFragment).viewModel.value;
                viewModel.page = 0;
                viewModel.refresh();
            }
            23 -> {
                (this.target as HomeMoreFragment).viewModel.value.refresh();
            }
            else -> {
                (this.target as SubRecommendFragment).viewModel.value.refresh();
            }
        }
    }

    /**
     * Emits the view model's detail content as the single success value; a failure inside the
     * getter throws out of this method instead of calling onError.
     */
    override fun emitResult(emitter: SingleEmitter<Any?>): Unit {
        emitter.onSuccess((this.target as ActionTypeSixViewModel).detail.content);
    }

    /**
     * Target must be a Context. The configuration needs a callback and a non-empty name, and each
     * missing part throws IllegalArgumentException before any helper is built; a name of length 0
     * is rejected the same way as null.
     */
    override fun createOpenHelper(
        configuration: OpenHelperConfiguration,
    ): OpenHelper {
        val context: Context = this.target as Context;
        val callback = configuration.callback;
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.");
        } else {
            val name: String? = configuration.name;
            if (name != null && name.length != 0) {
                OpenHelperConfiguration(context, name, callback, true, true);
                return FrameworkSQLiteOpenHelper(context, name, callback, true, true);
            } else {
                throw IllegalArgumentException(
                    "Must set a non-null database name to a configuration that uses the no backup directory.",
                );
            }
        }
    }

    /**
     * Passes the name of the tag at position to the item's onTagClick listener; when no listener
     * is set, the click does nothing.
     */
    override fun onTopTagClick(view: View?, tagView: View?, position: Int): Unit {
        val item = this.target as TopTagsItem;
        val listener = item.onTagClick;
        if (listener != null) {
            listener.invoke(item.recommend.tags.get(position).name);
        }
    }

    /**
     * Hands all three arguments to the target PairMapper; a result that is not a Pair makes the
     * cast throw ClassCastException.
     */
    override fun invokeWithPair(obj: Any, obj2: Any, obj3: Any): Any? {
        return (this.target as PairMapper).invoke(obj, obj2, obj3) as Pair<*, *>;
    }

    /**
     * The task's result is not read. Kind 9 completes the target Intent, kind 10 sets a null
     * result on the request's completion, and every other kind cancels the target future without
     * interrupting it if it is already running.
     */
    override fun onComplete(task: Task<Any?>): Unit {
        when (this.kind) {
            9 -> {
                IntentCompletion.complete(this.target as Intent);
            }
            10 -> {
                (this.target as ServiceRequest).taskCompletion.setResult(null);
            }
            else -> {
                (this.target as ScheduledFuture<*>).cancel(false);
            }
        }
    }

    override fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>?,
        view: View?,
        i: Int,
    ): Unit {
        val target = this.target;
        when (this.kind) {
            // Feedback detail: the item's type decides which set of four image view ids is
            // checked, and the matched id gives the index, 0 to 3, at which the image preview
            // opens. A null view, or a click on any other view, opens nothing.
            0x0f -> {
                val fragment = target as FeedBackDetailFragment;
                val item = fragment.adapter.getData().get(i);
                if (item is DetailItem) {
                    val strings: Array<String> = fragment.toStringArray(item.data.images);
                    val id: Int? = if (view != null) view.id else null;
                    if (id != null && id == R.id.feedback_detail_image_1) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings,
                            0,
                        );
                    } else if (id != null && id == R.id.feedback_detail_image_2) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings,
                            1,
                        );
                    } else if (id != null && id == R.id.feedback_detail_image_3) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings,
                            2,
                        );
                    } else if (id != null && id == R.id.feedback_detail_image_4) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings,
                            3,
                        );
                    }
                } else if (item is ReplyItem) {
                    val strings2: Array<String> = fragment.toStringArray(item.data.images);
                    val id2: Int? = if (view != null) view.id else null;
                    if (id2 != null && id2 == R.id.feedback_reply_image_1) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings2,
                            0,
                        );
                    } else if (id2 != null && id2 == R.id.feedback_reply_image_2) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings2,
                            1,
                        );
                    } else if (id2 != null && id2 == R.id.feedback_reply_image_3) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings2,
                            2,
                        );
                    } else if (id2 != null && id2 == R.id.feedback_reply_image_4) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings2,
                            3,
                        );
                    }
                } else if (item is UserReplyItem) {
                    val strings3: Array<String> = fragment.toStringArray(item.data.images);
                    val id3: Int? = if (view != null) view.id else null;
                    if (id3 != null && id3 == R.id.feedback_reply_user_image_1) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings3,
                            0,
                        );
                    } else if (id3 != null && id3 == R.id.feedback_reply_user_image_2) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings3,
                            1,
                        );
                    } else if (id3 != null && id3 == R.id.feedback_reply_user_image_3) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings3,
                            2,
                        );
                    } else if (id3 != null && id3 == R.id.feedback_reply_user_image_4) {
                        Navigator.openImagePreview(
                            fragment.requireContext(),
                            strings3,
                            3,
                        );
                    }
                }
            }
            // Reward dialog: stores the chosen index and redraws the adapter's checks, then sets
            // the commit button. Index 0 is the ad option, enabled only when the
            // "reward_item_list" ad page is ready. For any other index, a pageNumber at least
            // equal to the item's price gives an enabled send button. Otherwise the button reads
            // get-coins and stays enabled, and a toast reports the balance as insufficient; for
            // example, 50 against a price of 80.
            18 -> {
                val fragment = target as RewardFragment;
                fragment.selectedIndex = i;
                fragment.rewardAdapter.checkedPosition = i;
                fragment.rewardAdapter.notifyDataSetChanged();
                if (i == 0) {
                    val binding: RewardDialogBinding2 =
                        fragment.binding!! as RewardDialogBinding2;
                    binding.rewardCommit.setText(fragment.requireContext()
                        .getString(R.string.send_gift_watch_ad));
                    if (fragment.adsFragment.value
                            .isPageReady("reward_item_list")
                    ) {
                        (fragment.binding!! as RewardDialogBinding2).rewardCommit.setBackgroundResource(
                            R.drawable.dia_send_gift_commit_bg,
                        );
                        (fragment.binding!! as RewardDialogBinding2).rewardCommit.setEnabled(
                            true,
                        );
                    } else {
                        (fragment.binding!! as RewardDialogBinding2).rewardCommit.setBackgroundResource(
                            R.drawable.dia_send_gift_commit_bg_gray,
                        );
                        (fragment.binding!! as RewardDialogBinding2).rewardCommit.setEnabled(
                            false,
                        );
                    }
                } else if (fragment.pageNumber
                    >= fragment.rewardItems.get(i).price
                ) {
                    val binding: RewardDialogBinding2 =
                        fragment.binding!! as RewardDialogBinding2;
                    binding.rewardCommit.setText(fragment.requireContext()
                        .getString(R.string.send_gift_dia));
                    (fragment.binding!! as RewardDialogBinding2).rewardCommit.setBackgroundResource(
                        R.drawable.dia_send_gift_commit_bg,
                    );
                    (fragment.binding!! as RewardDialogBinding2).rewardCommit.setEnabled(
                        true,
                    );
                } else {
                    val binding: RewardDialogBinding2 =
                        fragment.binding!! as RewardDialogBinding2;
                    binding.rewardCommit.setText(fragment.requireContext()
                        .getString(R.string.get_coins_dia));
                    (fragment.binding!! as RewardDialogBinding2).rewardCommit.setBackgroundResource(
                        R.drawable.dia_send_gift_commit_bg,
                    );
                    ToastUtils.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.insufficient_balance),
                    );
                    (fragment.binding!! as RewardDialogBinding2).rewardCommit.setEnabled(
                        true,
                    );
                }
            }
            else -> {
                // Reading preferences: a click on iv_preferred flips checked between 0 and 1, and
                // any value other than 0 becomes 0. The view must not be null, because view!!
                // throws.
                val fragment = target as ReadingPreferenceFragment;
                if (view!!.id == R.id.iv_preferred) {
                    val prefer: Prefer =
                        fragment.adapter.getData()
                            .get(i) as Prefer;
                    prefer.checked = if (prefer.checked == 0) 1 else 0;
                    fragment.adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Passes the clicked folder's name to onOpenBookFolder first, then dismisses the dialog and
     * disposes its subscriptions, so the callback runs while the dialog is still showing.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int): Unit {
        (this.target as MoveFolderDialog).onOpenBookFolder.invoke(((this.target as MoveFolderDialog).mAdapter.value.getData()
            .get(i) as FolderInfo).folderName);
        (this.target as MoveFolderDialog).dismissInternal(false, false);
        (this.target as MoveFolderDialog).disposables.dispose();
    }

    /**
     * Asks for more gifts, passing the number of items already in the adapter.
     */
    override fun onLoadMoreRequested(): Unit {
        (this.target as GiftWallFragment).viewModel.loadMore((this.target as GiftWallFragment).adapter.getData()
            .size);
    }

    /**
     * Kind 14 drives the download manager toolbar and every other kind drives the history toolbar.
     * Edit and cancel take effect only when the list has items. Edit hides menu item 0, shows item
     * 1, enters edit mode and returns true. Cancel swaps the two items back and leaves edit mode.
     * Every click is tracked exactly once, and every path other than edit returns false.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (this.kind) {
            14 -> {
                val fragment = this.target as ChapterDownloadManageFragment;
                if (fragment.adapter.getData().size != 0) {
                    if (menuItem.getItemId() == R.id.download_manager_edit) {
                        (fragment.binding!! as DownloadManageBinding).toolbar.menu.getItem(
                            0,
                        ).setVisible(false);
                        (fragment.binding!! as DownloadManageBinding).toolbar.menu.getItem(
                            1,
                        ).setVisible(true);
                        fragment.setEditMode(true);
                        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                        return true;
                    } else if (menuItem.getItemId() == R.id.download_manager_cancel) {
                        (fragment.binding!! as DownloadManageBinding).toolbar.menu.getItem(
                            1,
                        ).setVisible(false);
                        (fragment.binding!! as DownloadManageBinding).toolbar.menu.getItem(
                            0,
                        ).setVisible(true);
                        fragment.setEditMode(false);
                    }
                }
                SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
            }
            else -> {
                val fragment = this.target as HistoryFragment;
                if (fragment.adapter.getData().size != 0) {
                    if (menuItem.getItemId() == R.id.history_manager_edit) {
                        (fragment.binding!! as HistoryBinding).toolbar.menu.getItem(0).setVisible(false);
                        (fragment.binding!! as HistoryBinding).toolbar.menu.getItem(1).setVisible(true);
                        fragment.setEditMode(true);
                        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                        return true;
                    } else if (menuItem.getItemId() == R.id.history_manager_cancel) {
                        (fragment.binding!! as HistoryBinding).toolbar.menu.getItem(1).setVisible(false);
                        (fragment.binding!! as HistoryBinding).toolbar.menu.getItem(0).setVisible(true);
                        fragment.setEditMode(false);
                    }
                }
                SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
            }
        }
        return false;
    }

    /**
     * Kind 4 returns true whenever the report task succeeded, whatever delete returns, and false
     * when the task failed. Kind 5 releases the target latch, kind 6 returns the Task from the
     * target callable, and kind 7 runs the target runnable and returns a completed task. All other
     * kinds read a registration result bundle.
     */
    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            4 -> {
                val deleted: Boolean;
                if (task.isSuccessful) {
                    val report = task.result as CrashlyticsReportWithSessionId;
                    val sessionId = report.sessionId;
                    val reportFile: File = report.reportFile;
                    if (reportFile.delete()) {
                        reportFile.path;
                    } else {
                        reportFile.path;
                    }
                    deleted = true;
                } else {
                    task.exception;
                    deleted = false;
                }
                return deleted;
            }
            5 -> {
                (this.target as CountDownLatch).countDown();
                return null;
            }
            6 -> {
                return (this.target as TaskCallable).call() as Task<*>;
            }
            7 -> {
                (this.target as Runnable).run();
                return CommonHelpers.completedTask(null);
            }
            else -> {
                // The result is read with IOException as the class passed to getResult; a null
                // bundle is reported as SERVICE_NOT_AVAILABLE.
                val bundle: Bundle? = task.getResult(IOException::class.java) as Bundle?;
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE");
                } else {
                    // Checks keys in a fixed order: registration_id, then unregistered, then
                    // error. The first value found for either of the first two keys is returned.
                    var string: String? = bundle.getString("registration_id");
                    if (string == null) {
                        string = bundle.getString("unregistered");
                        if (string != null) {
                            return string;
                        }
                        val errorCode: String? = bundle.getString("error");
                        // An error of "RST" is reported as INSTANCE_ID_RESET, and any other error
                        // text is thrown as the message. A bundle with none of the three keys ends
                        // in SERVICE_NOT_AVAILABLE.
                        if ("RST" == errorCode) {
                            throw IOException("INSTANCE_ID_RESET");
                        }
                        if (errorCode != null) {
                            throw IOException(errorCode);
                        }
                        bundle.toString();
                        Throwable();
                        throw IOException("SERVICE_NOT_AVAILABLE");
                    } else {
                        return string;
                    }
                }
            }
        }
    }
}
