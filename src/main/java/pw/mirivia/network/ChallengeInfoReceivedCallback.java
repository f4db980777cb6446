/*
 * Success listener that only writes a log line under the "Challenge" tag and changes no state.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

final class ChallengeInfoReceivedCallback implements SuccessListener {
    private GameScreen game;

    ChallengeInfoReceivedCallback(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onSuccess() {
        Gdx.app.log("Challenge", "We have recieved new challenge info");
    }
}
