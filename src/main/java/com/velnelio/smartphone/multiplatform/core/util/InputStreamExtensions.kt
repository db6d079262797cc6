package com.velnelio.smartphone.multiplatform.core.util

import java.io.InputStream
import java.security.MessageDigest

/**
 * The SHA-256 of the stream's remaining bytes, as lowercase hex. The stream is closed.
 */
fun InputStream.sha256Checksum(): String =
    use { MessageDigest.getInstance("SHA-256").digest(it.readBytes()).toHexString() }
