package `in`.darkmatter.gesturedrawingredesign.ui.j

import `in`.darkmatter.gesturedrawingredesign.f.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.f.Refreshable
import `in`.darkmatter.gesturedrawingredesign.f.ViewContract

/**
 * Presenter side of the account screen; combines lifecycle hooks with a refresh entry point so the
 * view can trigger a settings reload.
 */
interface AccountContract:BasePresenter,Refreshable, ViewContract
