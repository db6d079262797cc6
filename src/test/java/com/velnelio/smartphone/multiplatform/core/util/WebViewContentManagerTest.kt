/*
 * Robolectric tests of WebViewContentManager's file handling under filesDir/htdocs. They cover
 * which bundled zips its constructor copies, when the local zip is replaced, how unzip treats
 * nested entries, escaping entries and a missing zip, the file URL it builds, and the asset
 * checksum. Every manager here is made for "page", so its URL points into htdocs/page.
 */
package com.velnelio.smartphone.multiplatform.core.util

import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bundled zips are src/test/assets/zip/page.zip (index.html, css/style.css) and other.zip. */
@RunWith(RobolectricTestRunner::class)
class WebViewContentManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val htdocs = File(context.filesDir, "htdocs")
    /**
     * This is the bundled page.zip as read from the test assets, the reference for every content
     * and checksum check.
     */
    private val bundled = context.assets.open("zip/page.zip").readBytes()

    /**
     * Builds a one-entry zip in memory; use closes the stream, which writes the archive's
     * directory, before toByteArray reads the bytes.
     */
    private fun zipOf(name: String) = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry(name)); it.write(1) }
    }.toByteArray()

    @Test
    fun firstCreationCopiesEveryBundledZip() {
        WebViewContentManager("page", "index.html", null)
        assertEquals(setOf("other.zip", "page.zip"), htdocs.list()!!.toSet())
        // A second manager does not restore the deleted zip, so the copy of every bundled zip
        // happens only on the first creation.
        File(htdocs, "other.zip").delete()
        WebViewContentManager("page", "index.html", null)
        assertEquals(listOf("page.zip"), htdocs.list()!!.toList())
    }

    @Test
    fun localZipIsReplacedOnlyWhenAskedOrAbsent() {
        val manager = WebViewContentManager("page", "index.html", null)
        val local = File(manager.zipDest)
        manager.writeContentToZipDest(byteArrayOf(1, 2))
        // updateLocalZip keeps an existing local zip, even one that differs from the bundled copy.
        manager.updateLocalZip()
        assertArrayEquals(byteArrayOf(1, 2), local.readBytes())
        manager.copyZipFile()
        assertArrayEquals(bundled, local.readBytes())
        manager.deleteZipDest()
        assertFalse(local.exists())
        // With the local zip gone, updateLocalZip copies the bundled one back.
        manager.updateLocalZip()
        assertArrayEquals(bundled, local.readBytes())
    }

    @Test
    fun unzipExtractsIntoItsFolderOnly() {
        val manager = WebViewContentManager("page", "index.html", null)
        assertTrue(manager.unzip())
        assertTrue(File(manager.unzipDest, "css/style.css").isFile)
        assertEquals("file://${htdocs.path}/page/index.html", manager.webViewUrl)
        assertTrue(File(manager.webViewUrl.removePrefix("file://")).isFile)
        // An entry named ../escaped.txt would land in htdocs itself, so unzip must return false
        // and write nothing there.
        manager.writeContentToZipDest(zipOf("../escaped.txt"))
        assertFalse(manager.unzip())
        assertFalse(File(htdocs, "escaped.txt").exists())
        manager.writeContentToZipDest(zipOf("a/b/c.html"))
        assertTrue(manager.unzip())
        assertTrue(File(manager.unzipDest, "a/b/c.html").isFile)
        manager.deleteZipDest()
        // A missing local zip makes unzip return false rather than throw.
        assertFalse(manager.unzip())
    }

    @Test
    fun assetZipChecksumIsTheSha256OfTheBundledZip() {
        // The checksum is expected as lowercase hex, the form ByteArray.toHexString gives by
        // default.
        val expected = MessageDigest.getInstance("SHA-256").digest(bundled).toHexString()
        assertEquals(expected, WebViewContentManager("page", "index.html", null).assetZipChecksum())
    }
}
