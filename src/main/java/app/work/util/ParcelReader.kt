/*
 * Collects unrelated static helpers on one companion object: WorkManager enqueue shortcuts, field
 * readers for SafeParcel-style Parcels, scroll and text helpers for views, email masking, and a
 * mode chooser for barcode text encoding. Every enqueue helper goes through the shared lateinit
 * workManager, so it must be assigned before any of them runs. The Parcel readers share one
 * format: each field starts with a header int, readSize decodes the field's length, and
 * variable-length readers jump to the field's start plus that length afterwards. lookAheadTest
 * scores the text ahead per mode and picks a winner through findMinimums and the character-class
 * checks.
 */
package app.work.util

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import androidx.core.view.ScrollingView
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.elritix.data.BillingDataRepository

import app.book.entity.PaymentOrderEntity
import app.framework.common.ui.reader_group.JsonWriteHelper
import group.deny.app.analytics.enqueueUniqueWork
import androidx.work.OneTimeWorkRequest
import handler.ResultHandler
import tasks.ResultCallback

import group.deny.app.data.worker.AdCovertWorker
import group.deny.app.data.worker.AddToBookshelfWorker
import group.deny.app.data.worker.AsyncUserPreferenceWorker
import group.deny.app.data.worker.BookClickWorker
import group.deny.app.data.worker.BookExposeWorker
import group.deny.app.data.worker.BookHistoryPullWorker
import group.deny.app.data.worker.BookHistoryPushWorker
import group.deny.app.data.worker.BookshelfPullWorker
import group.deny.app.data.worker.BookshelfPushWorker
import group.deny.app.data.worker.DownloadBookWorker
import group.deny.app.data.worker.FinishBenefitsWorker
import group.deny.app.data.worker.GetVipDailyRewardsWorker
import group.deny.app.data.worker.GetVipDailyRewardsWorkerFox
import group.deny.app.data.worker.H5OfflineCheckWorker
import group.deny.app.data.worker.InitBookshelfWorker
import group.deny.app.data.worker.NewUserRecommendWorker
import group.deny.app.data.worker.PushRegisterWorker
import group.deny.app.data.worker.ReaderRewardSwitchWorker
import group.deny.app.data.worker.ReadingReportWorker
import group.deny.app.data.worker.SaveUserPrefersWorker
import group.deny.app.data.worker.ShieldChapterWorker
import group.deny.app.data.worker.SplashActWorker
import group.deny.common.BindAppIdWorker

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Arrays

abstract class ParcelReader {

    abstract fun onResult(callback: ResultHandler)

    abstract fun onError(error: Throwable)



