/*
 * Background job that writes the full joint config response to the battle rating servers file in
 * local storage, overwriting any earlier copy rather than appending.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class SaveBattleRatingServersTask implements Runnable {

    private String content;
    private JointConfigSuccessHandler owner;

    SaveBattleRatingServersTask(JointConfigSuccessHandler owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/battleratingservers.txt").writeString(this.content, false);
    }
}
