package com.velnelio.smartphone.multiplatform.core.util

/**
 * Unpacks web content zips; handed to [WebViewContentManager].
 */
interface Unzipper
