/*
 * Lists purchasable balance packs, each with a store key and a coin amount, and builds a clickable
 * card for one pack. createView sets bonus and discount values for the iOS and Google tiers, then
 * picks a background, text colour and coin image, and stacks the labels onto a scene2d Group. A
 * PurchaseListener on the group starts the purchase. On desktop a HoverListener also highlights
 * the button. The button text is chosen when the enum first loads, so Main's settings must already
 * be available then.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public enum DonateBalance {
    BALANCE_30("30balance", 30),
    BALANCE_50("50balance", 50),
    BALANCE_100("100balance", 100),
    BALANCE_150("150balance", 150),
    BALANCE_200("200balance", 200),
    BALANCE_230("230balance", 230),
    BALANCE_300("300balance", 300),
    BALANCE_400("400balance", 400),
    BALANCE_500("500balance", 500),
    BALANCE_1000("1000balance", 1000),
    BALANCE_2000("2000balance", 2000),
    
    BALANCE_50_IOS("50PetriBalance", 50),
    BALANCE_160_IOS("160PetriBalance", 160),
    BALANCE_500_IOS("500PetriBalance", 500),
    BALANCE_1150_IOS("1150PetriBalance", 1150),
    BALANCE_1800_IOS("1800PetriBalance", 1800),
    BALANCE_3750_IOS("3750PetriBalance", 3750),
    
    BALANCE_50_GOOGLE("50_petri_balance", 50),
    BALANCE_160_GOOGLE("160_petri_balance", 160),
    BALANCE_500_GOOGLE("500_petri_balance", 500),
    BALANCE_1150_GOOGLE("1150_petri_balance", 1150),
    BALANCE_1800_GOOGLE("1800_petri_balance", 1800),
    BALANCE_3750_GOOGLE("3750_petri_balance", 3750),
    ;
    
    private final String key;
    private final int amount;
    private String label;
    private String buttonText;
    /**
     * These fields are written by createView and never reset. Because each constant is a single
     * shared instance, the values persist between calls. Constants outside the iOS and Google
     * tiers are never assigned, so they keep 0 and their badges stay hidden.
     */
    private int bonus, discount;
    
    /**
     * Runs once per constant when the enum class initialises. The language is read only at that
     * moment, so changing it later does not update buttonText.
     */
    DonateBalance(String key, int amount) {
        this.key = key;
        this.amount = amount;
        this.buttonText = "Buy";
        
        // Replaces the default text with a Russian label when the language setting is RU.
        if(Main.getSettings().getLanguage() == Language.RU) {
            this.buttonText = "\u041a\u0443\u043f\u0438\u0442\u044c";
        }
    }

    public final String getKey() {
        return key;
    }
    
    public Group createView() {
        // Only the 1000 and 2000 packs turn this off. Those two get DONATE_COINS_BG1 with white
        // text, and every other pack gets BG2 with brown text.
        boolean altBg = true;
        if(this == BALANCE_1000) {
            altBg = false;
        }
        if(this == BALANCE_2000) {
            altBg = false;
        }
        
        // iOS and Google tiers of the same amount share identical pairs. For example, both 160
        // packs get a bonus of 149 and a discount of 7, while both 50 packs get 0 and 0, which
        // hides their badges.
        if(this == BALANCE_50_IOS) {
            bonus=0;
            discount=0;
        }
        if(this == BALANCE_160_IOS) {
            bonus=149;
            discount=7;
        }
        if(this == BALANCE_500_IOS) {
            bonus=449;
            discount=11;
        }
        if(this == BALANCE_1150_IOS) {
            bonus=1000;
            discount=15;
        }
        if(this == BALANCE_1800_IOS) {
            bonus=1500;
            discount=20;
        }
        if(this == BALANCE_3750_IOS) {
            bonus=3000;
            discount=25;
        }
        
        if(this == BALANCE_50_GOOGLE) {
            bonus=0;
            discount=0;
        }
        if(this == BALANCE_160_GOOGLE) {
            bonus=149;
            discount=7;
        }
        if(this == BALANCE_500_GOOGLE) {
            bonus=449;
            discount=11;
        }
        if(this == BALANCE_1150_GOOGLE) {
            bonus=1000;
            discount=15;
        }
        if(this == BALANCE_1800_GOOGLE) {
            bonus=1500;
            discount=20;
        }
        if(this == BALANCE_3750_GOOGLE) {
            bonus=3000;
            discount=25;
        }

        TextureRegion bgRegion = GameTexture.DONATE_COINS_BG1.getRegion();
        Color fontColor = Color.WHITE;

        if(altBg) {
            bgRegion = GameTexture.DONATE_COINS_BG2.getRegion();
            fontColor = Color.BROWN;
        }
        
        IconButton bg = new IconButton(bgRegion);
        // The card is 160 by 180. The positions below are offsets inside this size.
        bg.setSize(160f, 180f);

        TextLabel button = new TextLabel(this.buttonText.toString(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.GREEN_BUTTON_COINS.getRegion());
        button.setSize(130f, 40f);
        button.setShadow(true);
        
        // Hover highlighting is attached only when PlatformUtil reports a desktop build.
        if(PlatformUtil.isDesktop()) {
            button.addListener(new HoverListener(this, button));
        }
        
        WrappedLabel reward = new WrappedLabel(String.valueOf(amount) + Strings.PVP_PTS2, FontStyle.MENU, 30f, fontColor, 0f, 0f);
        // Centres the reward horizontally at x = 80 − width/2 and places it at y = 180 − 65 = 115.
        reward.setPosition(160f / 2f - reward.measureWidth() / 2f, bg.getHeight() - 65f);
        reward.setShadowEnabled(false);

        // The bonus text stays empty when bonus is 0. In that case both the crossed image and the
        // bonus label are hidden below.
        String bonusText = "";
        if(bonus > 0) {
            bonusText = String.valueOf(bonus);
        }
        
        WrappedLabel bonusLabel = new WrappedLabel("" + bonusText, FontStyle.MENU, 22f, fontColor, 0f, 0f);
        bonusLabel.setPosition(20f, 150f);
        bonusLabel.setShadowEnabled(false);
        
        IconButton crossed = new IconButton(GameTexture.DONATE_CROSSED.getRegion());
        // The crossed image is padded 20 wider and 5 taller than the bonus label so it covers the
        // number. It sits at x 10, y 180 − 35 = 145.
        crossed.setWidth(bonusLabel.measureWidth() + 20f);
        crossed.setHeight(bonusLabel.getHeight() + 5f);
        crossed.setPosition(10f, bg.getHeight() - 35f);
        if(bonusText.equals("")) {
            crossed.setVisible(false);
            bonusLabel.setVisible(false);
        }
        
        String discountText = "";
        if(discount > 0) {
            discountText = String.valueOf(discount) + "%";
        }
        // This produces text such as "+25%". When discount is 0 the text is just "+", but the
        // label is then hidden. Its position resolves to x 85, y 140.
        TextLabel discountLabel = new TextLabel("+" + discountText, FontStyle.MENU, 18f, Color.WHITE, GameTexture.DONATE_DISCOUNT_BG2.getRegion());
        discountLabel.setSize(80f, 35f);
        discountLabel.setPosition(85f, bg.getHeight() - 40f);
        if(discountText.equals("")) {
            discountLabel.setVisible(false);
        }
        
        // NEW1 is the default image. The 30, 230 and 400 packs match none of the checks below and
        // keep it. The 500 and 1000 packs share NEW6, and both 3750 tiers use NEW7.
        IconButton coins = new IconButton(GameTexture.DONATE_COINS_NEW1.getRegion());
        coins.setSize(64f, 64f);
        coins.setPosition(50f, 50f);
        if(this == BALANCE_50) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW1.getRegion());
        }
        if(this == BALANCE_100) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW2.getRegion());
        }
        if(this == BALANCE_150) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW3.getRegion());
        }
        if(this == BALANCE_200) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW4.getRegion());
        }
        if(this == BALANCE_300) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW5.getRegion());
        }
        if(this == BALANCE_500) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW6.getRegion());
        }
        if(this == BALANCE_1000) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW6.getRegion());
        }
        if(this == BALANCE_2000) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW7.getRegion());
        }
        if(this == BALANCE_50_IOS) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW1.getRegion());
        }
        if(this == BALANCE_160_IOS) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW2.getRegion());
        }
        if(this == BALANCE_500_IOS) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW3.getRegion());
        }
        if(this == BALANCE_1150_IOS) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW4.getRegion());
        }
        if(this == BALANCE_1800_IOS) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW5.getRegion());
        }
        if(this == BALANCE_3750_IOS) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW7.getRegion());
        }
        if(this == BALANCE_50_GOOGLE) { // coins image
            coins.setRegion(GameTexture.DONATE_COINS_NEW1.getRegion());
        }
        if(this == BALANCE_160_GOOGLE) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW2.getRegion());
        }
        if(this == BALANCE_500_GOOGLE) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW3.getRegion());
        }
        if(this == BALANCE_1150_GOOGLE) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW4.getRegion());
        }
        if(this == BALANCE_1800_GOOGLE) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW5.getRegion());
        }
        if(this == BALANCE_3750_GOOGLE) {
            coins.setRegion(GameTexture.DONATE_COINS_NEW7.getRegion());
        }
        
        
        WrappedLabel label = new WrappedLabel("" + 0,
                FontStyle.GAME, 18f, Color.BLACK, 0f, 0f);
        if(buttonText != null) {
            label.setContent(buttonText);
        }

        label.setPosition(bg.getX(Align.left) - label.measureWidth() / 2f, bg.getY() - 75f);
        label.setCentered(true);
                
        Group group = new Group();
        group.addActor(bg);
        group.addActor(button);
        // The button is placed after it joins the group. At width 130, x 15 leaves 15 on each side
        // of the 160-wide card.
        button.toFront();
        button.setPosition(15, 10);
        group.addActor(reward);
        group.addActor(bonusLabel);
        group.addActor(crossed);
        group.addActor(discountLabel);
        group.addActor(coins);
        
        // Sizing the group to the card gives its listener the card's bounds. Clicks on child
        // actors bubble up to the group, so they also reach PurchaseListener.
        group.setSize(bg.getWidth(), bg.getHeight());

        String text = buttonText;

        group.toFront();
        group.addListener(new PurchaseListener(this));
        
        return group;
    }
    
    /**
     * Joins the store key with the label field in parentheses.
     */
    @Override
    public String toString() {
        return key + "(" + label + ")";
    }
}
