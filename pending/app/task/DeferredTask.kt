/*
 * Runs one of four deferred jobs, chosen by taskType, when run() is called. Each job reads the
 * four untyped slots (target, argument, state, items) through its own casts, so a slot that does
 * not match its job fails with ClassCastException at run time. Type 0 writes a rollout value, a
 * key map and a JSON rollouts list for a namespace through BannerItem. Type 1 passes a list of h_2
 * and a WorkDatabase to j_2.b. Type 2 decorates a TransportPayload through its registered backend
 * and reports to a ScheduleCallback. Any other type predicts an app event from a clicked view's
 * text.
 */
package app.task

import androidx.appcompat.widget.r3_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.h_2

import backends.TransportBackend

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.r0
import com.facebook.s_2
import com.google.firebase.crashlytics.internal.common.f

import models.ModelRunner

import persistence.EventStore

import crash.shield.CrashShield

import scheduling.EventScheduler

import suggestions.EventFeatures
import suggestions.PredictionStore
import suggestions.ViewClickListener

import transport.TransportJob
import transport.TransportPayload

import uploader.BackendUploader

import v4.ScheduleCallback

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger

import org.json.JSONObject

class DeferredTask : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val currentHandler = target as r3_2
                // The g field of target must hold an AtomicMarkableReference, and its reference is
                // read again for the write, so the value written is whatever it holds at that
                // moment.
                val rolloutsStateFilePrefs =
                    (currentHandler.g as AtomicMarkableReference<*>).reference as String?
                val namespace = argument as String
                val clock = currentHandler.a as BannerItem
                if (rolloutsStateFilePrefs != null) {
                    clock.writeValue(
                        namespace,
                        (currentHandler.g as AtomicMarkableReference<*>).reference as String
                    )
                }
                // A null map or list throws NullPointerException from the !! checks before
                // anything is written for it.
                val rolloutsState = state as Map<String, String>?
                if (!rolloutsState!!.isEmpty()) // Do not store the empty map.
                {
                    clock.writeKeys(namespace, rolloutsState, false)
                }
                val rolloutsStateToPersist = items as List<*>?
                if (!rolloutsStateToPersist!!.isEmpty()) {
                    val fileName = "rollouts-state"
                    // Each namespace keeps one file under the fixed name rollouts-state.
                    val rolloutsStateFile: File = clock.fileStore.sessionFile(namespace, fileName)
                    if (rolloutsStateToPersist.isEmpty()) {
                        // If all rollouts have been cleared, delete the file entirely.
                        BannerItem.deleteFile(rolloutsStateFile)
                    } else {
                        var writer: BufferedWriter? = null
                        try {
                            val fileContents: String =
                                BannerItem.toJson(
                                    rolloutsStateToPersist
                                )
                            // FileOutputStream opens without append, so every successful write
                            // fully replaces the earlier JSON, encoded in BannerItem.CHARSET.
                            writer = BufferedWriter(
                                OutputStreamWriter(
                                    FileOutputStream(rolloutsStateFile),
                                    BannerItem.CHARSET
                                )
                            )
                            writer.write(fileContents)
                            // Flushing inside the try means a failing write reaches the catch,
                            // which removes the file instead of leaving part of the JSON on disk.
                            writer.flush()
                        } catch (e: Exception) {
                            // If the state can't be persisted, delete the file.
                            // The current state is still held in memory.
                            BannerItem.deleteFile(rolloutsStateFile)
                        } finally {
                            f.b(writer)
                        }
                    }
                }
                return
            }
            1 -> {

                // items is cast to a List of h_2 twice. It is first walked so each element
                // receives the a field of target, and then the same list goes to j_2.b.
                for (h in items as List<h_2>) {
                    h.e((target as androidx.work.impl.model.j_2).a)
                }
                androidx.work.impl.j_2.b(
                    argument as androidx.work.a_2,
                    state as WorkDatabase,
                    items as List<h_2>
                )
            }
            2 -> {
                val jobInfo = argument as TransportJob
                val backend = jobInfo.backendName
                val callback = state as ScheduleCallback
                val finalPayload = items as TransportPayload
                val scheduler = target as EventScheduler
                val logger: Logger = EventScheduler.LOGGER
                try {
                    // A backend name with no registration is reported to the callback as
                    // IllegalArgumentException, and no upload is started.
                    val transportBackend: TransportBackend? = scheduler.backendRegistry.lookup(backend)
                    if (transportBackend == null) {
                        val errorMsg = "Transport backend '$backend' is not registered"
                        logger.warning(errorMsg)
                        callback.onScheduled(IllegalArgumentException(errorMsg))
                    } else {
                        // A backend that is not a BackendUploader throws ClassCastException, which
                        // the outer catch logs and passes to the callback.
                        val eventToUpload1 =
                            (transportBackend as BackendUploader).decorate(
                                finalPayload
                            )
                        val executor = scheduler.guard
                        val runnable =
                            com.google.firebase.crashlytics.internal.concurrency.a_2(scheduler,
                                2, jobInfo, eventToUpload1
                            )

                        (executor as EventStore).runCriticalSection(runnable)
                        callback.onScheduled(null)
                    }
                } catch (ex: Exception) {
                    logger.warning("Error scheduling event " + ex.message)
                    callback.onScheduled(ex)
                }
            }
            else -> {
                val viewData = target as JSONObject
                val buttonText = argument as String
                val listener = state as ViewClickListener
                val pathID: String = items as String
                // After a crash has been recorded for ViewClickListener, every later click task
                // returns here without predicting.
                if (CrashShield.isCrashed(ViewClickListener::class.java)) {
                    return
                }
                try {
                    try {
                        // A null language result throws NullPointerException, which the inner
                        // catch drops, so no prediction is made.
                        var languageCode: String = r0.n(s_2.a())
                            ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String")
                        languageCode = languageCode.lowercase(Locale.getDefault())
                        val textFeature = EventFeatures.extractFeatures(languageCode, viewData)
                        val dense = EventFeatures.buildText(
                            buttonText, listener.screenName, languageCode
                        )
                        // No features means the model is not run and nothing is stored for pathID.
                        if (textFeature != null) {
                            val output = ModelRunner.predict(
                                ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                arrayOf(textFeature),
                                arrayOf(dense)
                            )
                            if (output != null) {
                                val predictedEvent = output[0]
                                // The first output label is saved for pathID even when it is
                                // other. Only labels other than other are also recorded with the
                                // button text and features.
                                PredictionStore.save(pathID, predictedEvent)
                                if (predictedEvent != "other") {
                                    ViewClickListener.processedViews
                                    EventFeatures.recordPrediction(
                                        predictedEvent,
                                        buttonText,
                                        textFeature
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (t: Throwable) {
                    CrashShield.recordCrash(ViewClickListener::class.java, t)
                }
                return
            }
        }
    }

    /**
     * The meaning of each slot depends on taskType. Each branch of run casts the slots to the
     * types it needs.
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?
    @JvmField
    val state: Any?
    @JvmField
    val items: Any?
    @JvmField
    val taskType: Int

    constructor(target: Any?, argument: Any?, state: Any?, items: Any?, taskType: Int) {
        this.taskType = taskType
        this.target = target
        this.argument = argument
        this.state = state
        this.items = items
    }

    /**
     * Fills the slots for type 1: items holds the h_2 list, target the j_2 model, argument the
     * configuration and state the WorkDatabase.
     */
    constructor(items: List<*>?, wgenId: androidx.work.impl.model.j_2?, configuration: androidx.work.a_2?, workDatabase: WorkDatabase?) {
        taskType = 1
        this.items = items
        this.target = wgenId
        this.argument = configuration
        this.state = workDatabase
    }
}