    companion object {

        // Shared by every enqueue helper below. Reading it before it is assigned throws
        // UninitializedPropertyAccessException, so the app must set it before the first enqueue
        // call.
        lateinit var workManager: WorkManagerImpl

        // Walks up the parent chain of the view; the walk itself changes nothing.
        @JvmStatic
        fun onCreateInputConnection(info: EditorInfo, connection: InputConnection?, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        // Queues a DownloadBookWorker with the book id, a fixed ignore_cache of false and the
        // subscribeOnly flag as input data.
        @JvmStatic
        fun enqueueDownloadBook(
            bookId: Int,
            subscribeOnly: Boolean
        ) {


            val builder = OneTimeWorkRequest.Builder(DownloadBookWorker::class.java)
            //传参
            val input = workDataOf(
                "book_id" to bookId,
                "ignore_cache" to false,
                "subscribe_only" to subscribeOnly,
            )
            builder.setInputData(input)
            // The tag is the book id as text, so all download work for one book can be found or
            // cancelled by that tag.
            val work = builder.addTag(bookId.toString())
                .build()

            // The unique work name is also the book id. With REPLACE, a new request for book 42
            // cancels any pending or running "42" work and takes its place, while downloads of
            // other books run on.
            workManager
                .beginUniqueWork(bookId.toString(), ExistingWorkPolicy.REPLACE, work)
                .enqueue()
        }

        @JvmStatic
        fun enqueueSaveUserPrefers(prefers: IntArray) {
            // workDataOf stores the IntArray as an int array value under "extra_prefers". Under
            // REPLACE, only the latest preference set stays queued.
            val input = workDataOf(
                "extra_prefers" to prefers,
            )

            JsonWriteHelper.enqueueUniqueWork(
                "SaveUserPrefersWorker", input, workManager,
                "SaveUserPrefersWorker",
                ExistingWorkPolicy.REPLACE
            )
        }

        // This helper and the other no-input helpers below pass null as the input data and use the
        // worker's name as both tag and unique name. With REPLACE, calling one twice keeps a
        // single queued run.
        @JvmStatic
        fun enqueueBindAppId() {
            JsonWriteHelper.enqueueUniqueWork(
                "BindAppIdWorker", null, workManager,
                "BindAppIdWorker", ExistingWorkPolicy.REPLACE
            )

        }

        @JvmStatic
        fun enqueuePushRegister() {
            JsonWriteHelper.enqueueUniqueWork(
                "PushRegisterWorker", null, workManager,
                "PushRegisterWorker", ExistingWorkPolicy.REPLACE
            )


        }

        @JvmStatic
        fun enqueueBookHistoryPull() {
            JsonWriteHelper.enqueueUniqueWork(
                "BookHistoryPullWorker", null, workManager,
                "BookHistoryPullWorker", ExistingWorkPolicy.REPLACE
            )
        }

        // Always sends is_first as false. Under REPLACE, repeated pushes collapse into the newest
        // request.
        @JvmStatic
        fun enqueueBookshelfPush() {
            //传参
            val input = workDataOf(
                "is_first" to false
            )

            JsonWriteHelper.enqueueUniqueWork(
                "BookshelfPushWorker", input, workManager,
                "BookshelfPushWorker", ExistingWorkPolicy.REPLACE
            )
        }

        /** The shelf changed (books removed or renamed there): the change is pushed to the cloud shelf. */
        @JvmStatic
        fun refresh() = enqueueBookshelfPush()

        /** A book was shared: the share task's benefit is finished (by the name the reader's end page calls). */
        @JvmStatic
        fun reportShare() = enqueueFinishBenefits()

        @JvmStatic
        fun enqueueFinishBenefits() {
            JsonWriteHelper.enqueueUniqueWork(
                "FinishBenefitsWorker", null, workManager,
                "FinishBenefitsWorker", ExistingWorkPolicy.REPLACE
            )
        }

        // Each map entry becomes one key of the input data, plus an isEmptyReport flag. For {"a"
        // to 1} the data is a=1, isEmptyReport=false. An empty map gives only isEmptyReport=true.
        // workDataOf puts the pairs in order, so a map key named "isEmptyReport" is overwritten by
        // the flag.
        @JvmStatic
        fun enqueueAdCovert(map: Map<String, Int>) {
            //传参
            val input = workDataOf(
                *map.toList().toTypedArray(),
                "isEmptyReport" to map.isEmpty()
            )

            // APPEND chains this report behind any unfinished AdCovertWorker work instead of
            // cancelling it, so earlier reports are not dropped.
            JsonWriteHelper.enqueueUniqueWork(
                "AdCovertWorker", input, workManager,
                "AdCovertWorker",
                ExistingWorkPolicy.APPEND
            )

        }


        /** The ad-conversion report of the install's deep-link parameters (ndl_ keys), by the name the main screen calls. */
        @JvmStatic
        fun enqueueAdConvert(map: Map<String, String>) {
            // Builds the same data shape as enqueueAdCovert, but with string values.
            val input = workDataOf(
                *map.toList().toTypedArray(),
                "isEmptyReport" to map.isEmpty()
            )
            // Uses the same unique name as enqueueAdCovert, so reports from both helpers join one
            // APPEND chain and run one after another.
            JsonWriteHelper.enqueueUniqueWork(
                "AdCovertWorker", input, workManager,
                "AdCovertWorker",
                ExistingWorkPolicy.APPEND
            )
        }

        // Maps a tag string to a one-time request for the matching worker class and adds the same
        // string as the request tag. Only the BookExposeWorker, BookClickWorker, AdCovertWorker,
        // AddToBookshelfWorker, SaveUserPrefersWorker and BookshelfPushWorker branches attach the
        // data. Every other branch ignores it.
        @JvmStatic
        fun createWorkRequest(
            TAG: String,
            data: Data?
        ): OneTimeWorkRequest {
            when (TAG) {
                "BookExposeWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(BookExposeWorker::class.java)
                    // In the branches that attach data, a null data argument throws
                    // NullPointerException here, so callers must pass input for these tags.
                    builder.setInputData(data!!)


                    return builder.addTag(TAG).build()
                }

                "BookClickWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(BookClickWorker::class.java)
                    builder.setInputData(data!!)

                    return builder.addTag(TAG).build()
                }

                "AdCovertWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(AdCovertWorker::class.java)
                    builder.setInputData(data!!)


                    return builder.addTag(TAG).build()
                }

                "AddToBookshelfWorker" -> {
                    // Only this branch adds a constraint: WorkManager holds the request until a
                    // connected network is available.
                    val constraints =
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    val builder = OneTimeWorkRequest.Builder(AddToBookshelfWorker::class.java)
                    builder.setConstraints(constraints)
                    builder.setInputData(data!!)

                    return builder.addTag(TAG).build()
                }

                "AsyncUserPreferenceWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(AsyncUserPreferenceWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "BindAppIdWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(BindAppIdWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "ReaderRewardSwitchWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(ReaderRewardSwitchWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "H5OfflineCheckWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(H5OfflineCheckWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "InitBookshelfWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(InitBookshelfWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "GetVipDailyRewardsWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(GetVipDailyRewardsWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "NewUserRecommendWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(NewUserRecommendWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "SaveUserPrefersWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(SaveUserPrefersWorker::class.java)

                        builder.setInputData(data!!)


                    return builder.addTag(TAG).build()
                }

                "BookHistoryPullWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(BookHistoryPullWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "BookHistoryPushWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(BookHistoryPushWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "BookshelfPushWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(BookshelfPushWorker::class.java)
                    builder.setInputData(data!!)


                    return builder.addTag(TAG).build()
                }

                "BookshelfPullWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(BookshelfPullWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "GetVipDailyRewardsWorkerFox" -> {
                    val builder = OneTimeWorkRequest.Builder(GetVipDailyRewardsWorkerFox::class.java)


                    return builder.addTag(TAG).build()
                }

                "PushRegisterWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(PushRegisterWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "ReadingReportWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(ReadingReportWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "FinishBenefitsWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(FinishBenefitsWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "SplashActWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(SplashActWorker::class.java)


                    return builder.addTag(TAG).build()
                }

                "ShieldChapterWorker" -> {
                    val builder = OneTimeWorkRequest.Builder(ShieldChapterWorker::class.java)


                    return builder.addTag(TAG).build()
                }

            }
            // Reached only when no branch matched. Tag matching is exact and case-sensitive, so a
            // new worker needs its own branch before its tag can be used.
            throw IllegalArgumentException("no such TAG to create workRequest")
        }


