package statemachine.core.app

/**
 * The app-wide state machine that the screens' view models share. Nothing in this project asks it
 * anything yet.
 */
class AppStateMachine
