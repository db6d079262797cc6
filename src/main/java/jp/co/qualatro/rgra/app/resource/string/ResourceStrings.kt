/*
 * Reads string resources through the Context in the DI container, so a call made before
 * MainApplication.onCreate throws.
 */
package jp.co.qualatro.rgra.app.resource.string

import android.content.Context
import com.velnelio.smartphone.multiplatform.core.util.getDI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The app's strings, for code that has no Context at hand.
 */
object ResourceStrings {
    fun get(id: Int): String = getDI().direct.instance<Context>().getString(id)
}
