/*
 * Event that carries an AppUpdateStatus snapshot to the view model to be applied.
 */
package update.ui

import app.update.status.AppUpdateStatus

internal data class UpdateStatus(
  val status: AppUpdateStatus,
) : UpdateEvent
