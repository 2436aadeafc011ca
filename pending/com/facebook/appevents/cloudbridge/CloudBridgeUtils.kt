/*
 * Collects top-level helpers for signature checks, stored settings, a per-install identity and
 * version components, plus many mapping extensions that copy fields between network models,
 * database entities and domain models. A signature check parses a PEM public key into an RSA key
 * and verifies a URL-safe Base64 signature. fetchPublicKey gives a task on the SDK executor a
 * lock, a condition and an empty reference, then blocks for up to five seconds before returning
 * whatever the reference holds. Shared state lives in top-level vars: storageId caches the
 * identity after the first getStorageId call, which is also the only place that assigns
 * filesDirPath and cacheDirPath, so reading them earlier throws. The mappers fill fields with no
 * source with fixed defaults.
 */
package com.facebook.appevents.cloudbridge

import android.content.Context
import android.util.Base64
import androidx.work.h0
import androidx.work.y_2
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.domain.model.Image
import component.Component
import component.Dependency
import app.model.AdConfig
import app.model.Book
import app.model.BookExtension
import app.model.BookShelf
import app.model.Bookmark
import app.model.Download
import app.model.ExtendBookShelf
import app.model.User
import entity.AdConfigEntity
import app.book.entity.BookEntity
import app.book.entity.BookLibraryEntity
import app.book.entity.BookShelfEntity
import app.book.entity.BookmarkEntity
import app.book.entity.DownloadEntity
import app.book.entity.ExtendBookShelfEntity
import app.book.entity.ImageEntity
import app.book.entity.PaymentOrderEntity
import app.book.entity.UserEntity
import group.deny.belvenix.injection.Injection
import identity.IdentityStore
import java.io.File
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import logging.Logger
import media.AnyType
import media.ImageType
import media.MediaType
import app.book.model.IsVipBook
import app.book.model.SearchBook
import app.book.model.SearchFilterData
import app.book.model.SortFilterOption
import app.book.model.StatusFilterOption
import app.book.model.TagFilterOption
import shelf.CloudShelfItem
import version.LibraryVersion
import version.VersionExtractor

/**
 * Returns true only when the decoded signature verifies against the UTF-8 bytes of data under
 * SHA256withRSA. Any exception, such as malformed Base64 or a key that does not fit the algorithm,
 * yields false instead of propagating.
 */
fun verifySignature(publicKey: PublicKey, data: String, signature: String): Boolean {
    try {
        val instance = Signature.getInstance("SHA256withRSA")
        instance.initVerify(publicKey)
        instance.update(data.toByteArray(Charsets.UTF_8))
        // The URL-safe alphabet expects '-' and '_' where standard Base64 uses '+' and '/', so a
        // signature in the standard alphabet that contains those characters fails to decode and
        // the method returns false.
        val signatureBytes = Base64.decode(signature, Base64.URL_SAFE)
        return instance.verify(signatureBytes)
    } catch (exception: Exception) {
        return false
    }
}

@Throws(InterruptedException::class, MalformedURLException::class)
fun fetchPublicKey(kid: String): String? {
    // The URL constructor can throw MalformedURLException, which the @Throws annotation passes on
    // to Java callers.
    val url = URL("https", "www.${FacebookSdk.q}", "/.well-known/oauth/openid/keys/")
    // Each call creates its own lock, condition and reference and passes them to the task, so
    // concurrent calls never share a wait.
    val lock = ReentrantLock()
    val condition = lock.newCondition()
    val publicKey = Ref.ObjectRef<String>()

    FacebookSdk.getExecutor().execute (
        y_2(url, publicKey, kid, lock, condition)
    )

    // Waits at most five seconds for the key to arrive.
    lock.withLock {
        // await releases the lock while it waits and returns on a signal, a spurious wakeup or
        // after 5000 ms. Its result is ignored, so a timeout falls straight through to the read
        // below. An interrupt raises InterruptedException to the caller.
        condition.await(5000, TimeUnit.MILLISECONDS)
    }

    // Null when nothing was stored in the reference before the wait ended.
    return publicKey.element
}

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun parsePublicKey(publicKeyString: String): PublicKey {
    // Removes newlines and the PEM header and footer, then decodes the remaining Base64 body. For
    // example, a three-line PEM block becomes just its middle line before decoding.
    val publicKeyBytes = Base64.decode(
        publicKeyString
            .replace("\n", "")
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", ""),
        Base64.DEFAULT
    )
    // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure. If they are not an RSA
    // key, generatePublic throws InvalidKeySpecException to the caller.
    val keySpec = X509EncodedKeySpec(publicKeyBytes)
    val keyFactory = KeyFactory.getInstance("RSA")
    return keyFactory.generatePublic(keySpec)
}

