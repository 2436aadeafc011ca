package cache.files

import com.belvenix.app.BelveNixApplication
import java.io.File
import java.util.HashSet

object AppConfig {
    var application: BelveNixApplication? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var ROOT_DIR_PATH: String
    var cacheDirPath: String? = null
    var imageDirPath: String? = null
    var dataDirPath: String? = null
    var tempDirPath: String? = null
    var logDirPath: String? = null
    var bookDirPath: String? = null
    var filesDirPath: String? = null
    var formatVersion: String? = "1"
    /**
     * Mutable HashSet, so names can be added beyond the initial entry.
     */
    val nativeNames = HashSet(setOf("native"))

    /** The API's base url (ends in "/"), the same one the API client builds its requests on. */
    val BASE_URL: String
        get() = System.getProperty("api.base.url", "https://api.service.example/")

    /** The folder the H5 offline packages are unpacked into (one subfolder per package) under [ROOT_DIR_PATH]. */
    @JvmStatic
    fun getRootDirPath(): String = File(ROOT_DIR_PATH, "offline_package").path
}
