/*
 * Draws one bonus card: a background picked from the bonus color, with gray for the "adv" type,
 * the name at the top, a starred halo, a type-specific icon, a large title and a subtitle. For
 * types starting with "chat_", the icon comes from the media store skin named by the bonus skin
 * title. That icon is either a static texture or a frame of a cached looping animation keyed by
 * stateTime. Only act advances stateTime, by real delta. Everything is drawn in draw from the
 * bonus fields on each frame, and the group's children are drawn on top.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.BonusData;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;

public final class BonusCard extends Group {

    /**
     * Main icon region; it is overwritten on every draw, starting from the VIP region, so the
     * constructor value is replaced on the first frame.
     */
    private TextureRegion icon;
    private BonusData bonus;
    /**
     * Seconds accumulated by act; used as the looping key-frame time for skin animations in the
     * chat_ case.
     */
    private transient float stateTime;

    public BonusCard(BonusData bonus) {
        super();
        this.bonus = bonus;
        this.icon = GameTexture.BLOB.getRegion();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // With a null bonus, only the group's children are drawn.
        if (bonus != null) {
            // Gold is the default background. The color checks run in order, so the last match
            // counts, and an "adv" type overrides any color with gray.
            TextureRegion bg = GameTexture.ENTERBONUS_GOLD_BG.getRegion();
            batch.setColor(Color.WHITE);
            if (Objects.equals(bonus.getColor(), "blue")) {
                bg = GameTexture.ENTERBONUS_BLUE_BG.getRegion();
            }
            if (Objects.equals(bonus.getColor(), "purple")) {
                bg = GameTexture.ENTERBONUS_VIOLET_BG.getRegion();
            }
            if (Objects.equals(bonus.getColor(), "green")) {
                bg = GameTexture.ENTERBONUS_GREEN_BG.getRegion();
            }
            if (Objects.equals(bonus.getColor(), "shine")) {
            }
            if (Objects.equals(bonus.getColor(), "gold")) {
            }
            if (Objects.equals(bonus.getColor(), "gray")) {
            }
            if (Objects.equals(bonus.getType(), "adv")) {
                bg = GameTexture.ENTERBONUS_GRAY_BG.getRegion();
            }
            batch.setColor(Color.WHITE);
            batch.draw(bg, getX(), getY(), getWidth(), getHeight());
            FontStyle.MENU.setColor(Color.WHITE);
            float offsetY = 35;

            FontStyle.MENU.draw(bonus.getName(), 26, getX() + getWidth() / 2, getY() + getHeight() - offsetY, 1);
            TextureRegion circleBG = GameTexture.CIRCLED_BLOB.getRegion();
            // Icon slot is the circled blob size plus 30 in each dimension; e.g. a 100×100 blob
            // gives a 130×130 slot, centred horizontally with its bottom 160 below the card top.
            float iconWidth = circleBG.getRegionWidth() + 30, iconHeight = circleBG.getRegionHeight() + 30;

            // The stars halo is 30 larger than the slot each way and shifted 15 left and down, so
            // it surrounds the slot evenly.
            batch.draw(GameTexture.ENTERBONUS_BG_STARS.getRegion(), getX() + getWidth() / 2 - iconWidth / 2 - 15, getY() + getHeight() - 160 - 15, iconWidth + 30, iconHeight + 30);

            // Types matched by none of the checks below draw no icon; the VIP region is only the
            // starting value of icon.
            icon = GameTexture.DONATE_VIP.getRegion();
            if (Objects.equals(bonus.getType(), "pvp_pts")) {
                icon = GameTexture.ENTERBONUS_EB9.getRegion();
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
            }
            if (Objects.equals(bonus.getType(), "pts_x_old")) {
                icon = GameTexture.ENTERBONUS_EB1.getRegion();
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
            }
            if (Objects.equals(bonus.getType(), "pts_x")) {
                icon = GameTexture.ENTERBONUS_EB3.getRegion();
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);

            }
            if (Objects.equals(bonus.getType(), "exp_x")) {
                icon = GameTexture.ENTERBONUS_EB2.getRegion();
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
            }
            if (Objects.equals(bonus.getType(), "exp_x_old")) {
                icon = GameTexture.ENTERBONUS_EB4.getRegion();
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
            }
            if (Objects.equals(bonus.getType(), "pts")) {
                icon = GameTexture.ENTERBONUS_EB10.getRegion();
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
            }
            if (Objects.equals(bonus.getType(), "1_roll")) {
                icon = GameTexture.DONATE_REFRESH.getRegion();
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
            }
            if (Objects.equals(bonus.getType(), "prem")) {
                icon = GameTexture.ENTERBONUS_EB8.getRegion();
                // The "prem" and "adv" icons are drawn at 70% of the slot plus 25, 2 right of and
                // 2 higher than the standard slot; e.g. a 130 slot gives 116.
                batch.draw(icon,
                		getX() + getWidth() / 2 - iconWidth / 2 + 10 - 8,
                		getY() + getHeight() - 148 - 10,
                		iconWidth * 0.7f + 25,
                		iconHeight * 0.7f + 25);
            }
            if (Objects.equals(bonus.getType(), "adv")) {
                icon = GameTexture.ENTERBONUS_PREM_ICON.getRegion();
                batch.draw(icon,
                		getX() + getWidth() / 2 - iconWidth / 2 + 10 - 8,
                		getY() + getHeight() - 148 - 10,
                		iconWidth * 0.7f + 25,
                		iconHeight * 0.7f + 25);
            }
            if (Objects.equals(bonus.getType(), "exp")) {
                icon = GameTexture.ENTERBONUS_EB6.getRegion();
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
            }
            if (Objects.equals(bonus.getType(), "exp_green")) {
                icon = GameTexture.ENTERBONUS_EB7.getRegion();
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
            }
            if (Objects.equals(bonus.getType(), "exp_gold")) {
                icon = GameTexture.ENTERBONUS_EB5.getRegion();
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
            }

            // bonus.getType() must not be null here, since startsWith is called on it directly.
            // chat_ types first draw a placeholder blob, then draw the skin over it in the same
            // slot.
            if (bonus.getType().startsWith("chat_")) {
                if (icon != GameTexture.DONATE_NO_SKIN.getRegion()) {
                    icon = GameTexture.BLOB.getRegion();
                }
                batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
                // After the placeholder is drawn, icon switches to the no-skin region; that region
                // is what gets drawn if the skin lookup returns null.
                if (icon == GameTexture.BLOB.getRegion()) {
                    icon = GameTexture.DONATE_NO_SKIN.getRegion();
                }
                Skin2 skin = Main.getMediaStore().findSkin(bonus.getSkinTitle());
                if (skin != null) {
                    // A plain skin uses its texture; animated and multiskin skins are replaced
                    // below by the current looping frame, and the multiskin frame wins when both
                    // apply.
                    if (!skin.isMultiskin() && !skin.isAnimatedSkin() && skin.getTexture() != null) {
                        if (icon != skin.getTexture()) {
                            icon = skin.getTexture();
                        }
                    }

                    Animation animation = null;
                    if (skin.isAnimatedSkin() && (animation = Main.getCache().getAnimation(skin.getAnimationFileName(), skin.getNick())) != null) {
                        icon = (TextureRegion) animation.getKeyFrame(this.stateTime, true);
                    }

                    animation = null;
                    if (skin.isMultiskin() && (animation = Main.getCache().getMultiskinAnimation(skin.getMultiskinFileName(), skin.getNick())) != null) {
                        icon = (TextureRegion) animation.getKeyFrame(this.stateTime, true);
                    }
                }
                if (icon != null) {
                    batch.draw(icon, getX() + getWidth() / 2 - iconWidth / 2, getY() + getHeight() - 160, iconWidth, iconHeight);
                }
            }

            String additional = String.valueOf(bonus.getValue());
            String skinTitle = bonus.getTitle();

            FontStyle.MENU.setColor(Color.WHITE);
            // Title font size is 44 by default and 36 for "adv"; for chat_ the skin title length
            // steps it down, e.g. a 9-character title passes the >2, >4, >6 and >8 checks and ends
            // at 30, and a 13-character one ends at 22.
            float font = 44;
            if (Objects.equals(bonus.getType(), "adv")) {
                font = 36;
            }
            if (bonus.getType().startsWith("chat_")) {
                // chat_ cards show the skin title in place of bonus.getTitle(), so getSkinTitle
                // must not be null here.
                skinTitle = bonus.getSkinTitle();
                if (skinTitle.length() > 2) {
                    font = 42;
                }
                if (skinTitle.length() > 4) {
                    font = 38;
                }
                if (skinTitle.length() > 6) {
                    font = 34;
                }
                if (skinTitle.length() > 8) {
                    font = 30;
                }
                if (skinTitle.length() > 10) {
                    font = 26;
                }
                if (skinTitle.length() > 12) {
                    font = 22;
                }
            }
            FontStyle.MENU_ROUNDED_BORDER.draw(skinTitle, font, getX() + getWidth() / 2, getY() + getHeight() - 200, 1);
            FontStyle.MENU.draw(bonus.getSubtitle(), 34, getX() + getWidth() / 2, getY() + getHeight() - 250, 1);
        }
        // Children are drawn after the card so they appear on top of it.
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        stateTime += delta;
    }
}