        // Bit 0x80 of defaultMask selects the default (null) for subscribe.
        @JvmStatic
        fun queryOrders(
            b: BillingDataRepository,
            token: String,
            skuId: String,
            payChannel: Int,
            orderType: String,
            start: String,
            end: String,
            subscribe: Int?,
            defaultMask: Int
        ) =
            b.fetchOrders(token,  skuId,payChannel,   orderType,start, end,null, if ((defaultMask and 0x80) != 0) null else subscribe)

        // Upserts the purchase token for a SKU, with the channel fixed to "googleplay". An
        // existing row for that SKU and channel gets the new token. Otherwise a new row is
        // inserted.
        @JvmStatic
        fun savePaymentOrder(b: BillingDataRepository, skuId: String, purchaseToken: String) {
            val orderDao = b.localDataSource.localProvider.appOrderDao
            // The lookup and the write that follows are separate DAO calls. Two calls for the same
            // SKU running at once could both find no row before either inserts.
            val order = orderDao.queryPaymentOrderById(skuId, "googleplay")
            if (order != null) {
                orderDao.updatePaymentOrderByIdAndChannel(skuId, "googleplay", purchaseToken)
            } else {
                orderDao.insertPaymentOrder(
                    PaymentOrderEntity(
                        skuId = skuId,
                        id = "",
                        channel = "googleplay",
                        purchaseToken = purchaseToken
                    )
                )
            }
        }

        // For a ScrollingView, works from its own scroll metrics. Other views use the platform's
        // View.canScrollHorizontally.
        @JvmStatic
        fun canScrollHorizontally(view: View, direction: Int): Boolean {
            if (view is ScrollingView) {
                val scrollingView = view as ScrollingView
                val offset = scrollingView.computeHorizontalScrollOffset()
                val range =
                    scrollingView.computeHorizontalScrollRange() - scrollingView.computeHorizontalScrollExtent()
                // The scrollable range is content size minus visible size. With range 1000 and
                // extent 400 the range is 600. At offset 0, direction -1 gives false and direction
                // 1 gives true (0 < 599). At offset 599, direction 1 gives false. A range of 0
                // means the content fits, so the result is false either way.
                return range != 0 && (if (direction < 0) offset > 0 else offset < range - 1)
            }
            return view.canScrollHorizontally(direction)
        }

