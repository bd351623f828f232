/*
 * Combines the presenter, refresh and view-contract roles into the one presenter type the account
 * screen talks to.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.account

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.base.Refreshable
import `in`.darkmatter.gesturedrawingredesign.base.ViewContract

interface AccountContract:BasePresenter,Refreshable, ViewContract
