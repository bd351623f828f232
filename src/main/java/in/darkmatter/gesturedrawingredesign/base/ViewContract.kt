package `in`.darkmatter.gesturedrawingredesign.base

/**
 * The presenter of a page of the main screen.
 */
interface ViewContract
