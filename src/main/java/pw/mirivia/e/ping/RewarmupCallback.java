/*
 * Ends the routing spinner that FailureTracker shows before starting a ping test refresh.
 */
package pw.mirivia.e.ping;

import pw.mirivia.ui.popup.RoutingSpinnerOverlay;

/** hides spinner unconditionally */
final class RewarmupCallback implements DoneCallback2
{
    @Override
    public void onComplete()
    {
        RoutingSpinnerOverlay.hide();
    }
}
