/*
 * Builds the objects the screens share, once, in onCreate: a DI container that serves the
 * Application as Context, the app state machine, the bank server, and an injector for update-email
 * state machines. Screens read these lateinit properties through the Application, so any read
 * before onCreate throws.
 */
package jp.co.qualatro.rgra.app

import android.app.Application
import android.content.Context
import com.velnelio.smartphone.multiplatform.core.util.setDI
import jp.co.joyobank.bankingapp.R
import jp.co.qualatro.rgra.mpp.api.api.BankServer
import org.kodein.di.DI
import org.kodein.di.bindInstance
import statemachine.core.app.AppStateMachine
import statemachine.core.inject.Injector
import statemachine.feature.email.UpdateEmailAddressStateMachine

/**
 * The app's start-up: builds once what the screens need.
 */
class MainApplication : Application() {

    lateinit var appStateMachine: AppStateMachine
        private set

    lateinit var bankServer: BankServer
        private set

    lateinit var updateEmailAddressInjector: Injector<UpdateEmailAddressStateMachine>
        private set

    override fun onCreate() {
        super.onCreate()
        // Runs before anything else here so that ResourceStrings can find a Context as soon as the
        // other objects start.
        setDI(DI { bindInstance<Context> { this@MainApplication } })
        appStateMachine = AppStateMachine()
        bankServer = BankServer(getString(R.string.stub_bank_server_password))
        // The lambda builds a new machine on each call, and every one of them shares this single
        // bankServer.
        updateEmailAddressInjector = Injector { UpdateEmailAddressStateMachine(bankServer) }
    }
}
