/*
 * Dialog that offers PvP stake amounts over a dimmed backdrop. toFront rebuilds the glow and the
 * panel with seven fixed stake buttons, each clickable only when the betting balance covers it,
 * and for balances above 100 adds buttons for 100, a midpoint and the full balance. Stake buttons
 * go through StakeChoiceAction or StakeOptionAction, which hide the score and place the bet 100 ms
 * later. The decline button runs hideScore, and a click on the glow runs callback when it is set.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

public final class PvpStakeDialog extends Group {
    private OrthographicCamera camera;
    private IconButton panel;
    private IconButton glow;
    private CharSequence titleText;
    private CharSequence descriptionText;
    private pw.mirivia.ui.WrappedLabel title;
    private pw.mirivia.ui.WrappedLabel description;
    private pw.mirivia.ui.TextLabel fightButton;
    private pw.mirivia.ui.TextLabel declineButton;
    private Runnable pendingAction;
    /**
     * Run by DismissListener when the glow is clicked; when it is null, nothing is run.
     */
    protected Runnable callback;


    /**
     * Both texts come from fixed Strings entries; toFront builds the whole view immediately.
     */
    public PvpStakeDialog() {
        camera = pw.mirivia.app.Main.getWorld().getCamera();
        titleText = pw.mirivia.resources.Strings.PVP_FIND_NEW_MATCH_STAKE.get();
        descriptionText = pw.mirivia.resources.Strings.PVP_MAKE_STAKE_DESC.get();
        pendingAction = pendingAction;
        callback = callback;

        toFront();

        if (callback == null) {
            setUserObject(Touchable.disabled);
        }
    }

    /**
     * Discards all children and rebuilds; the balance is read during the build, so calling this
     * again refreshes which stakes are clickable.
     */
    @Override
    public void toFront() {
        super.toFront();

        clear();

        // Covers the viewport with a 100-unit margin on each side, as in JailDialog.
        glow = new IconButton(pw.mirivia.resources.GameTexture.GLOW.getRegion(), -100, -100);
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);

        // Centred horizontally, with its bottom 270 units below the camera centre; unlike
        // JailDialog, nothing re-centres it on later frames.
        panel = new IconButton(pw.mirivia.resources.GameTexture.PANEL.getRegion(),
                camera.position.x - pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() / 2,
                camera.position.y - 270);
        // The title spans the full panel width on a single line.
        title = new pw.mirivia.ui.WrappedLabel(titleText, pw.mirivia.resources.FontStyle.MENU, 40f, Color.WHITE,
                pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() / 2,
                pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionHeight() - 63);
        title.setMaxLines(1);
        title.setShadowEnabled(true);
        title.setX(0);
        title.setWidth(panel.getWidth());

        description = new pw.mirivia.ui.WrappedLabel(descriptionText, pw.mirivia.resources.FontStyle.MENU,
                32f, pw.mirivia.resources.Palette.TONE_06,
                35,
                pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionHeight() - 220);
        description.setWidth(pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() - 50);
        description.setMaxLines(1);
        // Align 8 is left in libGDX, so the label's left edge sits at x 35; this replaces the y
        // given in its constructor.
        description.setPosition(35, pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionHeight() - 170, 8);
        panel.addActor(description);

        pw.mirivia.ui.WrappedLabel possibleStakes = new pw.mirivia.ui.WrappedLabel(pw.mirivia.resources.Strings.PVP_POSSIBLE_STAKES.get(),
                pw.mirivia.resources.FontStyle.MENU, 32f, pw.mirivia.resources.Palette.TONE_06, 35, 250);

        possibleStakes.setWidth(pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() - 50);
        possibleStakes.setMaxLines(1);
        panel.addActor(possibleStakes);
        possibleStakes.setVisible(true);
        // Laid out left to right, 77 units apart from x 35; the seventh stake, 75, lands at x 35 +
        // 6 * 77 = 497.
        String[] voices = new String[]{
                "1", "5", "10", "15", "25", "50", "75"
        };
        for (int i = 0; i < voices.length; i++) {
            String stake = voices[i];
            IconButton button = new pw.mirivia.ui.TextLabel(stake, pw.mirivia.resources.FontStyle.MENU, 24, Color.WHITE, pw.mirivia.resources.GameTexture.BACK_BUTTON.getRegion(), 35 + i * 77, 180);
            button.setSize(60, 60);
            panel.addActor(button);

            // The balance is converted through its text form; parseInt throws
            // NumberFormatException if that text is not a plain integer, such as a decimal.
            int userBalance = Integer.parseInt(String.valueOf(pw.mirivia.app.Main.getServiceHub().getBetting().getBalance()));

            // Stakes above the balance get the grey texture and no press action, e.g. with a
            // balance of 12 only 1, 5 and 10 are clickable.
            if (Integer.parseInt(stake) > userBalance) {
                button.setRegion(pw.mirivia.resources.GameTexture.BACK_GRAY_BUTTON.getRegion());
            } else {
                button.setPressAction(new StakeChoiceAction(this, stake));
            }
            // Above 100, the extra stakes sit at x 135, 255 and 375; none exceeds the balance, so
            // none is greyed.
            if (userBalance > 100) {
                int max = userBalance;
                // Halfway from 100 to the balance, using integer division: a balance of 300 gives
                // 200, and a balance of 101 gives 100.
                int mid = 100 + ((userBalance - 100)/2);
                String[] bottom = new String[]{"100", String.valueOf(mid), String.valueOf(max)};
                for (int j = 0; j < bottom.length; j++){
                    String botStake = bottom[j];
                    pw.mirivia.ui.TextLabel buttonBot = new pw.mirivia.ui.TextLabel(botStake, pw.mirivia.resources.FontStyle.MENU, 24, Color.WHITE, pw.mirivia.resources.GameTexture.BACK_BUTTON.getRegion(), 135 + j * 120, 110);
                    buttonBot.setSize(80, 60);
                    buttonBot.setShadow(false);
                    panel.addActor(buttonBot);
                    buttonBot.setPressAction(new StakeOptionAction(this, botStake));

                }
            }

        }

        fightButton = new pw.mirivia.ui.TextLabel(pw.mirivia.resources.Strings.PVP_LETS_FIGHT.get(),
                FontStyle.MENU, 60, Color.WHITE, pw.mirivia.resources.GameTexture.RED_BUTTON.getRegion(),
                pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() / 2 -
                        pw.mirivia.resources.GameTexture.RED_BUTTON.getRegion().getRegionWidth() / 2,
                130f);
        declineButton = new TextLabel(Strings.PVP_I_DONT_WANT.get(), FontStyle.MENU, 30, Color.WHITE,
                pw.mirivia.resources.GameTexture.RED_BUTTON.getRegion(),
                150, 25f);
        declineButton.setSize(300f, 60f);

        panel.addActor(title);
        panel.addActor(declineButton);

        addActor(glow);
        addActor(panel);

        // IgnoreAction's run has an empty body, so pressing this button changes nothing.
        fightButton.setPressAction(new IgnoreAction(this));

        declineButton.setPressAction(new DeclineAction(this));

        // The panel listener is empty; clicks on the glow reach DismissListener instead.
        panel.addListener(new PanelClickListener(this));

        glow.addListener(new DismissListener(this));
    }
}
