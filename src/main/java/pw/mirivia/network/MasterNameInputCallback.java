/*
 * Receives the entered master name as an Object, casts it to String and asks the owning screen to
 * change the master name using the login and password held by LoginResponseHandler.
 */
package pw.mirivia.network;

import pw.mirivia.app.ResultCallback;

final class MasterNameInputCallback implements ResultCallback {
    private MasterNameConfirmTask handler;

    MasterNameInputCallback(MasterNameConfirmTask handler) {
        this.handler = handler;
    }

    public final void onResult(Object result) {
        String masterName = (String) result;
        MasterNameInputCallback callback = this;
        // Four handler hops reach LoginResponseHandler: confirm task, dialog task, update task,
        // then the login handler.
        this.handler.handler.handler.handler.owner.changeMasterName(callback.handler.handler.handler.handler.login,
                callback.handler.handler.handler.handler.password, masterName);
    }
}