var isEnabled = false
lateinit var settingsPath: String
/**
 * Set by getStorageId to the identity directory's absolute path. Reading it before that call
 * throws because it is lateinit.
 */
lateinit var filesDirPath: String
lateinit var cacheDirPath: String

/**
 * Writes the dataset id, URL and access key from settings into a private preferences file, but
 * only when all three are non-null. If any is missing, nothing is written or logged. Each value is
 * stored through toString, so non-string settings are saved as their string form.
 */
fun restoreCredentials(settings: HashMap<String, Any?>){
    // getSharedPreferences returns a platform type, and the elvis operator makes a null result end
    // the method quietly.
    val sharedPref =
        FacebookSdk.getApplicationContext().getSharedPreferences(
            "com.facebook.sdk.CloudBridgeSavedCredentials",
            Context.MODE_PRIVATE
        ) ?: return

    val datasetId = settings[SettingsAPIFields.DATASETID.rawValue]
    val url = settings[SettingsAPIFields.URL.rawValue]
    val accessKey = settings[SettingsAPIFields.ACCESSKEY.rawValue]

    if (datasetId != null && url != null && accessKey != null) {
        val editor = sharedPref.edit()
        editor.putString(SettingsAPIFields.DATASETID.rawValue, datasetId.toString())
        editor.putString(SettingsAPIFields.URL.rawValue, url.toString())
        editor.putString(SettingsAPIFields.ACCESSKEY.rawValue, accessKey.toString())
        // apply updates the in-memory preferences at once and writes them to disk asynchronously
        // without reporting failures.
        editor.apply()

       // The access key is logged as asterisks, while the dataset id and URL are logged as they
       // are.
       Logger.log(LoggingBehavior.APP_EVENTS,
            TAG,
            " \n\nSaving Cloudbridge settings from saved Prefs: \n" +
                    "================\n" +
                    " DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ", datasetId, url, "******"
        )
    }
}

/**
 * Stays "1" until saveChannelInfo replaces it.
 */
var channel = "1"
/**
 * An empty value means the identity has not been loaded yet; getStorageId tests for exactly "".
 */
var storageId = ""
var mediaSource = ""
var initialized = true

/**
 * Overwrites the in-memory channel and media source, persists them in the "channel" preferences
 * under fc and media_source, and then copies both values into two static fields on
 * com.facebook.appevents.g. It also clears initialized.
 */
fun saveChannelInfo(context: Context, newChannel: String, newMediaSource: String) {
    initialized = false
    channel = newChannel
    mediaSource = newMediaSource
    context.getSharedPreferences("channel", Context.MODE_PRIVATE).edit()
        .putString("fc", newChannel)
        .putString("media_source", newMediaSource)
        .apply()
    // Reading the store fails when injection has not been set up yet.
    Injection.store
    com.facebook.appevents.g.b = channel
    Injection.store
    com.facebook.appevents.g.c = mediaSource
}

