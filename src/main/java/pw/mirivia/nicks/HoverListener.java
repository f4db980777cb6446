/*
 * Switches the buy button's hover state on when the pointer enters the actor this listener is
 * attached to, and off when it leaves. DonateBalance attaches it directly to the button, and only
 * on desktop.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.ui.TextLabel;

final class HoverListener extends ClickListener {
    private DonateBalance balance;
    private TextLabel button;
    
    HoverListener(DonateBalance balance, TextLabel button) {
        this.balance = balance;
        this.button = button;
    }
    
    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        button.setHovered(true);
    }
    
    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        button.setHovered(false);
    }
}