        // The vertical twin of canScrollHorizontally, with the same range and offset rules applied
        // to vertical metrics.
        @JvmStatic
        fun canScrollVertically(view: View, direction: Int): Boolean {
            if (view is ScrollingView) {
                val scrollingView = view as ScrollingView
                val offset = scrollingView.computeVerticalScrollOffset()
                val range =
                    scrollingView.computeVerticalScrollRange() - scrollingView.computeVerticalScrollExtent()
                return range != 0 && (if (direction < 0) offset > 0 else offset < range - 1)
            }
            return view.canScrollVertically(direction)
        }

        // Calls setText only when the shown text would really change, which avoids needless
        // updates of the TextView.
        @JvmStatic
        fun setTextIfChanged(view: TextView, text: String?) {
            val current = view.text
            // The same object, or null against empty current text, counts as no change. Setting
            // null on a view that shows "" returns here.
            if (text === current || (text == null && current.length == 0)) {
                return
            }
            if ((text as Any?) is Spanned) {
                if (text == current) {
                    return
                }
            } else if ((text == null) == (current == null)) {
                if (text == null) {
                    return
                }
                // Plain text is compared character by character. Current "abc" with new "abc"
                // returns without setText. New "abd" differs at index 2, so the loop breaks and
                // setText runs. A different length always reaches setText.
                val length = text.length
                if (length == current.length) {
                    var index = 0
                    while (true) {
                        if (index >= length) {
                            return
                        }
                        if (text[index] != current[index]) {
                            break
                        }
                        index++
                    }
                }
            }
            // Reached only when the text differs, or when the types call for it.
            view.setText(text)
        }

        // Moves the read position past the field's payload without reading it. The header int must
        // already have been read and passed in.
        @JvmStatic
        fun skipField(parcel: Parcel, i: Int) {
            val inx = readSize(parcel, i)
            parcel.setDataPosition(parcel.dataPosition() + inx)
        }

        // Short sizes sit in the upper 16 bits of the header; 0xFFFF there means the size follows as an int.
        @JvmStatic
        fun readSize(parcel: Parcel, i: Int): Int {
            // The mask keeps the upper 16 bits. For header 0x00080005 they are 0x0008, not all
            // ones, so the size is 8. For 0xFFFF0005 they are all ones, and the size is read as
            // the next int, which moves the position forward by four bytes.
            return if ((-0x10000 and i) != -0x10000) {
                i ushr 16 and 0xFFFF
            } else parcel.readInt()
        }

        // Throws ParseException unless the header's size is exactly 8, then reads the value in
        // place.
        @JvmStatic
        fun readLong(parcel: Parcel, i: Int): Long {
            checkFixedSize(parcel, i, 8)
            return parcel.readLong()
        }

        // Returns null for a zero-size field. Otherwise it builds the object with the given
        // creator.
        @JvmStatic
        fun readParcelable(
            parcel: Parcel,
            imsi: Int,
            creator: Parcelable.Creator<*>
        ): Parcelable? {
            val size = readSize(parcel, imsi)
            // Captured after readSize, so for long sizes the start sits past the extra size int.
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val hasNext = creator.createFromParcel(parcel) as Parcelable
            // Jumps to start plus size whatever the creator consumed, so the next field's header
            // is read from the right place even if the object left bytes unread.
            parcel.setDataPosition(dataPosition + size)
            return hasNext
        }

        @JvmStatic
        fun readInt(parcel: Parcel, i: Int): Int {
            checkFixedSize(parcel, i, 4)
            return parcel.readInt()
        }