// Returns the device identity, creating the identity file on first use.
fun getStorageId(context: Context): String {
    // The setup runs only while storageId is empty. After the first success, every later call
    // returns the cached value without touching the disk.
    if ("" == storageId) {
        val cacheDir = context.cacheDir
        cacheDirPath = cacheDir.absolutePath
        // Creates the nested cache directory, including any missing parents, before cacheDirPath
        // is used elsewhere.
        val cache = File(cacheDir, "hai/cache")
        if (!cache.exists()) {
            cache.mkdirs()
        }
        val filesDir = context.filesDir
        val identityDir = File(filesDir, "dradetec")
        if (!identityDir.exists()) {
            identityDir.mkdirs()
        }
        filesDirPath = identityDir.absolutePath
        // Locking on the IdentityStore class makes check, create and read one step for every
        // caller using this lock. Only one UUID file is written, and all of those callers get the
        // same id.
        val id = synchronized(IdentityStore::class.java) {
            if (IdentityStore.cachedId == null) {
                val dir = File(filesDirPath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val identityFile = File(dir, "IDENTITY")
                try {
                    // A new UUID is written only when the file is missing, so an existing identity
                    // survives restarts. The id is always read back from the file rather than
                    // taken from newId.
                    if (!identityFile.exists()) {
                        val newId = UUID.randomUUID().toString()
                        val stream = FileOutputStream(identityFile)
                        stream.write(newId.toByteArray())
                        stream.close()
                    }
                    IdentityStore.cachedId = IdentityStore.readIdentity(identityFile)
                } catch (e: Exception) {
                    // File errors are rethrown unchecked, so getStorageId fails loudly instead of
                    // caching an empty id.
                    throw RuntimeException(e)
                }
            }
            IdentityStore.cachedId
        }
        storageId = id
    }
    return storageId
}

/**
 * Builds a type-1 component for LibraryVersion with no dependencies. Its factory is built from a
 * fixed name and version pair.
 */
fun createVersionComponent(name: String, version: String): Component {
    val libraryVersion = LibraryVersion(name, version)
    val builder = Component.builder(LibraryVersion::class.java)
    builder.type = 1
    builder.factory = e5.d_2(libraryVersion, 7)
    return builder.build()
}

/**
 * Like createVersionComponent, but it declares a dependency on Context and builds the factory from
 * the name and extractor instead of a fixed version.
 */
fun createContextVersionComponent(name: String, extractor: VersionExtractor): Component {
    val builder = Component.builder(LibraryVersion::class.java)
    builder.type = 1
    builder.add(Dependency.of(Context::class.java))
    builder.factory = h0(14, name, extractor)
    return builder.build()
}

/**
 * A null vert or horz becomes an empty string, so the resulting Image never holds null.
 */
fun ImageEntity.toDomainImage(): Image {
    return Image(
       vert = vert ?: "",
        horz = horz ?: ""
    )
}

/**
 * Most arguments are positional, so their order must match the BookShelf constructor. bookChecked
 * becomes true only for the value 1; 0, 2 or any other value gives false.
 */
fun BookShelfEntity.toBookCatalog(): BookShelf {
    return BookShelf(sectionId, bookStatus, bookUpdate,
        bookChapters, lastChapterId, lastChapterTitle, isGive,
        cover?.toDomainImage(),
        badgeText, badgeColor, tId, bookId, folderName, userId,
        bookName, subClassName, orderFile, order, top,
        createTime = createTime, bookUpdateState = bookUpdateState,
        bookChecked = bookChecked == 1, totalPv = totalPv, sourceTotalPv = sourceTotalPv)
}

/**
 * The mapping is purely positional, including the fixed "", null, 0 and true entries and a second
 * authorId. Swapping two arguments of the same type would compile and silently corrupt the
 * mapping.
 */
fun BookEntity.toBookDetail(): Book {
    return Book(
        bookId,
        sectionId,
        authorId,
        name,
        authorName,
        label,
        caption,
        shortCaption,
        tags,
        chapterUpdateTime,
        chapterCount,
        lastChapterId,
        lastChapterTitle,
        wordCount,
        status,
        category,
        subcategory,
        entireSubscribe,
        voteNumber,
        readNumber,
        "",
        evaluation,
        cover?.toDomainImage(),
        chapterLatestUpdate,
        bookUpdateState,
        score,
        bookTag,
        createTime,
        copyright,
        isOriginal,
        ageClass,
        authorHomeLink,
        totalPv,
        vipBookLabel,
        bookVip,
        isVipPreempt,
        null,
        null,
        null,
        0,
        isShortStory,
        authorId,
        true,
        ""
    )
}

/**
 * isGive becomes true only when the stored value is 1.
 */
fun BookLibraryEntity.toChapter(): BookExtension {
    return BookExtension(
        bookId,
        chapterId,
        chapterPosition,
        indexPosition,
        chapterTitle,
        readTime,
        favorite,
        autoSubscribe,
        uid,
        isGive = isGive == 1,
        badgeText,
        badgeColor,
        firstChapterId
    )
}

/**
 * emailVerify becomes true only for 1. The entity's token and activeDate are not carried into
 * User.
 */
fun UserEntity.toUserInfo(): User {
    return User(
        uid,
        nick,
        avatar,
        mobile,
        email,
        emailVerify == 1,
        regTime,
        vipLevel,
        vipTime,
        vipExpiredTime,
        coin,
        premium,
        dedicatedPremium,
        checkedIn,
        vipState,
        lastLoginType,
        followAuthorNumber,
        userIdentity,
        shortStoryUser
    )
}

fun DownloadEntity.toDownload(): Download {
    // The named arguments sit at their own positions, which is what lets Kotlin accept the
    // positional arguments after them. Moving one of them breaks compilation.
    return Download(
        userId,
        bookId,
        bookName = bookName,
        className = subClassName,
        cover = cover?.toDomainImage(),
        downloadState,
        downloadedChapterNum,
        chapterId,
        updateTime,
        downloadingChapterNum
    )
}

fun BookmarkEntity.toFolder(): Bookmark {
    return Bookmark(
        position,
        users,
        chapterId,
        chapterPosition,
        indexPosition,
        chapterTitle,
        markDesc,
        createTime,
        content
    )
}

/**
 * Only the nested shelf goes through its own mapper. The reading fields are copied one by one onto
 * a default-constructed ExtendBookShelf.
 */
fun ExtendBookShelfEntity.toBookShelfInfo(): ExtendBookShelf {
    val shelf = bookShelf.toBookCatalog()
    val extendBookShelf = ExtendBookShelf()
    extendBookShelf.bookShelf = shelf
    extendBookShelf.chapterId = chapterId
    extendBookShelf.chapterPosition = chapterPosition
    extendBookShelf.indexPosition = indexPosition
    extendBookShelf.chapterTitle = chapterTitle
    extendBookShelf.readTime = readTime
    extendBookShelf.favorite = favorite
    extendBookShelf.autoSubscribe = autoSubscribe
    extendBookShelf.favTime = favTime
    // Always a fresh empty list; this mapper never fills it.
    extendBookShelf.list = ArrayList()
    return extendBookShelf
}

/**
 * type comes from the caller and is not read from the model.
 */
fun PaymentOrderModel.toPaymentOrder(type: Int): PaymentOrderEntity {
    return PaymentOrderEntity(
        skuId,
        id,
        coin,
        premium,
        price,
        createTime,
        status,
        statusDesc,
        expiryTime,
        channel,
        type
    )
}

/**
 * Ignores the receiver's fields entirely. Every id is null and every count or flag is 0, whatever
 * the entity holds.
 */
fun AdConfigEntity.emptyItem(): AdConfig {
    return AdConfig(
        billId = null,
        posId = null,
        adsId = null,
        type = null,
        placementId = null,
        groupShow = 0,

        enableAds = 0,
        showNumber = 0,

        preloadNext = 0L,
        preloadNum = 0,
        unlockNeed = 0,
        unlockAndPreload = 0
    )
}

/**
 * The cover helper is called only for a non-null cover; otherwise the cover argument is null.
 */
fun SearchBookModel.toDomainModel(): SearchBook {
    return SearchBook(
        bookId,
        sectionId,
        name,
        authorName,
        label,
        tags,
        intro,
        bookTag,
        words,
        status,
        className,
        subclassName,
        cover?.let { com.google.android.play.core.appupdate.c_2.m(it) }, score, totalPv, vipBookLabel, sourceTotalPv, length, traceId
    )
}

/**
 * Each list is mapped element by element with its order kept, so an empty source list gives an
 * empty option list.
 */
fun SearchFilterModel.toSearchFilter(): SearchFilterData {
    return SearchFilterData(
        tags.map {
            TagFilterOption(it.tagName, it.bookNum)
        },
        status.map {
            StatusFilterOption(it.statusId, it.statusName)
        },
        sort.map {
            SortFilterOption(
                it.id, it.code, it.name
            )
        },
        isVipBook.map {
            IsVipBook(
                it.vipBook, it.valueName
            )
        }
    )
}

/**
 * The when has no else branch, which the compiler allows only if ImageType and AnyType cover every
 * MediaType. Adding another subtype therefore needs a new branch here.
 */
fun getMimeType(input: MediaType): String? {
    return when (input) {
        is ImageType -> "image/*"
        is AnyType -> null
    }
}

fun ImageModel.toImageEntity(): ImageEntity = ImageEntity(
    vert = vert, horz = horz
)

/**
 * The default argument becomes folderName; toBookShelfEntities passes "" for loose books and the
 * folder name for books inside a folder. bookId is stored unchanged as tId and converted with
 * toInt for the bookId column.
 */
fun CloudBookShelfModel.toBookShelfItem(default: String): BookShelfEntity {
    return BookShelfEntity(
        tId = bookId,
        folderName = default,
        cover = cover?.toImageEntity(),
        totalPv = totalPv,
        sourceTotalPv = sourceTotalPv,
        sectionId = sectionId,
        bookStatus = bookStatus,
        bookUpdate = bookUpdate,
        bookChapters = bookChapters,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        isGive = isGive,
        bookId = bookId.toInt(),
        bookName = bookName,
        subClassName = subclassName,
        badgeText = badgeText,
        badgeColor = badgeColor,
        orderFile = orderFile,
        order = order,
        top = top,
        bookChecked = bookChecked
    )
}

// Flattens cloud shelf items; a folder becomes its own entry followed by its books.
fun List<CloudShelfItem>.toBookShelfEntities(): ArrayList<BookShelfEntity> {
    // Example: [folder A with books x and y, book z] gives [A, x in A, y in A, z in ""], in that
    // order.
    val list = ArrayList<BookShelfEntity>()
    for (item in this) {
        // Items of any other CloudShelfItem type are skipped.
        if (item is CloudBookShelfModel) {
            list.add(item.toBookShelfItem(""))
        } else if (item is CloudBookShelfFolderModel) {
            // The folder row uses the folder name as both tId and folderName, with every other
            // column at its default.
            list.add(
                BookShelfEntity(
                    tId = item.folderName,
                    folderName = item.folderName,
                    order = item.order,
                    top = item.top
                )
            )
            for (book in item.books) {
                list.add(book.toBookShelfItem(item.folderName))
            }
        }
    }
    return list
}

/**
 * lastLoginType comes from the caller. activeDate is the conversion time in whole seconds, and
 * shortStoryUser is true only when user.length is 2.
 */
fun AuthModel.toAuthUser(loginType: Int): UserEntity {
    return UserEntity(
        uid = user.userId,
        nick = user.nick,
        avatar = user.avatar,
        mobile = user.mobile,
        email = user.email,
        emailVerify = user.emailVerify,
        regTime = user.regTime,
        vipLevel = user.vipLevel,
        vipTime = user.vipTime,
        vipExpiredTime = user.vipExpiry,
        coin = user.coin,
        premium = user.premium,
        dedicatedPremium = user.dedicatedPremium,
        checkedIn = user.signIn,
        vipState = user.vipState,
        lastLoginType = loginType,
        token = token,
        activeDate = System.currentTimeMillis() / 1000,
        followAuthorNumber = user.followAuthorNumber,
        userIdentity = user.identity,
        shortStoryUser = user.length == 2
    )
}

/**
 * chapterLatestUpdate is the conversion time in seconds, not a server value. isShortStory requires
 * shortStoryFlag to be exactly 2, and authorHomeLink falls back to "" when there is no author
 * model.
 */
fun BookModel.toBookInfo(): BookEntity {
    return BookEntity(
        bookId = bookId,
        name = name,
        chapterCount = chapterCount,
        authorName = authorName,
        authorId = userId,
        cover = cover?.toImageEntity(),
        caption = intro,
        shortCaption = shortIntro,
        category = className,
        subcategory = subclassName,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        chapterUpdateTime = updateTime,
        voteNumber = voteNumber,
        readNumber = readNumber,
        status = status,
        label = label,
        tags = tags,
        wordCount = wordCount,
        sectionId = sectionId,
        entireSubscribe = wholeSubscribe,
        chapterLatestUpdate = System.currentTimeMillis() / 1000,
        evaluation = evaluation,
        score = score,
        bookTag = bookTag,
        createTime = createTime,
        copyright = copyright,
        isOriginal = isOriginal,
        ageClass = ageClass,
        authorHomeLink = authorAuthorModel?.authorHomeLink ?: "",
        totalPv = totalPv,
        vipBookLabel = vipBookLabel,
        bookVip = bookVip,
        isVipPreempt = isVipPreempt,
        isShortStory = shortStoryFlag == 2,
    )
}

/**
 * authorId is always 0 and entireSubscribe always false. chapterLatestUpdate reuses
 * chapterUpdateTime.
 */
fun Book.toBookEntity(): BookEntity {
    return BookEntity(
        bookId = id,
        name = name,
        chapterCount = chapterCount,
        authorName = authorName,
        authorId = 0,
        cover = cover?.let { ImageEntity(it.vert, it.horz) },
        caption = caption,
        shortCaption = shortCaption,
        category = category,
        subcategory = subcategory,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        chapterUpdateTime = chapterUpdateTime,
        voteNumber = voteNumber,
        readNumber = readNumber,
        status = status,
        label = label,
        tags = tags,
        wordCount = wordCount,
        sectionId = sectionId,
        entireSubscribe = false,
        chapterLatestUpdate = chapterUpdateTime,
        evaluation = evaluation,
        bookUpdateState = bookUpdateState,
        score = score,
        bookTag = bookTag,
        createTime = createTime,
        copyright = copyright,
        isOriginal = isOriginal,
        ageClass = ageClass,
        authorHomeLink = authorHomeLink,
        isShortStory = isShortStory
    )
}

fun permitsRequestBody(method: String): Boolean {
    // The comparison is case-sensitive, so "get" or "head" returns true.
    return method != "GET" && method != "HEAD"
}

// Infinite and NaN values have the exponent 1024.
fun isFinite(value: Double): Boolean {
    // Example: 1.0 has exponent 0 and Double.MAX_VALUE has exponent 1023, so both pass, while
    // infinity and NaN fail.
    return Math.getExponent(value) <= 1023
}

/**
 * The log tag used by restoreCredentials.
 */
private const val TAG = "com.facebook.appevents.cloudbridge.c"
