package `in`.darkmatter.gesturedrawingredesign.base

/**
 * A page of the main screen that takes a presenter.
 */
interface PresenterContract
