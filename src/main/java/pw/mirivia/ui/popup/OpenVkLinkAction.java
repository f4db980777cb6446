/*
 * Press action for SocialDialog's vkButton; it opens a fixed link string through Gdx.net.openURI.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

final class OpenVkLinkAction implements Runnable {
    private SocialDialog dialog;

    OpenVkLinkAction(SocialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        var link = "https://go.cellclub.example/vk";
        Gdx.net.openURI(link);
    }
}