        // Reads the header that opens a whole object and returns the position where the object
        // ends. Callers pass that value to checkAtEnd when they are done reading fields.
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            val readInt = parcel.readInt()
            val readSize = readSize(parcel, readInt)
            val dataPosition = parcel.dataPosition()
            // Only the low 16 bits are checked against the fixed header marker. The size was
            // already decoded above, so an extended size int is consumed even when this check
            // throws.
            if ((readInt and 0xFFFF).toChar() != '\u4f45') {
                throw SafeParcelReader.ParseException(
                    "Expected object header. Got 0x" + Integer.toHexString(
                        readInt
                    ), parcel
                )
            }
            val i2 = readSize + dataPosition
            // The end must lie between the start and the parcel's data size. A size that points
            // past the buffer, or an overflow to a negative end, throws ParseException instead of
            // being returned.
            if (i2 in dataPosition..parcel.dataSize()) {
                return i2
            }
            throw SafeParcelReader.ParseException(
                "Size read is invalid start=$dataPosition end=$i2", parcel
            )
        }

        // Decodes the size from the header and throws ParseException when it is not the expected
        // fixed width. The readers for int, long, float and boolean rely on it.
        @JvmStatic
        fun checkFixedSize(parcel: Parcel, i: Int, i2: Int) {
            val readSize = readSize(parcel, i)
            if (readSize != i2) {
                val hexString = Integer.toHexString(readSize)
                throw SafeParcelReader.ParseException(
                    StringBuilder(
                        hexString.length + 46
                    ).append("Expected size ").append(i2).append(" got ").append(readSize).append(
                        " (0x"
                    ).append(hexString).append(")").toString(), parcel
                )
            }
        }

        // Zero size gives null. Otherwise it reads the platform int array, then jumps to start
        // plus size.
        @JvmStatic
        fun readIntArray(
            parcel: Parcel,
            length: Int
        ): IntArray? {
            val size = readSize(parcel, length)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val createIntArray = parcel.createIntArray()
            parcel.setDataPosition(dataPosition + size)
            return createIntArray
        }

        @JvmStatic
        fun readFloat(parcel: Parcel, f: Int): Float {
            checkFixedSize(parcel, f, 4)
            return parcel.readFloat()
        }

        // Returns null for a zero-size field. Otherwise it reads the unscaled value and the scale,
        // in that order.
        @JvmStatic
        fun readBigDecimal(parcel: Parcel, bigDecimal: Int): BigDecimal? {
            val size = readSize(parcel, bigDecimal)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val createByteArray = parcel.createByteArray()
            val newScale = parcel.readInt()
            parcel.setDataPosition(dataPosition + size)
            // BigInteger reads the bytes as a big-endian two's-complement number. Bytes {0x04,
            // 0xD2} give 1234, and with scale 2 the result is 12.34.
            return BigDecimal(BigInteger(createByteArray), newScale)
        }

        // Zero size gives null. Otherwise it reads the list with the creator and jumps to start
        // plus size.
        @JvmStatic
        fun readTypedList(
            parcel: Parcel,
            stringList: Int,
            creator: Parcelable.Creator<*>
        ): ArrayList<*>? {
            val size = readSize(parcel, stringList)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val createTypedArrayList = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(dataPosition + size)
            return createTypedArrayList
        }

        // Zero size gives null. Otherwise it reads the string list and jumps to start plus size.
        @JvmStatic
        fun readStringList(parcel: Parcel, topRequestsSize: Int): java.util.ArrayList<String>? {
            val size = readSize(parcel, topRequestsSize)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val createStringArrayList = parcel.createStringArrayList()
            parcel.setDataPosition(dataPosition + size)
            return createStringArrayList
        }

        // Zero size gives null. Otherwise it reads one string and jumps to start plus size.
        @JvmStatic
        fun readString(parcel: Parcel, str: Int): String? {
            val size = readSize(parcel, str)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val readString = parcel.readString()
            parcel.setDataPosition(dataPosition + size)
            return readString
        }

        // Compares the position with the end from readObjectHeader. Reading too much or too little
        // both throw ParseException.
        @JvmStatic
        fun checkAtEnd(parcel: Parcel, end: Int) {
            if (parcel.dataPosition() != end) {
                throw SafeParcelReader.ParseException(
                    "Overread allowed size end=$end",
                    parcel
                )
            }
        }

        // A zero size means a null Double and reads nothing more. Any other size must be 8.
        @JvmStatic
        fun readDoubleObject(parcel: Parcel, i: Int): Double? {
            val size = readSize(parcel, i)
            if (size == 0) {
                return null
            }
            // The field has a fixed width, so no position jump is needed after the read.
            checkSize(parcel, size, 8)
            return parcel.readDouble()
        }

        // Works like checkFixedSize, but takes a size that was already decoded. The nullable
        // readers use it after their zero check.
        @JvmStatic
        fun checkSize(parcel: Parcel, i: Int, i2: Int) {
            if (i != i2) {
                val hexString = Integer.toHexString(i)
                throw SafeParcelReader.ParseException(
                    StringBuilder(
                        hexString.length + 46
                    ).append("Expected size ").append(i2).append(" got ").append(i).append(
                        " (0x"
                    ).append(hexString).append(")").toString(), parcel
                )
            }
        }

        // Null for zero size. Otherwise the size must be 8 before the long is read.
        @JvmStatic
        fun readLongObject(parcel: Parcel, i: Int): Long? {
            val size = readSize(parcel, i)
            if (size == 0) {
                return null
            }
            checkSize(parcel, size, 8)
            return parcel.readLong()
        }

        // Zero size gives null. Otherwise it reads the typed array with the creator and jumps to
        // start plus size.
        @JvmStatic
        fun readTypedArray(
            topRequests: Parcel,
            topRequestsSize: Int,
            creator: Parcelable.Creator<*>
        ): Array<*>? {
            val size = readSize(topRequests, topRequestsSize)
            val dataPosition = topRequests.dataPosition()
            if (size == 0) {
                return null
            }
            val createTypedArray = topRequests.createTypedArray(creator)
            topRequests.setDataPosition(dataPosition + size)
            return createTypedArray
        }

        // Zero size gives null. Otherwise it reads the string array and jumps to start plus size.
        @JvmStatic
        fun readStringArray(
            parcel: Parcel,
            length: Int
        ): Array<String>? {
            val size = readSize(parcel, length)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val createStringArray = parcel.createStringArray()
            parcel.setDataPosition(dataPosition + size)
            return createStringArray
        }

        // Zero size gives null. Otherwise it reads a strong binder and jumps to start plus size.
        @JvmStatic
        fun readBinder(parcel: Parcel, i: Int): IBinder? {
            val size = readSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val readStrongBinder = parcel.readStrongBinder()
            parcel.setDataPosition(dataPosition + size)
            return readStrongBinder
        }

        // Zero size gives null. Otherwise it reads the byte array and jumps to start plus size.
        @JvmStatic
        fun readByteArray(parcel: Parcel, i: Int): ByteArray? {
            val size = readSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val createByteArray = parcel.createByteArray()
            parcel.setDataPosition(dataPosition + size)
            return createByteArray
        }

        // Null for zero size. Otherwise the size must be 4 before the int is read.
        @JvmStatic
        fun readIntegerObject(parcel: Parcel, i: Int): Int? {
            val size = readSize(parcel, i)
            if (size == 0) {
                return null
            }
            checkSize(parcel, size, 4)
            return parcel.readInt()
        }

        // The field must be 4 bytes wide. Any nonzero int counts as true.
        @JvmStatic
        fun readBoolean(parcel: Parcel, i: Int): Boolean {
            checkFixedSize(parcel, i, 4)
            return parcel.readInt() != 0
        }

        // Zero size gives null. Otherwise it reads the Bundle and jumps to start plus size.
        @JvmStatic
        fun readBundle(
            parcel: Parcel,
            indexBundles: Int
        ): Bundle? {
            val size = readSize(parcel, indexBundles)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val readBundle = parcel.readBundle()
            parcel.setDataPosition(dataPosition + size)
            return readBundle
        }


        // Sends a Play services status to exactly one callback method.
        @JvmStatic
        fun deliverResult(
            status: Status,
            result: Any?,
            resultCallback: ResultCallback
        ) {
            // On success the result goes through as given, even when it is null.
            if (status.isSuccess) {
                resultCallback.onSuccess(result)
                return
            }
            // On failure the status is turned into an exception, and the callback gets that
            // instead of the result.
            resultCallback.onFailure(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status))
        }

        // Rounds each of the six fractional costs up into intCharCounts and flags in mins every
        // index that holds the lowest rounded cost, then returns that cost. For [2.5, 3, 3, 4, 4,
        // 3.25] the rounded costs are [3, 3, 3, 4, 4, 4], min is 3 and mins is [1, 1, 1, 0, 0, 0].
        // All three arrays need at least six slots.
        @JvmStatic
        fun findMinimums(charCounts: FloatArray, intCharCounts: IntArray, mins: ByteArray): Int {
            Arrays.fill(mins, 0.toByte())
            var min = Int.MAX_VALUE
            for (i in 0 until 6) {
                val count = Math.ceil(charCounts[i].toDouble()).toInt()
                intCharCounts[i] = count
                // A new lower cost clears the flags set for the old minimum, so only indices tied
                // at the final minimum stay flagged.
                if (min > count) {
                    Arrays.fill(mins, 0.toByte())
                    min = count
                }
                if (min == count) {
                    mins[i]++
                }
            }
            return min
        }

        // Hides the middle of the local part and keeps everything from "@" on. The text needs an
        // "@", because the split is done at its first index.
        @JvmStatic
        fun CharSequence.maskEmail(): String {
            val at = indexOf("@")
            val name = subSequence(0, at).toString()
            val domain = subSequence(at, length).toString()
            return when (name.length) {
                1 -> name + "***" + domain
                2, 3, 4 -> "${name[0]}***$domain"
                5 -> "${name[0]}***${name[name.length - 1]}$domain"
                6 -> name.substring(0, 2) + "***" + name[name.length - 1] + domain
                else -> name.substring(0, 2) + "***" + name.substring(name.length - 2) + domain
            }
        }

        // Always throws. The message shows the character and its code.
        @JvmStatic
        fun illegalCharacter(c: Char) {
            val hex = Integer.toHexString(c.code)
            // Left-pads the hex code to four digits: code 0xE9 gives "00e9". A Char has at most
            // four hex digits, so the padding length never goes negative.
            val padded = "0000".substring(0, 4 - hex.length) + hex
            throw IllegalArgumentException("Illegal character: $c (0x$padded)")
        }

        // Only ASCII '0' to '9' count. Other Unicode digits are rejected.
        @JvmStatic
        fun isDigit(c: Char): Boolean {
            return c >= '0' && c <= '9'
        }

        /** Whether [email] is an email address, by the name the email screens call. */
        @JvmStatic
        fun isValidEmail(email: CharSequence): Boolean = email.isEmail()

        // The whole sequence must match the platform's EMAIL_ADDRESS pattern. A partial match
        // returns false.
        @JvmStatic
        fun CharSequence.isEmail(): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(this).matches()
        }

        // True for codes 0x80 through 0xFF inclusive.
        @JvmStatic
        fun isExtendedASCII(c: Char): Boolean {
            return c >= '\u0080' && c <= '\u00ff'
        }

        // Accepts carriage return, '*', '>', space, ASCII digits and uppercase ASCII letters.
        // Lowercase letters are rejected.
        @JvmStatic
        fun isNativeX12(c: Char): Boolean {
            return c == '\r' || c == '*' || c == '>' || c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z'
        }

        // Picks the cheapest mode for the text ahead: 0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base256.
        @JvmStatic
        fun lookAheadTest(msg: CharSequence, startPos: Int, currentMode: Int): Int {
            // With no text left, the current mode is kept.
            if (startPos >= msg.length) {
                return currentMode
            }
            val charCounts: FloatArray
            // The current mode's cost starts at 0 and the other modes start higher, so a switch
            // has to earn back its head start before it wins.
            if (currentMode == 0) {
                charCounts = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
            } else {
                charCounts = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
                charCounts[currentMode] = 0.0f
            }
            // Adds one character at a time to every mode's running cost. The loop ends at the end
            // of the text, or from the fourth character on, once the rules below find a winner.
            var charsProcessed = 0
            while (true) {
                val position = startPos + charsProcessed
                // At the end of the text, ASCII wins any tie for the lowest rounded cost.
                // Otherwise a single winner is taken in the order Base256, EDIFACT, Text, X12, and
                // C40 is the fallback.
                if (position == msg.length) {
                    val mins = ByteArray(6)
                    val intCharCounts = IntArray(6)
                    val min = findMinimums(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    if (intCharCounts[0] == min) {
                        return 0
                    }
                    if (minCount == 1 && mins[5] > 0) {
                        return 5
                    }
                    if (minCount == 1 && mins[4] > 0) {
                        return 4
                    }
                    if (minCount == 1 && mins[2] > 0) {
                        return 2
                    }
                    if (minCount == 1 && mins[3] > 0) {
                        return 3
                    }
                    return 1
                }
                // charsProcessed counts characters added so far. It drives both the position and
                // the four-character threshold below.
                val c = msg[position]
                charsProcessed++
                if (isDigit(c)) {
                    // Digits add half a unit to ASCII. A non-digit first rounds the ASCII cost up.
                    // For "12a" the cost goes 0.5, then 1.0, then ceil(1.0) + 1 = 2.
                    charCounts[0] += 0.5f
                } else if (isExtendedASCII(c)) {
                    charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat()
                    charCounts[0] += 2.0f
                } else {
                    charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat()
                    charCounts[0] += 1.0f
                }
                // For C40, space, digits and uppercase letters take the low cost. Other characters
                // cost more, and extended characters cost the most.
                if (c != ' ' && (c < '0' || c > '9') && (c < 'A' || c > 'Z')) {
                    if (isExtendedASCII(c)) {
                        charCounts[1] += 2.6666667f
                    } else {
                        charCounts[1] += 1.3333334f
                    }
                } else {
                    charCounts[1] += 0.6666667f
                }
                if (c != ' ' && (c < '0' || c > '9') && (c < 'a' || c > 'z')) {
                    if (isExtendedASCII(c)) {
                        charCounts[2] += 2.6666667f
                    } else {
                        charCounts[2] += 1.3333334f
                    }
                } else {
                    charCounts[2] += 0.6666667f
                }
                // X12 is cheap only for its native set from isNativeX12.
                if (isNativeX12(c)) {
                    charCounts[3] += 0.6666667f
                } else if (isExtendedASCII(c)) {
                    charCounts[3] += 4.3333335f
                } else {
                    charCounts[3] += 3.3333333f
                }
                // EDIFACT is cheap for codes from space through '^'.
                if (c >= ' ' && c <= '^') {
                    charCounts[4] += 0.75f
                } else if (isExtendedASCII(c)) {
                    charCounts[4] += 4.25f
                } else {
                    charCounts[4] += 3.25f
                }
                // Base256 grows by exactly one unit for every character.
                charCounts[5] += 1.0f
                // From the fourth character on, the rounded costs are compared after each
                // character. Starting in ASCII with "1234", the rounded costs are ASCII 2, C40 4,
                // Text 4, X12 4, EDIFACT 4 and Base256 6, so ASCII wins by the next rule.
                if (charsProcessed >= 4) {
                    val intCharCounts = IntArray(6)
                    val mins = ByteArray(6)
                    findMinimums(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    val asciiCount = intCharCounts[0]
                    val base256Count = intCharCounts[5]
                    // ASCII wins only when its cost is strictly lower than every other mode's.
                    if (asciiCount < base256Count && asciiCount < intCharCounts[1] && asciiCount < intCharCounts[2] &&
                        asciiCount < intCharCounts[3] && asciiCount < intCharCounts[4]
                    ) {
                        return 0
                    }
                    // Base256 is returned at once when it is strictly cheaper than ASCII, or when
                    // none of C40, Text, X12 or EDIFACT ties for the minimum.
                    if (base256Count >= asciiCount) {
                        val c40Min = mins[1]
                        val textMin = mins[2]
                        val x12Min = mins[3]
                        val edifactMin = mins[4]
                        // A single minimum in EDIFACT, Text or X12 wins outright, checked in that
                        // order.
                        if (c40Min + textMin + x12Min + edifactMin != 0) {
                            if (minCount == 1 && edifactMin > 0) {
                                return 4
                            }
                            if (minCount == 1 && textMin > 0) {
                                return 2
                            }
                            if (minCount == 1 && x12Min > 0) {
                                return 3
                            }
                            val c40Count = intCharCounts[1]
                            val c40CountPlusOne = c40Count + 1
                            // C40 must stay ahead of ASCII, Base256, EDIFACT and Text even after
                            // one unit is added to its cost, which keeps it from winning on a bare
                            // tie.
                            if (c40CountPlusOne < asciiCount && c40CountPlusOne < base256Count &&
                                c40CountPlusOne < intCharCounts[4] && c40CountPlusOne < intCharCounts[2]
                            ) {
                                val x12Count = intCharCounts[3]
                                if (c40Count < x12Count) {
                                    return 1
                                }
                                if (c40Count == x12Count) {
                                    // When C40 and X12 are tied, the code scans the X12-native
                                    // characters ahead. Reaching CR, '*' or '>' picks X12. Any
                                    // non-native character, or the end of the text, picks C40.
                                    var index = startPos + charsProcessed + 1
                                    while (index < msg.length) {
                                        val next = msg[index]
                                        if (next == '\r' || next == '*' || next == '>') {
                                            return 3
                                        }
                                        if (!isNativeX12(next)) {
                                            break
                                        }
                                        index++
                                    }
                                    return 1
                                }
                            }
                            // No rule decided yet, so the next character is added and the costs
                            // are compared again.
                            continue
                        }
                    }
                    // Base256 is chosen when the branches above return nothing and do not
                    // continue.
                    return 5
                }
            }
        }
    }


}

/** [email] with most of its name hidden (ParcelReader's maskEmail, by the name the account screen calls). */
fun maskEmail(email: CharSequence): String = with(ParcelReader) { email.maskEmail() }
