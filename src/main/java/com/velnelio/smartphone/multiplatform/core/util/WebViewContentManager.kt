package com.velnelio.smartphone.multiplatform.core.util

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import org.kodein.di.instance

class WebViewContentManager(
    val funcName: String,
    val htmlFile: String,
    val unzipper: Unzipper?
) {

    /**
     * Resolved through the getDI() container. The userDir initializer reads it, so the container
     * must be ready before construction.
     */
    private val context: Context by getDI().instance()

    private val fileName: String = "$funcName.zip"

    val assetZip: String = "zip/$fileName"

    val userDir: String = context.filesDir.path + "/htdocs"

    val zipDest: String = "$userDir/$fileName"

    val unzipDest: String = zipDest.substringBeforeLast(".zip")

    val webViewUrl: String = "file://$unzipDest/$htmlFile"

    /**
     * Copies the asset zips only when htdocs does not exist yet, so later instances leave existing
     * copies alone.
     */
    init {
        val userDirFile = File(userDir)
        if (!userDirFile.exists()) {
            userDirFile.mkdir()
            copyAllAssetsZip()
        }
    }

    fun assetZipChecksum(): String {
        context.assets.open(assetZip).let {
            return it.sha256Checksum()
        }
    }

    fun copyAllAssetsZip() {
        val assets = context.assets.list("zip")
        assets?.forEach { zip ->
            context.assets.open("zip/$zip").use {
                File(userDir, zip).outputStream().use { out -> it.copyTo(out) }
            }
        }
    }

    /**
     * Always overwrites the local zip, while updateLocalZip copies only when the file is missing.
     */
    fun copyZipFile() {
        context.assets.open(assetZip).use {
            File(userDir, fileName).outputStream().use { out -> it.copyTo(out) }
        }
    }

    fun deleteZipDest() {
        val zip = File(zipDest)
        zip.delete()
    }

    /**
     * Returns false when the local zip is missing or any entry throws an IOException. Files
     * written before the failure stay on disk.
     */
    fun unzip(): Boolean {
        val destDir = zipDest.substringBeforeLast(".zip")
        val dir = File(destDir)
        dir.delete()
        if (!dir.exists()) dir.mkdir()
        // decompress
        val zipStream = try {
            ZipInputStream(FileInputStream(zipDest))
        } catch (e: FileNotFoundException) {
            null
        } ?: return false
        return zipStream.use { zip ->
            try {
                // writes one entry below destDir, creating its parent directory first
                val extract: (ZipEntry) -> Unit = { entry ->
                    // entries must not point outside destDir
                    val target = File(destDir, entry.name)
                    if (!target.canonicalPath.startsWith(File(destDir).canonicalPath + File.separator)) {
                        throw IOException("Zip entry outside of target directory: ${entry.name}")
                    }

                    var dirName: String? = entry.name.substringBeforeLast("/")
                    if (dirName == entry.name.substringAfterLast("/")) dirName = null

                    if (dirName != null) {
                        val dir = File(destDir, dirName)
                        if (!dir.exists()) dir.mkdirs()
                    }
                    if (!entry.isDirectory) {
                        val unzipFile = File(destDir, entry.name)
                        // Reads stop at the end of the current entry, so each file gets only its
                        // own bytes.
                        FileOutputStream(unzipFile).use { zip.buffered(1024).copyTo(it) }
                    }
                }
                var entry = zip.nextEntry
                while (entry != null) {
                    extract(entry)
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
                true
            } catch (e: IOException) {
                false
            }
        }
    }

    fun updateLocalZip() {
        val zipDestFile = File(zipDest)
        if (!zipDestFile.exists()) {
            context.assets.open(assetZip).use {
                FileOutputStream(zipDest).use { out -> it.copyTo(out) }
            }
        }
    }

    fun writeContentToZipDest(content: ByteArray) {
        val repackedZip = File(zipDest)
        if (repackedZip.exists()) repackedZip.delete()
        repackedZip.writeBytes(content)
    }
}
